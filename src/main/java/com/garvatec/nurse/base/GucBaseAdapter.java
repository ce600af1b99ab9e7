package com.garvatec.nurse.base;

import android.widget.BaseAdapter;

/**
 * Base of the list adapters, which implement only getCount and getView.
 */
public abstract class GucBaseAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
