/*
 * Holds an Alipay pay reply, whose single orderString is handed on to start payment.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 支付宝支付信息（sendAlipayPay）
 */
public class PayInfoBean {
	private RspState status;
	private DataBean data;

	public RspState getStatus() {
		return status;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String orderString;

		public String getOrderString() {
			return orderString;
		}
	}
}
