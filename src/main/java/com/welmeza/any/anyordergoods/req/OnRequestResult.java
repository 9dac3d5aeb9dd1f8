/*
 * Callback receiving a request's body on success, or error details on failure.
 */
package com.welmeza.any.anyordergoods.req;

/**
 * http请求结果返回接口
 *
 */
public interface OnRequestResult {
	public void onRequestSuccess(String reqUrl, String result) ;
	
	public void onRequestFailed(int errCode,String errMsg);
}
