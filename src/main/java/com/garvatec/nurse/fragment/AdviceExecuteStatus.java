package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvatec.nurse.R;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.net.GucNetEnginClient;

public class AdviceExecuteStatus extends BaseFragment {


    public AdviceExecuteStatus() {
        // Required empty public constructor
    }

    /**
     * Arguments go in a Bundle instead of fields so they survive the system recreating the
     * fragment. initData reads them back under these same keys.
     */
    public static AdviceExecuteStatus newInstance(String inpatientNo, String admissTimes) {
        Bundle bundle = new Bundle();
        bundle.putString("inpatient_no", inpatientNo);
        bundle.putString("admiss_times", admissTimes);

        AdviceExecuteStatus adviceExecuteStatus = new AdviceExecuteStatus();
        adviceExecuteStatus.setArguments(bundle);

        return adviceExecuteStatus;
    }

    /**
     * The third query argument is always the fixed string "1".
     */
    private void queryExecute(String inpatientNo, String admissTimes) {
        GucNetEnginClient.queryExecute(inpatientNo, admissTimes, "1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();

        // getArguments() returns null unless setArguments was called, so create this fragment only
        // through newInstance.
        queryExecute(bundle.getString("inpatient_no"), bundle.getString("admiss_times"));
    }

    @Override
    protected void initWidget(View root) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_execute_status);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClick(View v) {

    }
}
