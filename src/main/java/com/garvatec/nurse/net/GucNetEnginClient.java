/*
 * Builds Volley string requests for the nurse server and queues them on
 * GucApplication.mRequestQueue, returning each queued request. Each endpoint method joins
 * Constant.URL_ROOT, a Constant path and slash-separated segments, then passes the URL to get or
 * post. Many URLs read the static fields DBID, HISACCOUNT and DEPTACCOUNT, so these must be filled
 * in first; while they are still empty they leave blank segments such as '//' in the path. Results
 * reach the caller only through the listeners it passes in.
 */
package com.garvatec.nurse.net;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.garvatec.nurse.application.GucApplication;
import com.garvatec.nurse.domain.DoctorAdviceOkDTO;

import java.util.ArrayList;

public class GucNetEnginClient {
	/**
	 * Empty until assigned elsewhere. It is the first path segment of many queries and the
	 * dblist_id field of adviceSubmit.
	 */
	public static String DBID = "";
	/**
	 * Used as a path segment by getDeptAccount and login, and sent as signer by adviceSubmit.
	 */
	public static String HISACCOUNT = "";
	/**
	 * adviceOk, queryArrearagePatients and queryDrugBill each append this value twice in a row.
	 */
	public static String DEPTACCOUNT = "";
	public static String ORG_CODE = "";
	public static String SLASH = "/";
	public static String APP_ID = "02";
	

	/**
	 * Posts the caller's JSON text unchanged; because it goes through post, it is never retried.
	 */
	public static Request<String> addThreeTest(String jsonString, Response.Listener<String> success, Response.ErrorListener error){
		String url = Constant.URL_ROOT + Constant.ADDTHREETEST;
		return post(url, jsonString, success, error);
	}
	
	/**
	 * URL example: with DBID 7 and DEPTACCOUNT d1, this requests .../getActCommit/02/7/d1/d1.
	 */
	public static Request<String> adviceOk(Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.ADVICEOK + DBID + SLASH
				+ DEPTACCOUNT + SLASH
				+ DEPTACCOUNT
				, null, success, error);
	}
	
	/**
	 * flags and adviceList are matched by index, and only entries flagged exactly 1 are sent; for
	 * example, flags [1,0,1] puts adviceList items 0 and 2 into reqList. adviceList must be at
	 * least as long as flags, and if no flag is 1 an empty reqList is still posted.
	 */
	public static Request<String> adviceSubmit(ArrayList<Integer> flags,
			ArrayList<DoctorAdviceOkDTO> adviceList,
			Response.Listener<String> success, Response.ErrorListener error){
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		
		JSONObject object = null;
		DoctorAdviceOkDTO dto = null;
		for(int i = 0; i < flags.size(); i++){
			if (flags.get(i) != 1) {
				continue;
			}
			object = new JSONObject();
			dto = adviceList.get(i);
			object.put("act_order_no", dto.getAct_order_no());
			object.put("admiss_times", dto.getAdmiss_times());
			object.put("inpatient_no", dto.getInpatient_no());
			jsonArray.add(object);
		}
		
		jsonObject.put("dblist_id", DBID);
		jsonObject.put("signer", HISACCOUNT);
		jsonObject.put("reqList", jsonArray);
		String url = Constant.URL_ROOT + Constant.ADVICESUBMIT;
		return post(url, jsonObject.toString(), success, error);
	}
	
	/**
	 * The static DBID stays the first segment, while the dbid argument is appended last, after
	 * APP_ID.
	 */
	public static Request<String> getDHisCount(String dbid, Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.HISCOUNT + DBID + SLASH
				+ APP_ID + SLASH
				+ dbid
				, null, success, error);
	}
	
	/**
	 * Reads no session field, so this can run before DBID is set; orgCode is the only segment
	 * added.
	 */
	public static Request<String> getDbid(String orgCode, Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.GETDBID + orgCode, null, success, error);
	}
	
	public static Request<String> getDeptAccount(Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.HISDEPT + DBID + SLASH
				+ APP_ID + SLASH
				+ HISACCOUNT
				, null, success, error);
	}
	
	public static Request<String> getOrganization(Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.GETREGISTERORGANIZATION, null, success, error);
	}
	
	/**
	 * Only pwd is percent-encoded by Uri.encode, so a '/' or '?' in it cannot split or end the
	 * path.
	 */
	public static Request<String> login(String userName, String pwd, 
			Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.LOGIN + DBID + SLASH
				+ APP_ID + SLASH
				+ HISACCOUNT + SLASH
				+ Uri.encode(pwd)
				, null, success, error);
	}
	
	public static Request<String> loginLog(Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.LOGINLOG + GucApplication.getInstance().getUserName(), null, success, error);
	}
	
	public static Request<String> queryArrearagePatients(Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.ARREARAGEPATIENTS + DBID + '/'
				+ DEPTACCOUNT + '/'
				+ DEPTACCOUNT
				, null, success, error);
	}
	
	public static Request<String> getVersion(Response.Listener<String> success, Response.ErrorListener error){
		String url = Constant.URL_ROOT + Constant.GETVERSION;
		return get(url, null,success, error);
	}
	
	public static Request<String> getUrl(String version, Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.GETURL + version, null,success, error);
	}
	
	/**
	 * Segment order is DBID, actOrderNo, admissTimes, inPatientNo, ifUrgent; queryExecute takes a
	 * different order.
	 */
	public static Request<String> queryDoctorAdvice(String actOrderNo, String admissTimes,String inPatientNo, String ifUrgent,
																Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.DOCTORADVICE + DBID + '/'
				+ actOrderNo + '/'
				+ admissTimes + '/'
				+ inPatientNo + '/'
				+ ifUrgent
				, null, success, error);
	}
	
	/**
	 * Example: DBID 7, DEPTACCOUNT d1, pageNo 1, pageSize 20 and inPatientNo A give
	 * .../getPageNo/02/7/d1/d1/1/20/A.
	 */
	public static Request<String> queryDrugBill(String pageNo, String pageSize, String inPatientNo,
															Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.DRUGBILLQUERY + DBID + '/'
				+ DEPTACCOUNT + "/"
				+ DEPTACCOUNT + "/"
				+ pageNo + "/"
				+ pageSize + "/"
				+ inPatientNo
				, null, success, error);
	}
	
	public static Request<String> queryDrugValidity(Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.DRUGVALIDITY + DBID, null, success, error);
	}
	
	public static Request<String> queryExecute(String inpatientNo, String admissTimes, String actOrderNo,
			Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.ASDVICEEXECUTE + DBID + SLASH
				+ inpatientNo + SLASH
				+ admissTimes + SLASH
				+ actOrderNo,
				null, success, error);
	}
	
	/**
	 * Reads no session field; floorId and hissCount go into the path as given.
	 */
	public static Request<String> register(String floorId , String hissCount, String pwd,
			Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.REGISTER + floorId + SLASH
				+ hissCount + SLASH
				+ Uri.encode(pwd),
				null, success, error);
	}
	
	public static Request<String> getDepartment(Response.Listener<String> success, Response.ErrorListener error){
		return get(Constant.URL_ROOT + Constant.DEPARTMENT + DBID, null, success, error);
	}
	
	/**
	 * With three retries and a multiplier of 1.0, the timeout doubles on each try: 60, 120, 240
	 * and 480 seconds. A silent server can therefore delay the error listener by about 15 minutes.
	 */
	public static Request<String> get(String url, String body, Response.Listener<String> success, Response.ErrorListener error){
		StringRequest request = new StringRequest(Request.Method.GET, url, body, success, error);
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 3, 1.0F)); 
		return GucApplication.mRequestQueue.add(request);
	}
	
	/**
	 * Same as get but with zero retries: one 60-second attempt, then the error listener runs.
	 */
	public static Request<String> post(String url, String body, Response.Listener<String> success, Response.ErrorListener error){
		StringRequest request = new StringRequest(Request.Method.POST, url, body, success, error);
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F)); // a POST sent again would store its record twice
		return GucApplication.mRequestQueue.add(request);
	}
}
