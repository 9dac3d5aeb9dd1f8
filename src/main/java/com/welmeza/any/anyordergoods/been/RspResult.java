/*
 * Wraps a response whose data is a single String, alongside the status and paging info.
 */
package com.welmeza.any.anyordergoods.been;

public class RspResult {
   private RspState status;
   private String data;
   private RspPagger pagger;
  

	public RspState getStatus() {
		return status;
	}

	public void setStatus(RspState status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}


	public RspPagger getPagger() {
		return pagger;
	}

	public void setPagger(RspPagger pagger) {
		this.pagger = pagger;
	}

	/**
	 * Prints status, data and pagger in that order; a null data or pagger prints as "null".
	 */
	@Override
	public String toString() {
		return "RspResult [status=" + status + ", data=" + data + ", pagger="
				+ pagger + "]";
	}
}
