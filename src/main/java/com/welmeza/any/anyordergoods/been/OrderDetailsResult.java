/*
 * Holds the parsed reply of an order-detail request: a status plus one DataBean that carries a
 * single order's goods, prices, state, contact parties and times. The class has no setters, so its
 * fields keep Java defaults (null, 0, 0.0) unless something fills them reflectively, such as a
 * JSON parser.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 订单详情（getOrderInfo）
 */
public class OrderDetailsResult {
	private RspState status;
	/**
	 * Stays null when the reply has no data object, so check it before reading its getters.
	 */
	private DataBean data;

	public RspState getStatus() {
		return status;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String goodsId;
		private double saleTotalPrices;
		private double salePrice;
		/**
		 * Quantity is a double, so it can be fractional; the total is its own field and is not
		 * derived here from salePrice times saleNum.
		 */
		private double saleNum;
		/**
		 * Numeric order state; this class gives its codes no meaning.
		 */
		private int orderState;
		private String servePhone;
		private String deliveryName;
		private String deliveryPhone;
		private String busName;
		private String busPhone;
		private String busAddress;
		private String orderCode;
		private String payType;
		/**
		 * Both times stay as raw strings and are neither parsed nor formatted here.
		 */
		private String createTime;
		private String payTime;

		public String getGoodsId() {
			return goodsId;
		}

		public double getSaleTotalPrices() {
			return saleTotalPrices;
		}

		public double getSalePrice() {
			return salePrice;
		}

		public double getSaleNum() {
			return saleNum;
		}

		public int getOrderState() {
			return orderState;
		}

		public String getServePhone() {
			return servePhone;
		}

		public String getDeliveryName() {
			return deliveryName;
		}

		public String getDeliveryPhone() {
			return deliveryPhone;
		}

		public String getBusName() {
			return busName;
		}

		public String getBusPhone() {
			return busPhone;
		}

		public String getBusAddress() {
			return busAddress;
		}

		public String getOrderCode() {
			return orderCode;
		}

		public String getPayType() {
			return payType;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getPayTime() {
			return payTime;
		}
	}
}
