/*
 * Loads the list of patients in arrears from the server and shows it. initData binds the adapter
 * to data and then starts queryArrearagePatients. Its callback parses the response, adds the rows
 * to data and refreshes the adapter. Malformed JSON, a missing field or a network error each end
 * in a toast instead.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvatec.nurse.R;
import com.garvatec.nurse.adapter.ArrearageAdapter;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.domain.ArrearageDTo;
import com.garvatec.nurse.net.GucNetEnginClient;
import com.garvatec.nurse.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ArrearagePatientsFragment extends BaseFragment {

    private ListView listView;
    private ArrearageAdapter adapter;
    /**
     * Shared with the adapter, which reads its rows after each notifyDataSetChanged.
     */
    private ArrayList<ArrearageDTo> data = new ArrayList<>();

    public ArrearagePatientsFragment() {}

    public static ArrearagePatientsFragment newInstance() {
        return new ArrearagePatientsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_arrearage_patients);
    }

    @Override
    protected void initWidget(View root) {
        listView = (ListView)root.findViewById(R.id.listView);
    }

    private void queryArrearagePatients() {
        mProgressDialog.show();

        GucNetEnginClient.queryArrearagePatients(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                // A missing result object or list yields null, and the next call on it throws
                // NullPointerException, which the catch below turns into a server error toast
                // together with malformed JSON.
                try {
                    JSONObject obj_res = JSON.parseObject(response)
                            .getJSONObject("GetlimitFeeResult");
                    String errInfo = obj_res.getString("errInfo");
                    if (errInfo == null) {
                        List<ArrearageDTo> temp = JSON.parseArray(obj_res.getJSONArray("limitFeeList").toString(), ArrearageDTo.class);
                        // An empty result shows a short toast and leaves both data and the adapter
                        // untouched.
                        if (temp.size() <= 0) {
                            ToastUtils.showShort(mActivity, R.string.no_data);
                        } else {
                            data.addAll(temp);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showLong(mActivity, errInfo);
                    }
                } catch (JSONException | NullPointerException e) {
                    ToastUtils.showLong(mActivity, R.string.server_error);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed first so it does not stay open behind the error toast.
                mProgressDialog.dismiss();
                ToastUtils.showLong(mActivity, R.string.network_error);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is set before the query starts, so the response callback can call
        // notifyDataSetChanged on it.
        adapter = new ArrearageAdapter(data, R.layout.layout_item_arrearage_patients);
        listView.setAdapter(adapter);

        queryArrearagePatients();

        controlBar(R.string.arrearage_patients, R.string.back, true, false);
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
