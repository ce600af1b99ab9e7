package com.garvatec.nurse.mode;

public abstract class GucSDKModel {
	
	/**
	 * 
	 * @return 当前登录用户的HXId
	 */
	public abstract String getHXId();
	
	/**
	 * 
	 * @return 当前登录用户的密码
	 */
	public abstract String getPwd();
	
	/**
	 * 
	 * @param HXId 需保存的HXId
	 * @return 如果成功, 则返回true, 反之则返回false
	 */
	public abstract boolean saveHXId(String HXId);
	
	/**
	 * 
	 * @param pwd 需保存的密码
	 * @return 如果成功, 则返回true, 反之则返回false
	 */
	public abstract boolean savePassword(String pwd);
}
