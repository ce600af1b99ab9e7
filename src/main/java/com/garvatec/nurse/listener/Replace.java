/*
 * Callback that receives a String key, a support-library Fragment and an animation flag.
 */
package com.garvatec.nurse.listener;

import android.support.v4.app.Fragment;

public interface Replace {
	public void replace(String key, Fragment fragment, boolean hasAnimation);
}
