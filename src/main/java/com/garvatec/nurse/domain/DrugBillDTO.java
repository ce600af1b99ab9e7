/*
 * Serializable holder of three String values, pageNo, submitTime and type; pageNo is text too, so
 * a caller paging with it must parse and increment it itself.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

public class DrugBillDTO extends BaseDTO{

	private String pageNo;
	private String submitTime;
	private String type; 
	public String getPageNo() {
		return pageNo;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public String getType() {
		return type;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
