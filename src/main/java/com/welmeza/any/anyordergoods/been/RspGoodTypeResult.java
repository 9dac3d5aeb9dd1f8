/*
 * Wraps a goods-type response as a status, a list of GoodSecondType and paging info.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

public class RspGoodTypeResult {
   private RspState status;
   private List<GoodSecondType> data;
   private RspPagger pagger;
  

public RspState getStatus() {
	return status;
}

public void setStatus(RspState status) {
	this.status = status;
}

public List<GoodSecondType> getData() {
	return data;
}

public void setData(List<GoodSecondType> data) {
	this.data = data;
}

public RspPagger getPagger() {
	return pagger;
}

public void setPagger(RspPagger pagger) {
	this.pagger = pagger;
}

/**
 * The printed label is RspResult, the same label RspResult, RspLoginResult and
 * RspTraceDetailResult use, so the text alone does not show which class produced it.
 */
@Override
public String toString() {
	return "RspResult [status=" + status + ", data=" + data + ", pagger="
			+ pagger + "]";
}



	
}
