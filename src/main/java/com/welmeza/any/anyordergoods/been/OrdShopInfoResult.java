/*
 * Response with a status and one data object holding the invitation code and the QR code image
 * address.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 店铺分享码：邀请码与二维码图片地址；data 为空表示用户还没有店铺
 */
public class OrdShopInfoResult {
	private RspState status;
	private DataBean data;

	public RspState getStatus() {
		return status;
	}

	public DataBean getData() {
		return data;
	}

	/**
	 * Static nested so it can be created without an outer instance.
	 */
	public static class DataBean {
		private String invitationCode;
		private String qrcode;

		public String getInvitationCode() {
			return invitationCode;
		}

		public String getQrcode() {
			return qrcode;
		}
	}
}
