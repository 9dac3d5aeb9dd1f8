/*
 * Holds a WeChat prepay reply: a status plus the fields that an app payment request needs (app id,
 * partner id, prepay id, nonce, timestamp, signature). All of them stay strings exactly as
 * received.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 微信支付预付单（sendWeiXinPay）
 */
public class RspPayData {
	private RspState status;
	private PayData data;

	public RspState getStatus() {
		return status;
	}

	public PayData getData() {
		return data;
	}

	/**
	 * Prints the status and data through their own toString, so PayData's output is nested inside.
	 */
	@Override
	public String toString() {
		return "RspPayData [status=" + status + ", data=" + data + "]";
	}

	public static class PayData {
		private String appid;
		private String partnerid;
		private String prepayid;
		private String noncestr;
		private String timestamp;
		/**
		 * Signature as received; nothing here recomputes or checks it.
		 */
		private String sign;

		public String getAppid() {
			return appid;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}

		@Override
		public String toString() {
			return "PayData [appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid
					+ ", noncestr=" + noncestr + ", timestamp=" + timestamp + ", sign=" + sign + "]";
		}
	}
}
