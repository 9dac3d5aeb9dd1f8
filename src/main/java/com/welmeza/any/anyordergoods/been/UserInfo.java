/*
 * Profile of the signed-in user, Serializable so it can be put in an Intent or stored.
 */
package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;

/**
 * 用户资料
 */
public class UserInfo implements Serializable {
	private String id;
	private String loginName;
	private String phone;
	private String email;
	private String busEntName;
	private String contactName;
	private String areaCode;

	public String getId() {
		return id;
	}

	public String getLoginName() {
		return loginName;
	}

	/**
	 * Only loginName and areaCode have setters, so they are the only fields the app changes after
	 * parsing.
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getBusEntName() {
		return busEntName;
	}

	public String getContactName() {
		return contactName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
