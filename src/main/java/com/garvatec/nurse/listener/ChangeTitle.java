/*
 * Callback for setting a bar's left and right titles, each either an int or a String in all four
 * combinations, plus back and right flags.
 */
package com.garvatec.nurse.listener;

public interface ChangeTitle {
	public void controlBar(int leftTitle, int rightTitle, boolean hasBack, boolean hasRight);
	
	public void controlBar(String leftTitle, String rightTitle, boolean hasBack, boolean hasRight);
	
	public void controlBar(int leftTitle, String rightTitle, boolean hasBack, boolean hasRight);
	
	public void controlBar(String leftTitle, int rightTitle, boolean hasBack, boolean hasRight);
}
