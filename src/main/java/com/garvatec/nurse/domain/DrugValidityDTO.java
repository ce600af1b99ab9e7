/*
 * Serializable data holder for drugname, stock_amount, unit_name, specification, in_date and two
 * date-named fields, each kept as a String.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

public class DrugValidityDTO extends BaseDTO{

	private String drugname; 
	/**
	 * stock_amount is text and needs parsing before numeric comparisons.
	 */
	private String stock_amount; 
	private String unit_name; 
	private String specification; 
	/**
	 * eff_date and effdate are separate fields with their own accessors; setting one leaves the
	 * other unchanged, so a reader must use whichever one was filled.
	 */
	private String eff_date; 
	private String in_date; 
	private String effdate;
	public String getDrugname() {
		return drugname;
	}
	public String getEff_date() {
		return eff_date;
	}
	public String getEffdate() {
		return effdate;
	}
	public String getIn_date() {
		return in_date;
	}
	public String getSpecification() {
		return specification;
	}
	public String getStock_amount() {
		return stock_amount;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public void setDrugname(String drugname) {
		this.drugname = drugname;
	}
	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}
	public void setEffdate(String effdate) {
		this.effdate = effdate;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public void setStock_amount(String stock_amount) {
		this.stock_amount = stock_amount;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	
}
