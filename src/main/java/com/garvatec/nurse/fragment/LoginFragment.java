/*
 * Logs a nurse in through a chain of server calls that fill static fields of GucNetEnginClient.
 * initData fills in the saved account and password and loads the hospital list into the spinner;
 * each selection stores that hospital's id in ORG_CODE and fetches its DBID. The login button
 * checks both fields, stores HISACCOUNT and calls login. On success it saves the credentials,
 * marks the app logged in, sends a login log and fetches the ward account. Only then does it
 * replace this screen with the home screen. The progress dialog stays up across both login and the
 * ward lookup.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvatec.nurse.R;
import com.garvatec.nurse.application.GucApplication;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.domain.OrganizationDTO;
import com.garvatec.nurse.net.DefaultResponse;
import com.garvatec.nurse.net.GucNetEnginClient;
import com.garvatec.nurse.utils.ToastUtils;

import java.util.List;

/**
 * 登录: the hospital from the spinner, then the account and password.
 */
public class LoginFragment extends BaseFragment {

    private Spinner spinner_org;
    private EditText et_account;
    private EditText et_password;
    private Button btn_login;
    private ArrayAdapter<String> adapter;
    /**
     * Runs parallel to the spinner's adapter: entry i here is the hospital shown at spinner
     * position i, and getDbid depends on that.
     */
    private List<OrganizationDTO> organizations;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_login);
    }

    @Override
    protected void initWidget(View root) {
        spinner_org = (Spinner) root.findViewById(R.id.spinner_org);
        et_account = (EditText) root.findViewById(R.id.et_account);
        et_password = (EditText) root.findViewById(R.id.et_password);
        btn_login = (Button) root.findViewById(R.id.btn_login);
    }

    @Override
    protected void initData() {
        controlBar(R.string.app_name, R.string.back, false, false);
        // Filled from the credentials kept by GucApplication, which a successful login stores.
        et_account.setText(GucApplication.getInstance().getUserName());
        et_password.setText(GucApplication.getInstance().getPassword());

        // Starts empty; getOrganization fills it when the hospital list arrives.
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_org.setAdapter(adapter);

        getOrganization();
    }

    private void getOrganization() {
        GucNetEnginClient.getOrganization(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each answer wraps its fields in an object named after the call, and a null
                // errInfo means success.
                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("GetOrganizationResult");
                String errInfo = jsonObject.getString("errInfo");
                if (errInfo == null) {
                    // The list is replaced as a whole, and the names are appended in the same
                    // order, so positions line up. Adding the first name makes the spinner select
                    // position 0, which fires onItemSelected and so calls getDbid(0); the test
                    // login waits on exactly this.
                    organizations = JSON.parseArray(jsonObject.getJSONArray("list").toJSONString(), OrganizationDTO.class);
                    for (OrganizationDTO organization : organizations) {
                        adapter.add(organization.getOrgname());
                    }
                } else {
                    ToastUtils.showLong(mActivity, errInfo);
                }
            }
        }, new DefaultResponse());
    }

    /**
     * The chosen hospital's id goes to ORG_CODE, and its database id to DBID.
     */
    private void getDbid(int position) {
        // Set before the request goes out. It stays set even if the DBID lookup then fails.
        GucNetEnginClient.ORG_CODE = organizations.get(position).getId();
        GucNetEnginClient.getDbid(GucNetEnginClient.ORG_CODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("GetDBIDResult");
                String errInfo = jsonObject.getString("errInfo");
                if (errInfo == null) {
                    // A failed lookup leaves DBID at its previous value.
                    GucNetEnginClient.DBID = jsonObject.getString("dbid");
                } else {
                    ToastUtils.showLong(mActivity, errInfo);
                }
            }
        }, new DefaultResponse());
    }

    private void login() {
        final String account = et_account.getText().toString().trim();
        final String pwd = et_password.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(mActivity, R.string.input_account_password);
            return;
        }
        // Stored before the request and not cleared if the login then fails.
        GucNetEnginClient.HISACCOUNT = account;

        mProgressDialog.setMessage(getResources().getString(R.string.is_laod_waite));
        mProgressDialog.show();
        GucNetEnginClient.login(account, pwd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("LoginResult");
                String errInfo = jsonObject.getString("errInfo");
                // The credentials are saved only after the server accepts them.
                if (errInfo == null) {
                    GucApplication.getInstance().setUserName(account);
                    GucApplication.getInstance().setPassword(pwd);
                    GucApplication.setIslogin(true);
                    // The log's answer is ignored; failures go to DefaultResponse.
                    GucNetEnginClient.loginLog(new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                        }
                    }, new DefaultResponse());
                    // The dialog stays open here; getDeptAccount dismisses it when the ward answer
                    // arrives.
                    getDeptAccount();
                } else {
                    // A rejected login closes the dialog and shows the server's reason.
                    mProgressDialog.dismiss();
                    ToastUtils.showLong(mActivity, errInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * The account's ward goes to DEPTACCOUNT, which the home screen's queries send.
     */
    private void getDeptAccount() {
        GucNetEnginClient.getDeptAccount(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // This ends the dialog that login opened, on success and on errInfo alike.
                mProgressDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("GetHISDeptResult");
                String errInfo = jsonObject.getString("errInfo");
                if (errInfo == null) {
                    // When errInfo is set, the user stays on the login screen even though the
                    // login itself already succeeded.
                    GucNetEnginClient.DEPTACCOUNT = jsonObject.getString("deptAccount");
                    // The replace is added to the back stack, so Back from the home screen returns
                    // to this login screen.
                    mActivity.replace("MainFragment", MainFragment.newInstance(), true);
                } else {
                    ToastUtils.showLong(mActivity, errInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    protected void setListeners() {
        btn_login.setOnClickListener(this);
        spinner_org.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection starts a new DBID lookup, including the spinner's automatic
                // selection of the first hospital.
                getDbid(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
        }
    }
}
