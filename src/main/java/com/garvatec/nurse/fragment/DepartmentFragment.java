/*
 * Lists departments, each carrying its patients, and opens the patient list of the department
 * tapped. initData binds the adapter and, guarded by isload, calls getPatientsList. parseJson
 * turns the response into nested department and patient objects and appends them to data. Tapping
 * a row passes the department at that position to PatientsFragment. isload is cleared on a network
 * error so that the next initData retries.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvatec.nurse.R;
import com.garvatec.nurse.adapter.DepartmentListAdapter;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.domain.DepartmentDTO;
import com.garvatec.nurse.domain.PatientDTO;
import com.garvatec.nurse.net.GucNetEnginClient;
import com.garvatec.nurse.utils.ToastUtils;

import java.util.ArrayList;

public class DepartmentFragment extends BaseFragment {

    private ListView listView;
    private DepartmentListAdapter adapter;
    /**
     * Each element holds one department and its patients as an ArrayList<PatientDTO>; the list
     * outlives view rebuilds, and the adapter reads it by position.
     */
    private ArrayList<DepartmentDTO<ArrayList<PatientDTO>>> data = new ArrayList<>();
    /**
     * The network load runs only on the first initData call for this instance, or again after it
     * failed. Later calls rebuild the adapter over data, which still holds the earlier results.
     */
    private boolean isload;

    public static DepartmentFragment newInstance() {
        return new DepartmentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_list);
    }

    @Override
    protected void initData() {
        // A new adapter is built on every initData call over the same data list, so a rebuilt view
        // shows rows already loaded without sending a new request.
        adapter = new DepartmentListAdapter(mActivity, data, R.layout.layout_simple_list_item_1);
        listView.setAdapter(adapter);

        controlBar(R.string.department_list, R.string.back, true, false);

        if (!isload) {
            // Set before the request is sent, so a second initData during loading does not start
            // another one.
            isload = true;
            getPatientsList();
        }
    }

    private void getPatientsList() {
        mProgressDialog.setMessage(getResources().getString(R.string.is_laod_waite));
        mProgressDialog.show();
        GucNetEnginClient.getDepartment(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                parseJson(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                // Reset so that the next initData call tries the load again.
                isload = false;
                ToastUtils.showLong(mActivity, R.string.network_error);
            }
        });
    }

    private void parseJson(String jsonStr) {
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr)
                    .getJSONObject("getDeptPatListResult");
            String errInfo = jsonObject.getString("errInfo");

            if (errInfo == null) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");

                // The TypeReference keeps the nested generic type, so each department's patients
                // are parsed into PatientDTO objects rather than plain JSON objects.
                ArrayList<DepartmentDTO<ArrayList<PatientDTO>>> temp = JSON.parseObject(jsonArray.toJSONString(), new TypeReference<ArrayList<DepartmentDTO<ArrayList<PatientDTO>>>>(){});
                if (temp.size() <= 0) {
                    ToastUtils.showLong(mActivity, R.string.no_data);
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

    @Override
    protected void initWidget(View root) {
        listView = (ListView) root.findViewById(R.id.listView);
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into data, so this relies on the adapter
                // listing data in the same order.
                mActivity.replace("", PatientsFragment.newInstance(data.get(position)), true);
            }
        });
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
