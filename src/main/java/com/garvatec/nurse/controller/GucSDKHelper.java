package com.garvatec.nurse.controller;

import android.content.Context;

import com.garvatec.nurse.mode.GucSDKModel;

/**
 * Keeps the logged-in user's credentials through the model that the subclass creates.
 */
public abstract class GucSDKHelper {

	private static GucSDKHelper instance;

	protected Context appContext;

	private GucSDKModel model;

	public GucSDKHelper() {
		instance = this;
	}

	/**
	 * @return the helper that was made last
	 */
	public static GucSDKHelper getInstance() {
		return instance;
	}

	protected abstract GucSDKModel createModel();

	public void onInit(Context context) {
		appContext = context;
		model = createModel();
	}

	public String getHXId() {
		return model.getHXId();
	}

	public void setHXId(String hxId) {
		model.saveHXId(hxId);
	}

	public String getPassword() {
		return model.getPwd();
	}

	public void setPassword(String pwd) {
		model.savePassword(pwd);
	}
}
