/*
 * Carries one response: the request URL plus either a result text or an ErrData, which RequestWrap
 * fills before posting it as Message.obj.
 */
package com.welmeza.any.anyordergoods.req;

public class RspData {
	/**
	 * 请求url
	 */
	private  String reqUrl;
	/**
	 * 请求返回结果
	 */
	private  String rspResult;
	
	/**
	 * 错误数据包
	 */
	private ErrData errData;
	public String getReqUrl() {
		return reqUrl;
	}
	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}
	public String getRspResult() {
		return rspResult;
	}
	public void setRspResult(String rspResult) {
		this.rspResult = rspResult;
	}
	public ErrData getErrData() {
		return errData;
	}
	public void setErrData(ErrData errData) {
		this.errData = errData;
	}
	
}
