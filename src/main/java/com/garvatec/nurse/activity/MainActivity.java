/*
 * Hosts every screen in one container. On first creation it adds the splash screen; later screens
 * arrive through replace, which swaps the container's fragment and records the swap on the back
 * stack under the given key, so popBackStack undoes the last swap.
 */
package com.garvatec.nurse.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.BaseActivity;
import com.garvatec.nurse.fragment.SplashFragment;

/**
 * The launcher activity: one container, in which the screens replace each other.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// With a saved state the fragment manager restores the current screen itself, and adding
		// the splash again would stack a second fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, SplashFragment.newInstance()).commit();
		}
	}

	@Override
	protected void initWidget() {

	}

	@Override
	protected void setListeners() {

	}

	/**
	 * Every screen passes 1: one back-stack entry is popped.
	 */
	@Override
	public void popBackStack(int layoutId) {
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void replace(String key, Fragment fragment, boolean hasAnimation) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (hasAnimation) {
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
					android.R.anim.fade_in, android.R.anim.fade_out);
		}
		// The key is used both as the fragment's tag and as the back-stack entry's name.
		transaction.replace(R.id.container, fragment, key).addToBackStack(key).commit();
	}
}
