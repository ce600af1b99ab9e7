/*
 * Serializable data holder for one entry with doctorname, order_name, specification, dose and
 * dose_unit, frequ_name, supply_name, a start and end time and a status_flag. Getters and setters
 * only store and return references, with no validation or conversion, so unset fields read back as
 * null.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

public class DoctorAdviceDTO extends BaseDTO{

	private String doctorname;
	private String dose;
	private String dose_unit;
	/**
	 * end_time and start_time are Strings, so ordering them compares text rather than times unless
	 * callers parse them first.
	 */
	private String end_time;
	private String frequ_name;
	private String order_name;
	private String specification;
	private String start_time;
	/**
	 * status_flag is a String; the class enforces no rule on its allowed values.
	 */
	private String status_flag;
	private String supply_name;
	public String getDoctorname() {
		return doctorname;
	}
	public String getDose() {
		return dose;
	}
	public String getDose_unit() {
		return dose_unit;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getFrequ_name() {
		return frequ_name;
	}
	public String getOrder_name() {
		return order_name;
	}
	public String getSpecification() {
		return specification;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getStatus_flag() {
		return status_flag;
	}
	public String getSupply_name() {
		return supply_name;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public void setDose(String dose) {
		this.dose = dose;
	}
	public void setDose_unit(String dose_unit) {
		this.dose_unit = dose_unit;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setFrequ_name(String frequ_name) {
		this.frequ_name = frequ_name;
	}
	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setStatus_flag(String status_flag) {
		this.status_flag = status_flag;
	}
	public void setSupply_name(String supply_name) {
		this.supply_name = supply_name;
	}
	
	
}
