/*
 * Shows the splash layout and, on every onResume, posts a task that replaces this screen with the
 * login fragment under the tag "loginfragment" after 1500 ms.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.BaseFragment;

public class SplashFragment extends BaseFragment {
	
	public static Fragment newInstance(){
		return new SplashFragment();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initWidget(View view) {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return initView(inflater, container, R.layout.activity_splash);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The handler is created in onResume, so it posts to the main thread's looper. The posted
		// task is never removed, so each resume posts another delayed switch.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				mActivity.replace("loginfragment",LoginFragment.newInstance(),false);
			}
		}, 1500);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void setListeners() {

	}
}
