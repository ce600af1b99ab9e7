/*
 * Form for entering one set of vital-sign and intake/output readings for a patient and saving it
 * to the server. newInstance puts the patient's name, bed number, admission count and inpatient
 * number into the arguments, and initData shows the name, bed and today's date. The save button in
 * the title bar calls checkData, which rejects a fully empty form. It then calls submitData, which
 * parses and range-checks the readings, adds the patient keys and a time band, and posts the
 * record as JSON. The server reply is shown as a toast.
 */
package com.garvatec.nurse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvatec.nurse.R;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.net.GucNetEnginClient;
import com.garvatec.nurse.utils.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

public class ThreeTestFragment extends BaseFragment {

	private TextView tv_name;
	private TextView tv_bed_no;
	private TextView tv_date;
	private EditText temp_input;
	private Spinner spinner_temp_type;
	private EditText bp_start_input;
	private EditText bp_end_input;
	private EditText fhr_input;
	private EditText breathe_input;
	private EditText pulse_rate_input;
	private EditText liquid_input;

	private TextView tv_right;
	private EditText urine_input;
	private EditText shit_input;
	private EditText other_expel_input;
	private String admiss_times;//住院次数
	private String inpatient_no;//住院号
	/**
	 * Measuring-site label that the spinner listener sets; it stays null until the spinner reports
	 * a selection.
	 */
	private String position;//位置
	/**
	 * Instance field, so it keeps the band of the previous save until a new match overwrites it.
	 */
	private int timebh;//序列号

	public static ThreeTestFragment newInstance(String name, String bed_no, String admiss_times,String inpatient_no){
		Bundle bundle = new Bundle();
		bundle.putString("name",name);
		bundle.putString("bed_no",bed_no);
		bundle.putString("admiss_times",admiss_times);
		bundle.putString("inpatient_no",inpatient_no);
		ThreeTestFragment f = new ThreeTestFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected void initData() {
		controlBar(R.string.three_single_input, R.string.back, true, true);
		Bundle bundle =getArguments();
		String name = bundle.getString("name");
		String bed_no = bundle.getString("bed_no");
		admiss_times = bundle.getString("admiss_times");//住院次数
		inpatient_no = bundle.getString("inpatient_no");//住院号
		tv_name.setText(name);
		tv_bed_no.setText(bed_no);
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, so month 3,
		// day 2 gives "-3-2".
		String date_str = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 ) +"-"+calendar.get(Calendar.DAY_OF_MONTH);
		tv_date.setText(date_str);
		tv_right.setText("保存");
	}

	@Override
	protected void initWidget(View view) {
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_bed_no = (TextView) view.findViewById(R.id.tv_bed_no);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		temp_input = (EditText) view.findViewById(R.id.temp_input);
		bp_start_input = (EditText) view.findViewById(R.id.bp_start_input);
		bp_end_input = (EditText) view.findViewById(R.id.bp_end_input);
		fhr_input = (EditText) view.findViewById(R.id.fhr_input);
		breathe_input = (EditText) view.findViewById(R.id.breathe_input);
		pulse_rate_input = (EditText) view.findViewById(R.id.pulse_rate_input);
		liquid_input = (EditText) view.findViewById(R.id.liquid_input);
		urine_input = (EditText) view.findViewById(R.id.urine_input);
		shit_input = (EditText) view.findViewById(R.id.shit_input);
		other_expel_input = (EditText) view.findViewById(R.id.other_expel_input);
		spinner_temp_type = (Spinner) view.findViewById(R.id.spinner_temp_type);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_back: {
				mActivity.popBackStack(1);
			}
			break;
			// tv_right is the title-bar button that initData labels as save.
			case R.id.tv_right://保存
				checkData();//校验输入数据
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initView(inflater, container, R.layout.fragment_three_test_input);
	}

	@Override
	protected void setListeners() {
		ll_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		spinner_temp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinner position 0 gives the axillary label and every other position gives the
				// oral label.
				if ( position == 0){
					ThreeTestFragment.this.position = "腋表";
				}else {
					ThreeTestFragment.this.position = "口腔";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void checkData() {
		String temp_input_str = temp_input.getText().toString().trim(); //体温
		String bp_start_input_str = bp_start_input.getText().toString().trim();//血压(开始)pulse_low
		String bp_end_input_str = bp_end_input.getText().toString().trim();//pulse_high血压(结束)
		String fhr_input_str = fhr_input.getText().toString().trim();//心率
		String breathe_input_str = breathe_input.getText().toString().trim();//呼吸
		String pulse_rate_input_str = pulse_rate_input.getText().toString().trim();//脉搏
		String liquid_input_str = liquid_input.getText().toString().trim();//液体量
		String urine_input_str = urine_input.getText().toString().trim();//尿量
		String shit_input_str = shit_input.getText().toString().trim();//大便
		String other_expel_input_str = other_expel_input.getText().toString().trim();//其他排出
		// The three nested checks stop the save only when all ten fields are empty; any single
		// filled field lets it through.
		if (TextUtils.isEmpty(temp_input_str)&&TextUtils.isEmpty(bp_start_input_str)&&
				TextUtils.isEmpty(bp_end_input_str)&&TextUtils.isEmpty(fhr_input_str)&&
				TextUtils.isEmpty(breathe_input_str)){
			if (TextUtils.isEmpty(pulse_rate_input_str)&&TextUtils.isEmpty(liquid_input_str)&&
					TextUtils.isEmpty(urine_input_str)&&TextUtils.isEmpty(shit_input_str)){
				if (TextUtils.isEmpty(other_expel_input_str)){
					ToastUtils.showLong(mActivity,"至少输入一项再提交！");
					return;
				}
			}
		}
		// submitData parses with Float.parseFloat, so non-numeric text ends up here and nothing is
		// sent.
		try {
			submitData(temp_input_str, bp_start_input_str, bp_end_input_str, fhr_input_str, breathe_input_str,
					pulse_rate_input_str, liquid_input_str, urine_input_str, shit_input_str, other_expel_input_str);
		} catch (NumberFormatException e) {
			ToastUtils.showLong(mActivity, "请输入正确的数值");
		}
	}

	/**
	 * Empty fields are sent as 0. A non-numeric entry makes Float.parseFloat throw
	 * NumberFormatException before anything is sent, and an out-of-range reading shows its toast
	 * and sends nothing.
	 */
	private void submitData(String temp_input_str, String bp_start_input_str, String bp_end_input_str, String fhr_input_str, String breathe_input_str, String pulse_rate_input_str, String liquid_input_str, String urine_input_str, String shit_input_str, String other_expel_input_str) {
		JSONObject params = new JSONObject();
		// Boxed Floats preset to 0f, which is the value sent for every field left empty.
		Float temp_input_float = 0f; //体温
		Float bp_start_input_float = 0f ;//血压(开始)
		Float bp_end_input_float = 0f;//血压(结束)
		Float fhr_input_float = 0f;//心率
		Float breathe_input_float = 0f;//呼吸
		Float pulse_rate_input_float = 0f;//脉搏
		Float liquid_input_float = 0f;//液体量
		Float urine_input_float = 0f;//尿量
		Float shit_input_float = 0f;//大便
		Float other_expel_input_float = 0f;
		if (!TextUtils.isEmpty(temp_input_str)){
			temp_input_float=Float.parseFloat(temp_input_str);
			// Readings from 35 to 42 inclusive pass without a toast; anything outside that range
			// shows one and is not sent.
			if (temp_input_float<35 || temp_input_float>42){
				ToastUtils.showLong(mActivity,"体温超出范围");
				return;
			}
		}
		// Both blood-pressure fields use the same 30 to 288 limits. Neither is compared with the
		// other.
		if (!TextUtils.isEmpty(bp_start_input_str)){
			bp_start_input_float=Float.parseFloat(bp_start_input_str);
			if (bp_start_input_float<30 || bp_start_input_float>288){
				ToastUtils.showLong(mActivity,"血压超出范围");
				return;
			}
		}
		if (!TextUtils.isEmpty(bp_end_input_str)){
			bp_end_input_float=Float.parseFloat(bp_end_input_str);
			if (bp_end_input_float<30 || bp_end_input_float>288){
				ToastUtils.showLong(mActivity,"血压超出范围");
				return;
			}
		}
		// Heart rate allows 40 to 199 and pulse allows 40 to 200, both bounds inclusive.
		if (!TextUtils.isEmpty(fhr_input_str)){
			fhr_input_float=Float.parseFloat(fhr_input_str);
			if (fhr_input_float<40 || fhr_input_float>199){
				ToastUtils.showLong(mActivity,"心率超出范围");
				return;
			}
		}
		if (!TextUtils.isEmpty(breathe_input_str)){
			breathe_input_float=Float.parseFloat(breathe_input_str);
			if (breathe_input_float<10 || breathe_input_float>60){
				ToastUtils.showLong(mActivity,"呼吸超出范围");
				return;
			}
		}
		if (!TextUtils.isEmpty(pulse_rate_input_str)){
			pulse_rate_input_float=Float.parseFloat(pulse_rate_input_str);
			if (pulse_rate_input_float<40 || pulse_rate_input_float>200){
				ToastUtils.showLong(mActivity,"脉搏超出范围");
				return;
			}
		}
		// The four intake and output amounts have no range check, so any parseable number,
		// including a negative one, is sent.
		if (!TextUtils.isEmpty(liquid_input_str)){
			liquid_input_float=Float.parseFloat(liquid_input_str);
		}
		if (!TextUtils.isEmpty(urine_input_str)){
			urine_input_float=Float.parseFloat(urine_input_str);
		}
		if (!TextUtils.isEmpty(shit_input_str)){
			shit_input_float=Float.parseFloat(shit_input_str);
		}
		if (!TextUtils.isEmpty(other_expel_input_str)){
			other_expel_input_float=Float.parseFloat(other_expel_input_str);
		}

		params.put("temperature",temp_input_float);
		// The end blood-pressure field is sent as piesis_s and the start field as piesis_x.
		params.put("piesis_s",bp_end_input_float);
		params.put("piesis_x", bp_start_input_float);
		params.put("hr",fhr_input_float);
		params.put("respiration",breathe_input_float);
		params.put("pulse",pulse_rate_input_float);
		params.put("liquidinput",liquid_input_float);
		params.put("urea",urine_input_float);
		// The account and database id are static values on GucNetEnginClient, not per-patient
		// data.
		params.put("HISAccount", GucNetEnginClient.HISACCOUNT);
		params.put("admissTimes",admiss_times);
		params.put("dblist_id",GucNetEnginClient.DBID);
		params.put("patientNo",inpatient_no);
		params.put("bowels",shit_input_float);
		params.put("otheroutput",other_expel_input_float);
		// Sent as null if the spinner has not reported a selection yet.
		params.put("position",position);
		//timebh
		String time = String.format(Locale.US, "%tR", Calendar.getInstance());
		if (time.compareTo("00:01")>=0&&time.compareTo("04:00")<=0){
			timebh=1;
		}else if (time.compareTo("04:01")>=0&&time.compareTo("08:00")<=0){
			timebh=2;
		}else if (time.compareTo("08:01")>=0&&time.compareTo("12:00")<=0){
			timebh=3;
		}else if (time.compareTo("12:01")>=0&&time.compareTo("16:00")<=0){
			timebh=4;
		}else if (time.compareTo("16:01")>=0&&time.compareTo("20:00")<=0){
			timebh=5;
		}else if (time.compareTo("20:01")>=0&&time.compareTo("24:00")<=0){
			timebh=6;
		}
		// timebh is the four-hour band, 1 to 6, that the time of saving falls in by string
		// ordering. For example, "09:30" lies between "08:01" and "12:00" and gives 3. A value
		// matching no band keeps the previous timebh, which is 0 before any match.
		params.put("timebh",timebh);
		// The dialog is shown before the request and dismissed in both the response and the error
		// callback.
		mProgressDialog.setMessage(getResources().getString(R.string.is_laod_waite));
		mProgressDialog.show();
		GucNetEnginClient.addThreeTest(params.toJSONString(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				mProgressDialog.dismiss();
				try {
					// Success means SubmitNurseRecordResult has no errInfo. A reply that is not a
					// JSON object, or lacks that key, throws here or on the next lines and falls
					// to the server-error toast.
					JSONObject result = JSON.parseObject(response);
					JSONObject submitResult = result.getJSONObject("SubmitNurseRecordResult");
					String errInfo = submitResult.getString("errInfo");
					if (errInfo == null){
						ToastUtils.showLong(mActivity,"保存成功!");
					}else {
						ToastUtils.showLong(mActivity,errInfo);
						mProgressDialog.dismiss();
					}
				} catch (JSONException | NullPointerException e) {
					ToastUtils.showLong(mActivity, R.string.server_error);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network or HTTP failures land here, and the form keeps its values so the nurse
				// can save again.
				mProgressDialog.dismiss();
				ToastUtils.showLong(mActivity, "保存失败，请重试");
			}
		});

	}
}
