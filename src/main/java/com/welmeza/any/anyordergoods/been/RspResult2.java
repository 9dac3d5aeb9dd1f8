/*
 * Wraps a response whose data is a ResultData that gathers many optional values: an order number,
 * a sale id, a path, a code, an exist value, a server time, a download URL, help text, a version
 * and a BigDecimal price. Each field stays null until its setter runs. toString prints the data
 * through Object's default class-and-hash form, because ResultData does not override toString.
 */
package com.welmeza.any.anyordergoods.been;

import java.math.BigDecimal;

public class RspResult2 {
 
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

	@Override
	public String toString() {
		return "RspResult2 [status=" + status + ", data=" + data + ", pagger="
				+ pagger + "]";
	}

	/**
	 * A non-static inner class, so creating it directly needs an enclosing RspResult2 instance.
	 */
	public class ResultData{
   
	private String id;
	private String oddNumber; //订单单号
	private String saleId;
	private String path ;
	/**
	 * code and exist are Strings, so any flag meaning they carry has to be compared as text.
	 */
	private String code  ;  
	private String exist  ;  
	/**
	 * Server time is kept as raw text; nothing here parses it into a date.
	 */
	private String systemTime;
	private String downLoadUrl;
	private String help;
	private String version;
	/**
	 * BigDecimal keeps decimal amounts exact, unlike the double prices in CreateOrderResult;
	 * compare with compareTo, since equals also checks scale and treats 2.0 and 2.00 as different.
	 */
	private BigDecimal price;
     
	 
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getOddNumber() {
		return oddNumber;
	}

	public void setOddNumber(String oddNumber) {
		this.oddNumber = oddNumber;
	}

	public String getSaleId() {
		return saleId;
	}
	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getExist() {
		return exist;
	}
	public void setExist(String exist) {
		this.exist = exist;
	}
	public String getSystemTime() {
		return systemTime;
	}
	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}
	public String getDownLoadUrl() {
		return downLoadUrl;
	}
	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}
	public String getHelp() {
		return help;
	}
	public void setHelp(String help) {
		this.help = help;
	}
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
   
	 
	
}
	
}
