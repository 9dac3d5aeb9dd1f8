/*
 * Login reply with a numeric code, a message and the user state on success.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 单点登录结果，code 200 成功，300 改用订货宝登录
 */
public class RspLoginState {
	private int code;
	private String msg;
	private UserState data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public UserState getData() {
		return data;
	}
}
