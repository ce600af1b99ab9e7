/*
 * Gives each screen one lifecycle. onAttach keeps the host activity. initView, which a screen
 * calls from onCreateView, inflates the layout, creates a progress dialog, finds the title-bar
 * views, then calls initWidget and setListeners. onViewCreated then calls initData, so widgets are
 * found before listeners are set, and both before data loads. The int and mixed controlBar
 * overloads resolve string resources and then call the String form.
 */
package com.garvatec.nurse.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvatec.nurse.R;
import com.garvatec.nurse.listener.ChangeTitle;

/**
 * Base for the screens: binds the shared title bar, then calls initWidget and setListeners when the
 * view is made, and initData each time it has been made.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, ChangeTitle {

	protected BaseActivity mActivity;
	protected ProgressDialog mProgressDialog;
	protected LinearLayout ll_back;
	protected LinearLayout right_layout;
	private TextView tv_title;
	private TextView tv_back;

	protected abstract void initData();

	protected abstract void initWidget(View root);

	protected abstract void setListeners();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires every host activity to extend BaseActivity; any other host throws
		// ClassCastException on attach.
		mActivity = (BaseActivity) context;
	}

	protected View initView(LayoutInflater inflater, ViewGroup container, int layoutId) {
		View root = inflater.inflate(layoutId, container, false);
		// A new dialog is made each time the view is built, with the activity as context, so it
		// exists before initData shows it.
		mProgressDialog = new ProgressDialog(mActivity);
		// These lookups return null when the layout has no title bar, and controlBar would then
		// throw NullPointerException.
		ll_back = (LinearLayout) root.findViewById(R.id.ll_back);
		right_layout = (LinearLayout) root.findViewById(R.id.right_layout);
		tv_title = (TextView) root.findViewById(R.id.tv_title);
		tv_back = (TextView) root.findViewById(R.id.tv_back);
		// Order matters: setListeners may use views that initWidget stored, as MainFragment does
		// with its root.
		initWidget(root);
		setListeners();
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs after initView has returned, so widgets are in place. It runs again whenever
		// the view is rebuilt, such as when the screen comes back off the back stack.
		initData();
	}

	@Override
	public void controlBar(int leftTitle, int rightTitle, boolean hasBack, boolean hasRight) {
		controlBar(getString(leftTitle), getString(rightTitle), hasBack, hasRight);
	}

	@Override
	public void controlBar(int leftTitle, String rightTitle, boolean hasBack, boolean hasRight) {
		controlBar(getString(leftTitle), rightTitle, hasBack, hasRight);
	}

	@Override
	public void controlBar(String leftTitle, int rightTitle, boolean hasBack, boolean hasRight) {
		controlBar(leftTitle, getString(rightTitle), hasBack, hasRight);
	}

	/**
	 * leftTitle is the bar's title and rightTitle the back control's label; tv_right is left to
	 * the screens.
	 */
	@Override
	public void controlBar(String leftTitle, String rightTitle, boolean hasBack, boolean hasRight) {
		tv_title.setText(leftTitle);
		tv_back.setText(rightTitle);
		// INVISIBLE keeps the view's space in the layout, unlike GONE.
		ll_back.setVisibility(hasBack ? View.VISIBLE : View.INVISIBLE);
		right_layout.setVisibility(hasRight ? View.VISIBLE : View.INVISIBLE);
	}
}
