/*
 * Wraps a response listing set-meal entries as a status, a list of SetMealData and an untyped
 * pagger. Each entry holds a business name and type, an int answer, a title and content, two ids,
 * a whole-number cash-back amount, voice, flow and monthly-fee texts, and a long creation time.
 * The classes implement Serializable and only store values, doing no parsing or checks.
 */
package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;
import java.util.List;

public class RspSetMealResult implements Serializable{

	private RspState status;
	private List<SetMealData> data;
	private Object pagger;

	public RspState getStatus() {
		return status;
	}

	public void setStatus(RspState status) {
		this.status = status;
	}

	public List<SetMealData> getData() {
		return data;
	}

	public void setData(List<SetMealData> data) {
		this.data = data;
	}

	public Object getPagger() {
		return pagger;
	}

	public void setPagger(Object pagger) {
		this.pagger = pagger;
	}

	/**
	 * A non-static inner class: it can only be created through an enclosing RspSetMealResult, and
	 * serializing it also writes out that outer object.
	 */
	public class SetMealData implements Serializable{

		private String businessName;
		private String businessType;
		/**
		 * Primitive int, so it reads 0 until set, and an unset value cannot be told from an
		 * explicit 0.
		 */
		private int answer;
		private String title;
		private String content;
		private String id;
		/**
		 * Fields from here on use underscore names, and their accessors keep them (for example
		 * getCash_back_money), unlike the camelCase fields above.
		 */
		private String make_money_business_dic_id;
		/**
		 * An int, so only whole amounts fit; a fractional value cannot be held here.
		 */
		private int cash_back_money;
		/**
		 * Voice, flow and monthly fee are all Strings, so they must be parsed before any
		 * arithmetic.
		 */
		private String voice_call;
		private String flow;
		private String monthly_fee;
		/**
		 * A long that reads 0 until its setter runs.
		 */
		private long create_time;

		public void setContent(String content){
			this.content = content;
		}
		public String getContent(){
			return this.content;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return this.id;
		}
		public void setBusinessName(String businessName){
			this.businessName = businessName;
		}
		public String getBusinessName(){
			return this.businessName;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return this.title;
		}
		public void setMake_money_business_dic_id(String make_money_business_dic_id){
			this.make_money_business_dic_id = make_money_business_dic_id;
		}
		public String getMake_money_business_dic_id(){
			return this.make_money_business_dic_id;
		}
		public void setCreate_time(long create_time){
			this.create_time = create_time;
		}
		public long getCreate_time(){
			return this.create_time;
		}
		public void setAnswer(int answer){
			this.answer = answer;
		}
		public int getAnswer(){
			return this.answer;
		}
		public void setBusinessType(String businessType){
			this.businessType = businessType;
		}
		public String getBusinessType(){
			return this.businessType;
		}
		public void setCash_back_money(int cash_back_money){
			this.cash_back_money = cash_back_money;
		}
		public int getCash_back_money(){
			return this.cash_back_money;
		}
		public void setVoice_call(String voice_call){
			this.voice_call = voice_call;
		}
		public String getVoice_call(){
			return this.voice_call;
		}
		public void setFlow(String flow){
			this.flow = flow;
		}
		public String getFlow(){
			return this.flow;
		}
		public void setMonthly_fee(String monthly_fee){
			this.monthly_fee = monthly_fee;
		}
		public String getMonthly_fee(){
			return this.monthly_fee;
		}
	}
}
