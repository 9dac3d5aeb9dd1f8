/*
 * Reply with a code, a message and a terminal group whose id is its only field.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 单点登录终端分组，code 200 成功
 */
public class RspSsoGetTerminalGroup {
	private int code;
	private String msg;
	private TerminalGroup data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public TerminalGroup getData() {
		return data;
	}

	public static class TerminalGroup {
		private String id;

		public String getId() {
			return id;
		}
	}
}
