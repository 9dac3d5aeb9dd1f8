/*
 * Wraps a login response: a status, a UserState as data, and paging info.
 */
package com.welmeza.any.anyordergoods.been;

public class RspLoginResult {
   private RspState status;
   private UserState data;
   private RspPagger pagger;
  

public RspState getStatus() {
	return status;
}

public void setStatus(RspState status) {
	this.status = status;
}

public UserState getData() {
	return data;
}

public void setData(UserState data) {
	this.data = data;
}

public RspPagger getPagger() {
	return pagger;
}

public void setPagger(RspPagger pagger) {
	this.pagger = pagger;
}

/**
 * Uses the same RspResult label as several sibling classes; the data part prints through
 * UserState's own toString.
 */
@Override
public String toString() {
	return "RspResult [status=" + status + ", data=" + data + ", pagger="
			+ pagger + "]";
}

	 
	
	
}
