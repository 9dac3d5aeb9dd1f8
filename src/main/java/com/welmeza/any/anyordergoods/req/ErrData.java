/*
 * Mutable pair of an error reason text and an integer error type, filled through setters.
 */
package com.welmeza.any.anyordergoods.req;

public class ErrData {
	
	/**
	 * 错误原因
	 */	
	private  String errReason;
	
	/**
	 * 错误类型
	 */
	private int errType;
	
	public ErrData(){
		
	}


	public String getErrReason() {
		return errReason;
	}


	public void setErrReason(String errReason) {
		this.errReason = errReason;
	}


	public int getErrType() {
		return errType;
	}


	public void setErrType(int errType) {
		this.errType = errType;
	}
	
	

}
