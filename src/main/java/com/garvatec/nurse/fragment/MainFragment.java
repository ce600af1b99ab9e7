/*
 * Offers the home screen's four entries. Each button opens its screen through the activity's
 * replace with a fade, keyed by the screen's class name, and added to the back stack so Back
 * returns here. The root that initWidget keeps is what setListeners searches for the buttons, so
 * it depends on BaseFragment calling initWidget first.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.BaseFragment;

/**
 * The home screen: one button a screen.
 */
public class MainFragment extends BaseFragment {

    /**
     * Set in initWidget and read in setListeners, so it is null until initView has run.
     */
    private View root;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_main);
    }

    @Override
    protected void initWidget(View root) {
        this.root = root;
    }

    @Override
    protected void initData() {
        // Title only: this screen shows neither a back control nor a right area.
        controlBar(R.string.app_name, R.string.back, false, false);
    }

    @Override
    protected void setListeners() {
        // Each id must exist in fragment_main; a missing one makes findViewById return null and
        // this line throw.
        root.findViewById(R.id.btn_department).setOnClickListener(this);
        root.findViewById(R.id.btn_arrearage).setOnClickListener(this);
        root.findViewById(R.id.btn_advice_ok).setOnClickListener(this);
        root.findViewById(R.id.btn_drug_validity).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_department:
                // A new fragment is created on each click, so a reopened screen loads its data
                // again.
                mActivity.replace("DepartmentFragment", DepartmentFragment.newInstance(), true);
                break;
            case R.id.btn_arrearage:
                mActivity.replace("ArrearagePatientsFragment", ArrearagePatientsFragment.newInstance(), true);
                break;
            case R.id.btn_advice_ok:
                mActivity.replace("DoctorAdviceOkFragment", DoctorAdviceOkFragment.newInstance(), true);
                break;
            case R.id.btn_drug_validity:
                mActivity.replace("DrugValidityFragment", DrugValidityFragment.newInstance(), true);
                break;
        }
    }
}
