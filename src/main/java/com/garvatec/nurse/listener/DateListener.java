/*
 * Callback that receives a date as separate integer year, month and day.
 */
package com.garvatec.nurse.listener;

public interface DateListener {
	public void setDate(int year, int month, int day);
}
