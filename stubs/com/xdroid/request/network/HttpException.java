// Stand-in for the XDroidRequest library, written for this app: a failed request with its error code
// (1 unknown, 2 no network, 3 server, 4 timeout, 5 unauthorised, 6 redirect, 7 empty response, 8 parse, 9 no connection).
package com.xdroid.request.network;

public class HttpException extends Exception {
	private final int httpErrorCode;

	public HttpException(String message, int httpErrorCode) {
		super(message);
		this.httpErrorCode = httpErrorCode;
	}

	public int getHttpErrorCode() {
		return httpErrorCode;
	}

	@Override
	public String toString() {
		return "HttpException(" + httpErrorCode + "): " + getMessage();
	}
}
