/*
 * Holds an order's details. ShopConfirmOrderActivity also parses its submit answer into this
 * shape, and reads only orderMsg.orderId from it to start payment. The data object nests the order
 * itself (status, total, pay type, times, note and goods lines) next to the delivery address.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 商城订单详情（提交订单也返回此结构）
 */
public class RspShopOrderDetailsResult {
    private RspState status;
    private DataBean data;

    public RspState getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderMsgBean orderMsg;
        private AddressInfoBean addressInfo;

        public OrderMsgBean getOrderMsg() {
            return orderMsg;
        }

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public static class OrderMsgBean {
            /**
             * ShopConfirmOrderActivity sends this id with the pay request right after a successful
             * submit.
             */
            private String orderId;
            private String orderNum;
            private int orderStatus;//0已取消 10待付款 20待发货 30已发货 40已收货 50已评价
            private double totalPrice;
            private String payType;//0微信 1支付宝
            private String addTime;
            private String payTime;
            private String msg;
            /**
             * Goods lines as ordered. This is a separate type from the cart's GoodCartListBean,
             * and image and name use different field names here (goodImg, goodName).
             */
            private List<GoodCartsBean> goodCarts;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public String getPayType() {
                return payType;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getMsg() {
                return msg;
            }

            public List<GoodCartsBean> getGoodCarts() {
                return goodCarts;
            }

            public static class GoodCartsBean {
                private String goodImg;
                private String goodName;
                private double price;
                private int count;
                private String specInfo;

                public String getGoodImg() {
                    return goodImg;
                }

                public String getGoodName() {
                    return goodName;
                }

                public double getPrice() {
                    return price;
                }

                public int getCount() {
                    return count;
                }

                public String getSpecInfo() {
                    return specInfo;
                }
            }
        }

        /**
         * Has the same three fields as RspGetAddressByIdResult.AddressInfoBean but is a separate
         * nested type.
         */
        public static class AddressInfoBean {
            private String trueName;
            private String mobile;
            private String areaInfo;

            public String getTrueName() {
                return trueName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAreaInfo() {
                return areaInfo;
            }
        }
    }
}
