/*
 * Loads doctor advice awaiting confirmation, lets the nurse tick rows, and submits the ticked
 * rows. initData builds the adapter, takes its selection list into flags, binds the list and calls
 * adviceOk. The adviceOk callback appends rows to data and adds a 0 flag for each one. The title
 * checkbox sets every flag to 1 or 0, and the right-hand button sends flags and data together to
 * adviceSubmit. Both lists are read by position, so the flag at index i belongs to row i.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvatec.nurse.R;
import com.garvatec.nurse.adapter.DoctorAdivceOkAdapter;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.domain.DoctorAdviceOkDTO;
import com.garvatec.nurse.net.GucNetEnginClient;
import com.garvatec.nurse.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医嘱确认
 */
public class DoctorAdviceOkFragment extends BaseFragment {

    private ListView listView;

    private DoctorAdivceOkAdapter adapter;
    private ArrayList<DoctorAdviceOkDTO> data = new ArrayList<>();
    /**
     * Selection state per row, 1 for ticked and 0 for not; it is the list returned by the
     * adapter's getChoose_data.
     */
    private ArrayList<Integer> flags;

    public DoctorAdviceOkFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_doctor_advice_ok);
    }

    private void adviceOk() {
        mProgressDialog.setMessage(getResources().getString(R.string.is_laod_waite));
        mProgressDialog.show();

        GucNetEnginClient.adviceOk(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("GetActCommitResult");
                    String errInfo = jsonObject.getString("errInfo");
                    if (errInfo == null) {
                        JSONArray array = jsonObject.getJSONArray("actList");
                        // The raw array size is checked before mapping, so an empty result shows a
                        // toast and adds neither rows nor flags.
                        if (array.size() <= 0) {
                            ToastUtils.showLong(mActivity, R.string.no_data);
                        } else {
                            List<DoctorAdviceOkDTO> temp = JSON.parseArray(array.toJSONString(), DoctorAdviceOkDTO.class);
                            // Rows are added before their flags and in equal number, so index i in
                            // flags keeps matching index i in data.
                            data.addAll(temp);
                            // one selection flag a new row, unselected
                            for (int i = 0; i < temp.size(); i++) {
                                flags.add(0);
                            }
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
                mProgressDialog.dismiss();
                ToastUtils.showLong(mActivity, R.string.network_error);
            }
        });
    }

    /**
     * Success is reported only when errInfo is null and result is the string "true". Any other
     * response shows errInfo, or else that the confirmation failed.
     */
    private void adviceSubmit(ArrayList<Integer> selectedFlags, ArrayList<DoctorAdviceOkDTO> adviceList) {
        mProgressDialog.setMessage(getResources().getString(R.string.is_laod_waite));
        mProgressDialog.show();

        GucNetEnginClient.adviceSubmit(selectedFlags, adviceList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();

                try {
                    JSONObject obj_res = JSON.parseObject(response)
                            .getJSONObject("ConfirmActResult");
                    String errInfo = obj_res.getString("errInfo");
                    // result is read as a string; a missing result makes equals throw
                    // NullPointerException, which is caught below as a server error.
                    String result = obj_res.getString("result");

                    // Example: errInfo null with result "false" shows the generic failure text,
                    // and errInfo "x" shows "x" whatever result holds.
                    if(errInfo == null && result.equals("true")) {
                        ToastUtils.showLong(mActivity, "确认成功");
                    } else {
                        ToastUtils.showLong(mActivity, errInfo != null ? errInfo : "确认失败");
                    }
                } catch (JSONException | NullPointerException e) {
                    ToastUtils.showLong(mActivity, R.string.server_error);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                ToastUtils.showLong(mActivity, R.string.network_error);
            }
        });
    }

    public static DoctorAdviceOkFragment newInstance() {
        return new DoctorAdviceOkFragment();
    }

    @Override
    protected void initData() {
        // The adapter is created first because flags is fetched from it and listView is bound to
        // it.
        adapter = new DoctorAdivceOkAdapter(R.layout.layout_item_doctor_advice_ok, data);

        // The reset loop covers only the flags the adapter holds at this point; rows added later
        // get their 0 inside adviceOk.
        flags = adapter.getChoose_data();
        for (int i = 0, j = flags.size(); i < j; i++) {
            flags.set(i, 0);    // 初始化未选择
        }

        listView.setAdapter(adapter);

        // Started only after the adapter and flags are ready, since the callback adds to both.
        adviceOk();

        controlBar(R.string.doctor_advice_query, R.string.back, true, true);
    }

    @Override
    protected void initWidget(View root) {
        listView = (ListView) root.findViewById(R.id.listView);

        LinearLayout layout_title = (LinearLayout) root.findViewById(R.id.layout_title);

        CheckBox checkBox = (CheckBox) layout_title.findViewById(R.id.checkBox);
        // Toggling the header box overwrites every row's flag, discarding individual choices, then
        // redraws the list.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flags are fetched from the adapter again here, so the header box acts on the
                // adapter's current list.
                flags = adapter.getChoose_data();
                for (int i = 0, j = flags.size(); i < j; i++) {
                    flags.set(i, isChecked ? 1 : 0);    // 全选或全不选
                }
                adapter.notifyDataSetChanged();
            }
        });

        TextView textView = (TextView) root.findViewById(R.id.tv_right);
        // The right-side text becomes the submit label; its click is handled under right_layout in
        // onClick.
        textView.setText("提交");
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        right_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                mActivity.popBackStack(1);
                break;
            case R.id.right_layout:
                // Both lists go to the request as they stand, with flag i describing row i.
                adviceSubmit(flags, data);
                break;
        }
    }
}
