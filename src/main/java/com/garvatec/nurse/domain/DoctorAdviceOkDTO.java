/*
 * Serializable data holder that joins the patient fields name, inpatient_no, admiss_times and
 * bed_no with entry fields such as order_name, dose, dose_unit, specification, supply_name,
 * doctorname and start_time, plus enter_time, charge_amount, drug_occ, instant_flag and
 * act_order_no. Every value is a String and the accessors only store and return references, so
 * unset fields read back as null and numeric values need parsing by callers.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

public class DoctorAdviceOkDTO extends BaseDTO{

	private String admiss_times;
	private String name;
	private String inpatient_no;
	private String enter_time;
	/**
	 * charge_amount is text; joining "12.50" and "3" as Strings gives "12.503", so parse before
	 * summing.
	 */
	private String charge_amount;
	private String dose;
	private String dose_unit;
	private String start_time;
	private String order_name;
	private String specification;
	/**
	 * Unlike DoctorAdviceDTO, which has frequ_name, end_time and status_flag, this class has
	 * fre_name and neither of the other two; the classes share no code, so a change to one is not
	 * reflected in the other.
	 */
	private String fre_name;
	private String drug_occ;
	private String doctorname;
	/**
	 * instant_flag is a String; no allowed values are enforced here.
	 */
	private String instant_flag;
	private String act_order_no;
	private String bed_no;
	private String supply_name;
	public String getAct_order_no() {
		return act_order_no;
	}
	public String getAdmiss_times() {
		return admiss_times;
	}
	public String getBed_no() {
		return bed_no;
	}
	public String getCharge_amount() {
		return charge_amount;
	}
	public String getDoctorname() {
		return doctorname;
	}
	public String getDose() {
		return dose;
	}
	public String getDose_unit() {
		return dose_unit;
	}
	public String getDrug_occ() {
		return drug_occ;
	}
	public String getEnter_time() {
		return enter_time;
	}
	public String getFre_name() {
		return fre_name;
	}
	public String getInpatient_no() {
		return inpatient_no;
	}
	public String getInstant_flag() {
		return instant_flag;
	}
	public String getName() {
		return name;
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
	public String getSupply_name() {
		return supply_name;
	}
	public void setAct_order_no(String act_order_no) {
		this.act_order_no = act_order_no;
	}
	public void setAdmiss_times(String admiss_times) {
		this.admiss_times = admiss_times;
	}
	public void setBed_no(String bed_no) {
		this.bed_no = bed_no;
	}
	public void setCharge_amount(String charge_amount) {
		this.charge_amount = charge_amount;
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
	public void setDrug_occ(String drug_occ) {
		this.drug_occ = drug_occ;
	}
	public void setEnter_time(String enter_time) {
		this.enter_time = enter_time;
	}
	public void setFre_name(String fre_name) {
		this.fre_name = fre_name;
	}
	public void setInpatient_no(String inpatient_no) {
		this.inpatient_no = inpatient_no;
	}
	public void setInstant_flag(String instant_flag) {
		this.instant_flag = instant_flag;
	}
	public void setName(String name) {
		this.name = name;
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
	public void setSupply_name(String supply_name) {
		this.supply_name = supply_name;
	}
	
	
}
