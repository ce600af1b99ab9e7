/*
 * Shows the execution status of one inpatient's doctor advice as a list loaded from the server.
 * newInstance stores the inpatient number and admission count as arguments. initData reads them
 * back, binds the adapter to the data list and starts queryExecute. The query's callback fills
 * that same list and refreshes the adapter, so the adapter must exist before the response arrives.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvatec.nurse.R;
import com.garvatec.nurse.adapter.DoctorAdviceAdapter;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.domain.DoctorAdviceDTO;
import com.garvatec.nurse.net.GucNetEnginClient;
import com.garvatec.nurse.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AdviceExecuteStatus extends BaseFragment {

    private ListView listView;
    private DoctorAdviceAdapter adapter;
    /**
     * Backing list owned by this fragment and handed to the adapter; the response adds to it in
     * place, and the adapter shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<DoctorAdviceDTO> data = new ArrayList<>();

    public AdviceExecuteStatus() {
        // Required empty public constructor
    }

    /**
     * The keys written here are the ones initData reads; renaming one side alone makes initData
     * pass null to the query.
     */
    public static AdviceExecuteStatus newInstance(String inpatientNo, String admissTimes) {
        Bundle bundle = new Bundle();
        bundle.putString("inpatient_no", inpatientNo);
        bundle.putString("admiss_times", admissTimes);

        AdviceExecuteStatus adviceExecuteStatus = new AdviceExecuteStatus();
        adviceExecuteStatus.setArguments(bundle);

        return adviceExecuteStatus;
    }

    private void queryExecute(String inpatientNo, String admissTimes) {
        mProgressDialog.setMessage(getResources().getString(R.string.is_laod_waite));
        mProgressDialog.show();

        // Emptied before each request, so a repeated query replaces the rows instead of appending
        // to them.
        data.clear();
        GucNetEnginClient.queryExecute(inpatientNo, admissTimes, "1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();

                JSONObject jsonObject = JSON.parseObject(response)
                        .getJSONObject("GetPatientAdviceResult");
                String errInfo = jsonObject.getString("errInfo");
                // A null errInfo marks success; any other value is shown to the user as it is, and
                // the list stays empty from the clear above.
                if (errInfo == null) {
                    List<DoctorAdviceDTO> temp = JSON.parseArray(jsonObject.getJSONArray("list").toString(), DoctorAdviceDTO.class);
                    // An empty list still reaches addAll and notifyDataSetChanged, so after the
                    // toast the view is refreshed to show no rows.
                    if (temp.size() <= 0) {
                        ToastUtils.showLong(mActivity, R.string.no_data);
                    }
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLong(mActivity, errInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is closed here; no message is shown for a network failure.
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        controlBar(R.string.execute_status, R.string.back, true, false);

        // Relies on initWidget having already set listView.
        adapter = new DoctorAdviceAdapter(data, R.layout.layout_item_doctor_advice);
        listView.setAdapter(adapter);

        Bundle bundle = getArguments();

        queryExecute(bundle.getString("inpatient_no"), bundle.getString("admiss_times"));
    }

    @Override
    protected void initWidget(View root) {
        listView = (ListView) root.findViewById(R.id.listView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_execute_status);
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                mActivity.popBackStack(1);
                break;
        }
    }
}
