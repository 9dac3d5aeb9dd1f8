/*
 * Wraps an area-list response: a status, a list of AreaListData from another package, and paging
 * info, with toString printing all three.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AreaListData;

public class RspAreaResult {
   private RspState status;
   private List<AreaListData> data;
   private RspPagger pagger;
  

	public RspState getStatus() {
		return status;
	}
	
	public void setStatus(RspState status) {
		this.status = status;
	}
		
	public List<AreaListData> getData() {
		return data;
	}
	
	public void setData(List<AreaListData> data) {
		this.data = data;
	}
	
	public RspPagger getPagger() {
		return pagger;
	}

	public void setPagger(RspPagger pagger) {
		this.pagger = pagger;
	}

	/**
	 * Each part prints through its own toString; RspState lists its fields, and a null part prints
	 * as "null".
	 */
	@Override
	public String toString() {
		return "RspAreaResult{" +
				"status=" + status +
				", data=" + data +
				", pagger=" + pagger +
				'}';
	}
}
