/*
 * Concrete helper whose createModel supplies a DefaultHXSDKModel built from the inherited
 * appContext.
 */
package com.garvatec.nurse.controller;

import com.garvatec.nurse.mode.DefaultHXSDKModel;
import com.garvatec.nurse.mode.GucSDKModel;

public class DefaultHelper extends GucSDKHelper {
	@Override
	protected GucSDKModel createModel() {
		return new DefaultHXSDKModel(appContext);
	}
}
