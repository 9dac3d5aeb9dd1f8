/*
 * Keeps the resultStatus and result entries of a raw pay result map. Other keys are dropped, and a
 * missing key leaves its field null.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.Map;

/**
 * 支付宝PayTask.payV2返回的结果（resultStatus、result）
 */
public class AliPayResult {
	private String resultStatus;
	private String result;

	/**
	 * The map must not be null.
	 */
	public AliPayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
