/*
 * Wraps a response as a status, a MakeMoneyOPenState and an untyped pagger. The data object
 * carries an int openState, two String ids and a list of Business entries, each a type and name
 * pair. The outer class and both inner classes implement Serializable and only store what is set
 * on them.
 */
package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;
import java.util.List;

public class RspMakeMoneyOpenState implements Serializable{

	   private RspState status;
   private MakeMoneyOPenState data;
   /**
    * Typed as Object, so its runtime type must be checked before use.
    */
   private Object pagger;

	public RspState getStatus() {
		return status;
	}

	public void setStatus(RspState status) {
		this.status = status;
	}

	public MakeMoneyOPenState getData() {
		return data;
	}

	public void setData(MakeMoneyOPenState data) {
		this.data = data;
	}

	public Object getPagger() {
		return pagger;
	}

	public void setPagger(Object pagger) {
		this.pagger = pagger;
	}

	/**
	 * A non-static inner class: each instance keeps a hidden reference to its enclosing
	 * RspMakeMoneyOpenState, so serializing it writes out that outer object too.
	 */
	public class MakeMoneyOPenState implements Serializable{
		private String areaSetId;
		private String shopBusId;
		/**
		 * Primitive int that reads 0 until set, so a 0 cannot show whether a value was ever
		 * provided.
		 */
		private int openState;
		private List<Business> business;



		public int getOpenState() {
			return openState;
		}

		public void setOpenState(int openState) {
			this.openState = openState;
		}

		public String getAreaSetId() {
			return areaSetId;
		}

		public void setAreaSetId(String areaSetId) {
			this.areaSetId = areaSetId;
		}

		public List<Business> getBusiness() {
			return business;
		}

		public void setBusiness(List<Business> business) {
			this.business = business;
		}

		public String getShopBusId() {
			return shopBusId;
		}

		public void setShopBusId(String shopBusId) {
			this.shopBusId = shopBusId;
		}
	}

	/**
	 * Also a non-static inner class, so creating or serializing a Business needs and carries an
	 * enclosing outer instance.
	 */
	public class Business implements Serializable{
		private String businessType;
		private String businessName;

		public void setBusinessType(String businessType){
			this.businessType = businessType;
		}
		public String getBusinessType(){
			return this.businessType;
		}
		public void setBusinessName(String businessName){
			this.businessName = businessName;
		}
		public String getBusinessName(){
			return this.businessName;
		}
	}
}
