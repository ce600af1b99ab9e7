/*
 * Holds a department's name and its patient list, whose type T the caller chooses.
 * DepartmentListAdapter reads only the name.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

/**
 * One ward and its patients, as getDeptPatList sends it.
 */
public class DepartmentDTO<T> extends BaseDTO {

	private String dept_name;
	private T patientList;

	public String getDept_name() {
		return dept_name;
	}

	public T getPatientList() {
		return patientList;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public void setPatientList(T patientList) {
		this.patientList = patientList;
	}
}
