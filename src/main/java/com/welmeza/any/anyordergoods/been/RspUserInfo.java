/*
 * Wraps a user-info response: a status, a UserInfo as data, and paging info.
 */
package com.welmeza.any.anyordergoods.been;

public class RspUserInfo {
   private RspState status;
   private UserInfo data;
   private RspPagger pagger;
  

	public RspState getStatus() {
		return status;
	}
	
	public void setStatus(RspState status) {
		this.status = status;
	}

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

	public RspPagger getPagger() {
		return pagger;
	}
	
	public void setPagger(RspPagger pagger) {
		this.pagger = pagger;
	}
	
	/**
	 * Labels the output with its own class name, unlike the wrappers that print as RspResult; the
	 * nested parts use their own toString.
	 */
	@Override
	public String toString() {
		return "RspUserInfo{" +
				"status=" + status +
				", data=" + data +
				", pagger=" + pagger +
				'}';
	}
}
