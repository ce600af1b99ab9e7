/*
 * Server address and endpoint paths for the app's HTTP calls. GucNetEnginClient joins URL_ROOT,
 * one path here and slash-separated arguments into each request URL. Paths ending in a slash
 * expect further segments, and several already carry APP_ID as their first segment.
 */
package com.garvatec.nurse.net;

public class Constant {
	public static final String PROTOCOL = "http://";
	/**
	 * Many endpoints below append this as a path segment. GucNetEnginClient keeps its own separate
	 * field with the same value, so changing this one alone does not change that one.
	 */
	public static final String APP_ID = "02";
	// the setting nurse.host points the app at another server
	public static final String HOSTNAME = System.getProperty("nurse.host", "203.0.113.10");
	public static final String PORT = ":8088";
	
	public static final String URL_ROOT = PROTOCOL + HOSTNAME + PORT;

	//获取机构版本url
	public static final String GETVERSION = "/publicservice/publicservice/getVersion/" + APP_ID;	
	//更新版本URL
	public static final String GETURL = "/publicService/publicservice/getAppURL/" + APP_ID + "/";
	//获取注册机构列表
	public static final String GETREGISTERORGANIZATION = "/publicservice/publicservice/getOrganization/" + APP_ID;
	//获取DBID
	public static final String GETDBID = "/publicService/publicservice/getDBID/" + APP_ID + "/";
	//获取科室信息(登录验证)
	public static final String HISDEPT = "/restful/nurse/nurserest/getHISDept/";
	//保存登录日志
	public static final String LOGINLOG = "/publicservice/publicservice/saveLog/" + APP_ID + "/";
	//获取所有在床病人
	public static final String PATIENTLIST = "/restful/nurse/nurserest/getPatientInfo/";
	//获取HIS账号
	public static final String HISCOUNT = "/restful/nurse/nurserest/getHISAccount/";
	//登录
	public static final String LOGIN = "/restful/nurse/nurserest/Login/";
	//注册
	public static final String REGISTER = "/restful/nurse/nurserest/Register/" + APP_ID + "/";
	//获取药品有效期
	public static final String DRUGVALIDITY = "/restful/nurse/nurserest/getEffItem/" + APP_ID + "/";
	//分页查询病人费用
	public static final String DRUGBILLQUERY = "/restful/nurse/nurserest/getPageNo/" + APP_ID + "/";
	//获取欠费的患者集合
	public static final String ARREARAGEPATIENTS = "/restful/nurse/nurserest/getlimitFee/" + APP_ID + "/";
	//执行情况查询
	public static final String ASDVICEEXECUTE = "/restful/nurse/nurserest/getPatientAdvice/";
	//医嘱查询
	public static final String DOCTORADVICE = "/restful/nurse/nurserest/getActList/" + APP_ID + "/";
	//医嘱提交
	public static final String ADVICESUBMIT = "/restful/nurse/nurserest/confirmAct";
	//医嘱执行
	public static final String ADVICEOK = "/restful/nurse/nurserest/getActCommit/" + APP_ID + "/";
	//获取科室患者List
	public static final String DEPARTMENT = "/restful/nurse/nurserest/getDeptPatList/";
	//提交三测重传
	public static final String ADDTHREETEST = "/restful/nurse/nurserest/submitNurseRecord";
	
	//交款接口
	public static final String GETBUREAUINFO = "/restful/bureau/BureauService/GetBureauInfo";
	
}
