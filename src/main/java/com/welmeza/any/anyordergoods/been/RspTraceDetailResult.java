/*
 * Wraps a trace-detail response: a status, a list of TraceDetailData, and paging info.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

public class RspTraceDetailResult {
   private RspState status;
   private List<TraceDetailData> data;
   private RspPagger pagger;
  

public RspState getStatus() {
	return status;
}

public void setStatus(RspState status) {
	this.status = status;
}

public List<TraceDetailData> getData() {
	return data;
}

public void setData(List<TraceDetailData> data) {
	this.data = data;
}

public RspPagger getPagger() {
	return pagger;
}

public void setPagger(RspPagger pagger) {
	this.pagger = pagger;
}

/**
 * Prints under the RspResult label like several sibling classes; each list element prints through
 * TraceDetailData's own toString.
 */
@Override
public String toString() {
	return "RspResult [status=" + status + ", data=" + data + ", pagger="
			+ pagger + "]";
}

	 
	 
	
	
}
