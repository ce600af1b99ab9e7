/*
 * Callback taking one int layoutId, named for popping a back stack.
 */
package com.garvatec.nurse.listener;

public interface PopBackStack {
	public void popBackStack(int layoutId);
}
