/*
 * Serializable data holder for one inpatient record with name, sex, bed_no, dept_name,
 * admiss_date, response_name and the amount fields depo_amount, all_amount and limitFee. Each
 * value, amounts and dates included, is held as a String, so callers must parse before arithmetic
 * or ordering, and fields left unset read back as null.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

public class ArrearageDTo extends BaseDTO {
	private String name;
	private String depo_amount;
	private String inpatient_no;
	private String admiss_date;
	private String all_amount;
	private String bed_no;
	private String dept_name;
	private String limitFee;
	private String response_name;
	private String sex;
	public String getAdmiss_date() {
		return admiss_date;
	}
	public String getAll_amount() {
		return all_amount;
	}
	public String getBed_no() {
		return bed_no;
	}
	public String getDepo_amount() {
		return depo_amount;
	}
	public String getDept_name() {
		return dept_name;
	}
	public String getInpatient_no() {
		return inpatient_no;
	}
	/**
	 * limitFee is the only camelCase field; like every accessor here, its getter and setter match
	 * the field name exactly.
	 */
	public String getLimitFee() {
		return limitFee;
	}
	public String getName() {
		return name;
	}
	public String getResponse_name() {
		return response_name;
	}
	public String getSex() {
		return sex;
	}
	public void setAdmiss_date(String admiss_date) {
		this.admiss_date = admiss_date;
	}
	public void setAll_amount(String all_amount) {
		this.all_amount = all_amount;
	}
	public void setBed_no(String bed_no) {
		this.bed_no = bed_no;
	}
	public void setDepo_amount(String depo_amount) {
		this.depo_amount = depo_amount;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public void setInpatient_no(String inpatient_no) {
		this.inpatient_no = inpatient_no;
	}
	public void setLimitFee(String limitFee) {
		this.limitFee = limitFee;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setResponse_name(String response_name) {
		this.response_name = response_name;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	
}
