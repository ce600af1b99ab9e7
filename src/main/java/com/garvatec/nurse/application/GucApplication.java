/*
 * Keeps app-wide state in static fields: onCreate stores this Application as instance and
 * applicationContext, creates the Volley request queue, and initializes the GucSDKHelper
 * singleton. User name and password are read and written through the static DefaultHelper, while
 * login status is a static flag that only setIslogin changes.
 */
package com.garvatec.nurse.application;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garvatec.nurse.controller.DefaultHelper;
import com.garvatec.nurse.controller.GucSDKHelper;

public class GucApplication extends Application{
	
	/**
	 * Null until onCreate runs, so requests cannot be queued before the Application has been
	 * created.
	 */
	public static RequestQueue mRequestQueue;
	
	private static boolean islogin = false;
	
	public static GucApplication instance;
	
	public static DefaultHelper hxSDKHelper = new DefaultHelper();
	
	public static Context applicationContext;
	
	public static GucApplication getInstance() {
		return instance;
	}
	
	public String getPassword() {
		return hxSDKHelper.getPassword();
	}
	
	
	public String getUserName() {
		return hxSDKHelper.getHXId();
	}
	
	/**
	 * 是否已登录
	 */
	public static boolean getIslogin(){
		return islogin;
	}
	
	public static void setIslogin(boolean flag){
		GucApplication.islogin = flag;
	}
	
	
	@Override
	public void onCreate(){
		applicationContext = this;
		instance = this;
		/**
		 * 初始化Volley框架
		 */
		mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		
		GucSDKHelper.getInstance().onInit(getApplicationContext());
		super.onCreate();
	}
	
	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}
	
	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}
}
