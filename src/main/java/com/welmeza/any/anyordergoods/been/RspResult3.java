/*
 * Reply that carries only a status, for calls that return no data.
 */
package com.welmeza.any.anyordergoods.been;

public class RspResult3 {
	private RspState status;

	public RspState getStatus() {
		return status;
	}

	public void setStatus(RspState status) {
		this.status = status;
	}
}
