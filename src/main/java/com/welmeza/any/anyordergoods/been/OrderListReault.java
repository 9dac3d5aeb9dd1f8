/*
 * Holds one page of a shop's orders: a status, the order rows and paging data. Each row holds one
 * goods line with its unit price, quantity and stored total, which is enough to draw a list item
 * without fetching details.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

/**
 * 订单列表（getOrderListByBus）
 */
public class OrderListReault {
	private RspState status;
	/**
	 * Null or empty when the page has no orders.
	 */
	private List<DataBean> data;
	private RspPagger pagger;

	public RspState getStatus() {
		return status;
	}

	public List<DataBean> getData() {
		return data;
	}

	public RspPagger getPagger() {
		return pagger;
	}

	public static class DataBean {
		/**
		 * Key used to load the full order.
		 */
		private String orderId;
		private int orderState;
		private String goodsId;
		private String goodsName;
		private String goodsImgUrl;
		private double salePrice;
		private double saleNum;
		private double saleTotalPrices;

		public String getOrderId() {
			return orderId;
		}

		public int getOrderState() {
			return orderState;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsImgUrl() {
			return goodsImgUrl;
		}

		public double getSalePrice() {
			return salePrice;
		}

		public double getSaleNum() {
			return saleNum;
		}

		public double getSaleTotalPrices() {
			return saleTotalPrices;
		}
	}
}
