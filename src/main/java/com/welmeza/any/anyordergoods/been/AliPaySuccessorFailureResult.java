/*
 * Response that carries only a status object.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 支付结果查询/通知的应答（alipayPaySuccess、isWeiXinPaySuccess）
 */
public class AliPaySuccessorFailureResult {
	private RspState status;

	public RspState getStatus() {
		return status;
	}
}
