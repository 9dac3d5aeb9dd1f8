/*
 * Response shape for a paged list of subordinate users: a status, the list of entries and the
 * paging info, all read through getters. There are no setters or constructors, so each field stays
 * null unless something writes fields directly.
 */
package com.welmeza.any.anyordergoods.fragment.moudle;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 下级用户列表（分页）
 */
public class RspSubordinateUsersResult {
	private RspState status;
	private List<SubordinateUsers> data;
	private RspPagger pagger;

	public RspState getStatus() {
		return status;
	}

	public List<SubordinateUsers> getData() {
		return data;
	}

	public RspPagger getPagger() {
		return pagger;
	}

	public static class SubordinateUsers {
		private String userName;
		private String phone;

		public String getUserName() {
			return userName;
		}

		public String getPhone() {
			return phone;
		}
	}
}
