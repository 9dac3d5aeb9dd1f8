/*
 * Carries an order-creation response: a status, a ResultData with the order id and two prices, and
 * paging info, all held as plain fields with no checks.
 */
package com.welmeza.any.anyordergoods.been;

public class CreateOrderResult {
   private RspState status;
   private ResultData data;
   private RspPagger pagger;

 
 	public RspState getStatus() {
		return status;
	}

	public void setStatus(RspState status) {
		this.status = status;
	}

	public ResultData getData() {
		return data;
	}

	public void setData(ResultData data) {
		this.data = data;
	}

	public RspPagger getPagger() {
		return pagger;
	}

	public void setPagger(RspPagger pagger) {
		this.pagger = pagger;
	}


	
	/**
	 * A non-static inner class, so creating it directly needs an enclosing CreateOrderResult
	 * instance.
	 */
	public class ResultData {
	private String orderId;
	/**
	 * Prices are doubles, so amounts such as 0.1 are stored inexactly and need rounding before
	 * display or comparison.
	 */
	private double salePrice;
	private double saleTotalPrices;

 
	public double getSaleTotalPrices() {
		return saleTotalPrices;
	}
	public void setSaleTotalPrices(double saleTotalPrices) {
		this.saleTotalPrices = saleTotalPrices;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderld(String orderId) {
		this.orderId = orderId;
	}
      
	
	
}
	
}
