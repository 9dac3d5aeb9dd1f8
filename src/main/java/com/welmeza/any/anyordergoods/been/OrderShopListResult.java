/*
 * Holds one page of shops: a status, the shop rows and the paging data used to ask for more.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

/**
 * 店铺列表（getOrgList）
 */
public class OrderShopListResult {
	private RspState status;
	private List<DataBean> data;
	private RspPagger pagger;

	public RspState getStatus() {
		return status;
	}

	public List<DataBean> getData() {
		return data;
	}

	public RspPagger getPagger() {
		return pagger;
	}

	public static class DataBean {
		/**
		 * Same id field that a goods entry carries, so shops and goods can be matched on it.
		 */
		private String busEntId;
		private String userType;
		private String orgName;
		private String address;

		public String getBusEntId() {
			return busEntId;
		}

		public String getUserType() {
			return userType;
		}

		public String getOrgName() {
			return orgName;
		}

		public String getAddress() {
			return address;
		}
	}
}
