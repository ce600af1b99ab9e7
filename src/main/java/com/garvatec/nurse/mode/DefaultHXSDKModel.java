/*
 * Reads and writes two string keys in the private preferences file named "user". The getters
 * return null until something has been saved. The savers write synchronously with commit and
 * return whether the write succeeded.
 */
package com.garvatec.nurse.mode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the HX id (the user name) and the password in SharedPreferences.
 */
public class DefaultHXSDKModel extends GucSDKModel {

	private static final String PREF_HXID = "hxid";
	private static final String PREF_PWD = "pwd";

	private SharedPreferences preferences;

	public DefaultHXSDKModel(Context context) {
		preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	@Override
	public String getHXId() {
		return preferences.getString(PREF_HXID, null);
	}

	@Override
	public String getPwd() {
		return preferences.getString(PREF_PWD, null);
	}

	@Override
	public boolean saveHXId(String HXId) {
		return preferences.edit().putString(PREF_HXID, HXId).commit();
	}

	@Override
	public boolean savePassword(String pwd) {
		return preferences.edit().putString(PREF_PWD, pwd).commit();
	}
}
