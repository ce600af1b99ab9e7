/*
 * Base screen class whose setContentView override runs initWidget and then setListeners right
 * after inflating the layout, so listeners attach to views that already exist.
 */
package com.garvatec.nurse.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garvatec.nurse.listener.PopBackStack;
import com.garvatec.nurse.listener.Replace;

public abstract class BaseActivity extends AppCompatActivity implements
		View.OnClickListener , PopBackStack ,Replace {

	protected abstract void initWidget();

	protected abstract void setListeners();

	/**
	 * Empty default; subclasses override it to react to clicks.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		initWidget();
		setListeners();
	}

}
