/*
 * Registration reply: numeric code and a message for the user.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 单点登录注册结果，code 200 成功
 */
public class RspRegisterResult {
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
