/*
 * Serializable holder for an id, a type and an orgname, all Strings; id is text, so "10" sorts
 * before "9" unless parsed.
 */
package com.garvatec.nurse.domain;

import com.garvatec.nurse.base.BaseDTO;

public class OrganizationDTO extends BaseDTO{
	
	private String id;
	private String type;
	private String orgname;

	public String getId() {
		return id;
	}

	public String getOrgname() {
		return orgname;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public void setType(String type) {
		this.type = type;
	}
}
