/*
 * Wraps a user-center response: a status, an RspUserInquiryCenter as data, and paging info. Unlike
 * most sibling wrappers it defines no toString, so printing it gives Object's default
 * class-and-hash form.
 */
package com.welmeza.any.anyordergoods.been;

public class RspUserCenterResult {
   private RspState status;
   private RspUserInquiryCenter data;
   private RspPagger pagger;
  

	

public RspState getStatus() {
	return status;
}

public void setStatus(RspState status) {
	this.status = status;
}

public RspUserInquiryCenter getData() {
	return data;
}

public void setData(RspUserInquiryCenter data) {
	this.data = data;
}

public RspPagger getPagger() {
	return pagger;
}

public void setPagger(RspPagger pagger) {
	this.pagger = pagger;
}
	 

	
}
