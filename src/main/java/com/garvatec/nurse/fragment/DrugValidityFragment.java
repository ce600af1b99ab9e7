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
import com.garvatec.nurse.adapter.DrugValidityAdapter;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.domain.DrugValidityDTO;
import com.garvatec.nurse.net.GucNetEnginClient;
import com.garvatec.nurse.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品效期: the drugs near or past expiry.
 */
public class DrugValidityFragment extends BaseFragment {

    private ListView listView;
    private DrugValidityAdapter adapter;
    /**
     * Created once per fragment instance, so it outlives the fragment's views; each initData wraps
     * it in a new adapter.
     */
    private ArrayList<DrugValidityDTO> data = new ArrayList<>();

    public static DrugValidityFragment newInstance() {
        return new DrugValidityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_drug_validity);
    }

    @Override
    protected void initWidget(View root) {
        listView = (ListView) root.findViewById(R.id.listView);
    }

    private void queryDrugValidity() {
        // Both listeners dismiss the dialog as their first step.
        mProgressDialog.show();

        GucNetEnginClient.queryDrugValidity(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                // The payload sits under GetEffItemResult, and a null errInfo there means success.
                JSONObject obj_res = JSON.parseObject(response)
                        .getJSONObject("GetEffItemResult");
                String errInfo = obj_res.getString("errInfo");
                if (errInfo == null) {
                    // The array is serialized and parsed again so that each element maps onto a
                    // DrugValidityDTO.
                    List<DrugValidityDTO> temp = JSON.parseArray(obj_res.getJSONArray("effItemList").toString(), DrugValidityDTO.class);
                    // An empty answer only raises the no-data toast and leaves the rows unchanged.
                    if (temp.size() <= 0) {
                        ToastUtils.showShort(mActivity, R.string.no_data);
                    } else {
                        data.addAll(temp);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The server's own error text is shown as a long toast.
                    ToastUtils.showLong(mActivity, errInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the dialog and shows nothing more.
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before the query starts, because the success path notifies it.
        adapter = new DrugValidityAdapter(data, R.layout.layout_item_drug_validity);
        listView.setAdapter(adapter);

        queryDrugValidity();

        // Shows the back control and hides the right area.
        controlBar(R.string.drug_validity, R.string.back, true, false);
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // MainActivity ignores the argument and pops one entry, returning to the screen
                // that opened this one.
                mActivity.popBackStack(1);
                break;
        }
    }
}
