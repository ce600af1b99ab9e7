/*
 * Serializable data holder for one inpatient row: inpatient_no, admiss_times, name, sex,
 * dept_name, bed_no, doctor_name, diag_name, fyye, addmiss_status and admisss_date. All values are
 * Strings stored and returned without checks, so unset fields read back as null.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

public class PatientDTO extends BaseDTO {

	private String inpatient_no;
	/**
	 * admiss_times is text; parse it before any numeric use.
	 */
	private String admiss_times;
	private String name;
	private String sex;
	private String dept_name;
	private String fyye;
	/**
	 * Field and accessor names keep their spelling, addmiss_status and admisss_date, and differ
	 * from ArrearageDTo's admiss_date, so renaming either side breaks code that uses the exact
	 * names.
	 */
	private String addmiss_status;
	private String diag_name;
	private String admisss_date;
	private String bed_no;
	private String doctor_name;

	public String getInpatient_no() {
		return inpatient_no;
	}

	public void setInpatient_no(String inpatient_no) {
		this.inpatient_no = inpatient_no;
	}

	public String getAdmiss_times() {
		return admiss_times;
	}

	public void setAdmiss_times(String admiss_times) {
		this.admiss_times = admiss_times;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getFyye() {
		return fyye;
	}

	public void setFyye(String fyye) {
		this.fyye = fyye;
	}

	public String getAddmiss_status() {
		return addmiss_status;
	}

	public void setAddmiss_status(String addmiss_status) {
		this.addmiss_status = addmiss_status;
	}

	public String getDiag_name() {
		return diag_name;
	}

	public void setDiag_name(String diag_name) {
		this.diag_name = diag_name;
	}

	public String getAdmisss_date() {
		return admisss_date;
	}

	public void setAdmisss_date(String admisss_date) {
		this.admisss_date = admisss_date;
	}

	public String getBed_no() {
		return bed_no;
	}

	public void setBed_no(String bed_no) {
		this.bed_no = bed_no;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

}
