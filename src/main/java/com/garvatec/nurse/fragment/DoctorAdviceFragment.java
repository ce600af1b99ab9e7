/*
 * Queries a patient's doctor advice and lists it, with two spinners choosing the query type and
 * time range. initData reads the inpatient number and admission count from the arguments, binds
 * the adapter and sends the first query. A change on the type spinner sends a new query, while a
 * change on the range spinner only records the range for the next one. queryDoctorAdvice keeps the
 * last request so that a newer query cancels it, and it clears data before sending.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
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

/**
 * 医嘱查询
 */
public class DoctorAdviceFragment extends BaseFragment {

    private Spinner spinner_type;
    private Spinner spinner_range;
    private ListView listView;
    private DoctorAdviceAdapter adapter;
    private ArrayList<DoctorAdviceDTO> data = new ArrayList<>();
    /**
     * Last position seen on each spinner; a selection callback with the same position is ignored,
     * so the callback a spinner delivers for its initial selection does not send a second query.
     */
    private int old_range_position = 5;
    private int old_type_position = 0;
    /**
     * range is sent as the spinner position itself, starting at 5 to match the selection made in
     * initWidget.
     */
    private int range = 5;
    /**
     * type starts at 1, the value that position 0 of the type spinner maps to.
     */
    private int type = 1;
    private String admiss_times;
    private String inpatient_no;
    private Request<String> request; // the query last sent

    public DoctorAdviceFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_doctor_advice);
    }

    public static DoctorAdviceFragment newInstance(String inpatientNo, String admissTimes) {
        Bundle bundle = new Bundle();
        bundle.putString("inpatient_no", inpatientNo);
        bundle.putString("admiss_times", admissTimes);

        DoctorAdviceFragment fragment = new DoctorAdviceFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * data is emptied before the request is sent, and the query before it is cancelled, so after
     * a response it holds only the newest result.
     */
    private void queryDoctorAdvice() {
        mProgressDialog.setMessage(getResources().getString(R.string.is_laod_waite));
        mProgressDialog.show();

        // Cancelling keeps a slower earlier response from adding its rows after the newer query
        // has cleared data.
        if (request != null) {
            request.cancel();
        }
        data.clear();
        // Notified right after clearing, so the list empties on screen while the new query runs.
        adapter.notifyDataSetChanged();
        // The returned request is kept so the next call can cancel it; the numbers go out as
        // strings, e.g. range 5 and type 1 become "5" and "1".
        request = GucNetEnginClient.queryDoctorAdvice(inpatient_no, admiss_times, "" + range, "" + type, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();

                try {
                    JSONObject jsonObject = JSON.parseObject(response)
                            .getJSONObject("GetActListResult");

                    String errInfo = jsonObject.getString("errInfo");
                    // Only a null errInfo fills the list. A non-null errInfo is shown, and data stays
                    // empty from the clear above.
                    if (errInfo == null) {
                        List<DoctorAdviceDTO> temp = JSON.parseArray(jsonObject.getJSONArray("actQurerList").toString(), DoctorAdviceDTO.class);
                        if (temp.size() <= 0) {
                            ToastUtils.showLong(mActivity, R.string.no_data);
                        }
                        data.addAll(temp);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(mActivity, errInfo);
                    }
                } catch (JSONException | NullPointerException e) {
                    // Covers malformed JSON and missing keys, which leave a null object that the
                    // next call dereferences.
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

    @Override
    protected void initData() {
        controlBar(R.string.doctor_advice_query, R.string.back, true, false);

        Bundle bundle = getArguments();

        inpatient_no = bundle.getString("inpatient_no");
        // These keys match the ones newInstance writes.
        admiss_times = bundle.getString("admiss_times");

        adapter = new DoctorAdviceAdapter(data, R.layout.layout_item_doctor_advice);
        listView.setAdapter(adapter);

        queryDoctorAdvice();
    }

    @Override
    protected void initWidget(View root) {
        listView = (ListView) root.findViewById(R.id.listView);
        spinner_type = (Spinner) root.findViewById(R.id.spinner_type);
        spinner_range = (Spinner) root.findViewById(R.id.spinner_range);
        // Selecting position 5 up front keeps the spinner in step with range, so the first query
        // and the displayed choice agree.
        spinner_range.setSelection(old_range_position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                mActivity.popBackStack(1);
                break;
        }
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);

        spinner_range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the stored range changes here; no query is sent until initData runs again
                // or the type spinner changes.
                if (old_range_position != position) {
                    range = position;
                    old_range_position = range;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (old_type_position != position) {
                    old_type_position = position;
                    // Example: choosing position 1 sets type to 0 and sends a query with type "0";
                    // choosing position 3 sends "2".
                    switch (position) {
                        case 0:
                            type = 1;
                            break;
                        case 1:
                            type = 0;
                            break;
                        case 3:
                            type = 2;
                            break;
                    }

                    // Reached only after the position check, so reselecting the current type sends
                    // nothing.
                    queryDoctorAdvice();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
