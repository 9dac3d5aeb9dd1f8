/*
 * Groups integer error codes 1 to 9 and the success code 200 under names, so a status can be
 * compared against constants.
 */
package com.welmeza.any.anyordergoods.req;

/**
 * Classes implementing this interface can use these constants unqualified.
 */
public interface HttpState {

	/**
	 * 未知错误。
	 */
	public static final int ERROR_UNKNOW = 1;
	/**
	 * 无网络。
	 */
	public static final int ERROR_NOT_NETWORK = 2;
	/**
	 * 服务器错误
	 */
	public static final int ERROR_SERVER = 3;
	/**
	 * 网络连接超时。
	 */
	public static final int ERROR_SOCKET_TIMEOUT = 4;
	/**
	 * 错误未经授权请求。
	 */
	public static final int ERROR_UNAUTHORIZED = 5;
	/**
	 * 错误重定向服务器。
	 */
	public static final int ERROR_REDIRECT = 6;
	/**
	 * 响应空。
	 */
	public static final int ERROR_RESPONSE_NULL = 7;

	/**
	 * 数据解析错误。
	 */
	public static final int ERROR_PARSE = 8;
	
	/**
	 * 异常连接。
	 */
	public static final int ERROR_NO_CONNECTION = 9;
	
	
	
	/**
	 * 正常请求
	 */
	 public static final int RQST_NOR = 200;

	
	 
	
}
