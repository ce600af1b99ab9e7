/*
 * Callback that receives two strings, a Code and an Account.
 */
package com.garvatec.nurse.listener;

public interface OrgListener {
	public void setCode(String Code, String Account);
}
