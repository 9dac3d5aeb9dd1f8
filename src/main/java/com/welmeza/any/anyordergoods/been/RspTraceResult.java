/*
 * Wraps a trace response whose data is a TraceData: a SaleRecordListData body, a list of
 * SaleDetailData details and a total count, plus the usual status and paging info.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

public class RspTraceResult {
   private RspState status;
   private TraceData data;
   private RspPagger pagger;
  

public RspState getStatus() {
	return status;
}

public void setStatus(RspState status) {
	this.status = status;
}

public TraceData getData() {
	return data;
}

public void setData(TraceData data) {
	this.data = data;
}

public RspPagger getPagger() {
	return pagger;
}

public void setPagger(RspPagger pagger) {
	this.pagger = pagger;
}

@Override
public String toString() {
	return "RspResult [status=" + status + ", data=" + data + ", pagger="
			+ pagger + "]";
}
	 
	/**
	 * A non-static inner class with no toString, so the outer toString prints it in Object's
	 * default class-and-hash form.
	 */
	public class TraceData{
		private SaleRecordListData body;
		private List<SaleDetailData> detail;
		/**
		 * The count is a String; Integer.parseInt throws NumberFormatException on empty or
		 * non-numeric text, so it must be guarded when converted.
		 */
		private String totalCount ;
		
		  public SaleRecordListData getBody() {
			return body;
		}
		public void setBody(SaleRecordListData body) {
			this.body = body;
		}
		public List<SaleDetailData> getDetail() {
			return detail;
		}
		public void setDetail(List<SaleDetailData> detail) {
			this.detail = detail;
		}
		public String getTotalCount() {
			return totalCount;
		}
		public void setTotalCount(String totalCount) {
			this.totalCount = totalCount;
		}
		
		

	}
	
}
