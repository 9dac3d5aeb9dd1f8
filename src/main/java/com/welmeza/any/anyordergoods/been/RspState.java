/*
 * Holds a response status as a numeric code and status, a message, a hasMoreInfo flag and a
 * moreInfomation text. It is the status field of the wrapper classes here other than
 * AdvertisementData, which has its own StatusBean. It is Serializable, and toString prints all
 * five fields.
 */
package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;

public class RspState implements Serializable {
	/**
	 * code and status are separate ints; the AdvertisementData sample shows code 200 with status
	 * 0, but nothing here interprets either value.
	 */
	private int code;
	private int status;
	private String message;
	private String moreInfomation;
	private boolean hasMoreInfo;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public boolean isHasMoreInfo() {
		return hasMoreInfo;
	}

	public void setHasMoreInfo(boolean hasMoreInfo) {
		this.hasMoreInfo = hasMoreInfo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMoreInfomation() {
		return moreInfomation;
	}

	public void setMoreInfomation(String moreInfomation) {
		this.moreInfomation = moreInfomation;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The output order differs from the field order: code, hasMoreInfo, message, moreInfomation,
	 * then status.
	 */
	@Override
	public String toString() {
		return "RspState [code=" + code + ", hasMoreInfo=" + hasMoreInfo
				+ ", message=" + message + ", moreInfomation=" + moreInfomation
				+ ", status=" + status + "]";
	}

}
