/*
 * Paging data shared by the list replies; only the total page count is kept, and it is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;

public class RspPagger implements Serializable {
	private int totalPage;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
