/*
 * Serializable response for a stock query: a status, a list of StockData entries and paging
 * details.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.io.Serializable;
import java.util.List;

public class RspStockList implements Serializable{
	private RspState status;
	private List<StockData> data;
	private RspPagger pagger;

	/**
	 * StockData does not override toString, so each listed entry prints as its class name and hash
	 * code. A null list prints as null.
	 */
	@Override
	public String toString() {
		return "RspStockList [status=" + status + ", data=" + data + ", pagger=" + pagger + "]";
	}

	public RspState getStatus() {
		return status;
	}
	public void setStatus(RspState status) {
		this.status = status;
	}
	public List<StockData> getData() {
		return data;
	}
	public void setData(List<StockData> data) {
		this.data = data;
	}
	public RspPagger getPagger() {
		return pagger;
	}
	public void setPagger(RspPagger pagger) {
		this.pagger = pagger;
	}
}
