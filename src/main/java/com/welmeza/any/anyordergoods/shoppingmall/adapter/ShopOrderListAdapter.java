/*
 * Renders a list of e-commerce orders, one row per order, and sends button taps to the
 * ShopOrderListInf given at construction. getView writes the order number and total, fills the
 * row's nested MyListView with a new ShopOrderSubListAdapter over that order's goods, then
 * switches on the order status. The switch picks the status label, the due or paid line, the
 * operation button text and whether the second button shows. It also fixes a type code that the
 * operation button's click handler later uses to choose between payment and operation. addItemLast
 * and refreshData change the data and then call notifyDataSetChanged.
 */
package com.welmeza.any.anyordergoods.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.myview.MyListView;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopOrderListResult;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

/**
 * 功能描述: 电商订单列表
 */
public class ShopOrderListAdapter extends BaseAdapter {
    Context                                  context;
    List<RspShopOrderListResult.DataBean> list;
    /**
     * May be null; both click handlers check it, so without a callback the buttons do nothing.
     */
    private ShopOrderListInf                 shopOrderListInf;

    public ShopOrderListAdapter(Context context, List<RspShopOrderListResult.DataBean> list, ShopOrderListInf shopOrderListInf) {
        this.context = context;
        this.list = list;
        this.shopOrderListInf = shopOrderListInf;
    }

    @Override
    public int getCount() {
        if (list != null) {
            // A null list gives zero rows, so getItem, getItemOrderId and getView are not reached
            // for it.
            return list.size();
        }
        return 0;
    }

    public void addItemLast(List<RspShopOrderListResult.DataBean> datas) {
        if (list != null && datas != null && datas.size() > 0) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public String getItemOrderId(int position) {
        // Returns the order id, the value passed to the callback, not the order number shown in
        // the row's text.
        return list.get(position).getOrderId();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 刷新ListView数据
     */
    public void refreshData(List<RspShopOrderListResult.DataBean> newDatas) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // After this the adapter holds newDatas itself; later appends go into that list.
        list = newDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_orderlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_shop_orderlist_orderid.setText("订单号：" + list.get(position).getOrderNum());
        //订单商品列表
        viewHolder.item_shop_orderlist_sublist.setEnabled(false);
        // The nested goods list is disabled and not clickable, so it does not act on taps inside
        // an order row.
        viewHolder.item_shop_orderlist_sublist.setClickable(false);
        // A new sub-adapter is made on every bind, since a recycled row may still hold another
        // order's goods.
        viewHolder.item_shop_orderlist_sublist.setAdapter(new ShopOrderSubListAdapter(context, list.get(position).getGoodCarts()));
        viewHolder.item_shop_orderlist_totalprice.setText("总价：" + " ¥" + AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()));
        // 0已取消，10待付款，20待发货，30已发货，40已收货，50已完成已评价，其他已完成
        //操作 1支付；2收货；0重新购买
        final int type;
        // Example: status 10 gives the pending-payment label, hides the second button, shows the
        // total as the due amount and sets type 1; status 30 shows the second button and sets type
        // 2; every other value, listed or not, sets type 0.
        switch (list.get(position).getOrderStatus()) {
            case 0:
                viewHolder.item_shop_orderlist_orderstate.setText("已取消");
                // Each case sets visibility on its own, so a recycled row that showed the button
                // for status 30 does not keep it.
                viewHolder.item_shop_orderlist_addtocart.setVisibility(View.INVISIBLE);
                viewHolder.item_shop_orderlist_operation.setText("加入购物车");
                // A cancelled order shows a fixed due amount of 0, not its total.
                viewHolder.item_shop_orderlist_subtotal.setText("需付款： ¥" + 0);
                type = 0;
                break;
            case 10:
                viewHolder.item_shop_orderlist_orderstate.setText("待付款");
                viewHolder.item_shop_orderlist_addtocart.setVisibility(View.INVISIBLE);
                viewHolder.item_shop_orderlist_operation.setText("付款");
                viewHolder.item_shop_orderlist_subtotal.setText("需付款： ¥" + AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()));
                type = 1;
                break;
            case 20:
                viewHolder.item_shop_orderlist_orderstate.setText("待发货");
                viewHolder.item_shop_orderlist_addtocart.setVisibility(View.INVISIBLE);
                viewHolder.item_shop_orderlist_operation.setText("加入购物车");
                viewHolder.item_shop_orderlist_subtotal.setText("实付款： ¥" + AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()));
                type = 0;
                break;
            case 30:
                viewHolder.item_shop_orderlist_orderstate.setText("已发货");
                viewHolder.item_shop_orderlist_addtocart.setVisibility(View.VISIBLE);
                viewHolder.item_shop_orderlist_operation.setText("收货");
                viewHolder.item_shop_orderlist_subtotal.setText("实付款： ¥" + AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()));
                type = 2;
                break;
            case 40:
                viewHolder.item_shop_orderlist_orderstate.setText("已收货");
                viewHolder.item_shop_orderlist_addtocart.setVisibility(View.INVISIBLE);
                viewHolder.item_shop_orderlist_operation.setText("加入购物车");
                viewHolder.item_shop_orderlist_subtotal.setText("实付款： ¥" + AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()));
                type = 0;
                break;
            case 50:
                viewHolder.item_shop_orderlist_orderstate.setText("已完成，已评价");
                viewHolder.item_shop_orderlist_addtocart.setVisibility(View.INVISIBLE);
                viewHolder.item_shop_orderlist_operation.setText("加入购物车");
                viewHolder.item_shop_orderlist_subtotal.setText("实付款： ¥" + AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()));
                type = 0;
                break;
            default:
                viewHolder.item_shop_orderlist_orderstate.setText("已完成");
                viewHolder.item_shop_orderlist_addtocart.setVisibility(View.INVISIBLE);
                viewHolder.item_shop_orderlist_operation.setText("加入购物车");
                viewHolder.item_shop_orderlist_subtotal.setText("实付款： ¥" + AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()));
                type = 0;
                break;
        }
        // This button always sends code 0 for the row's order, and only status 30 makes it
        // visible.
        viewHolder.item_shop_orderlist_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopOrderListInf != null) {
                    // position is captured at bind time but the list is read at tap time, so the
                    // id comes from whatever list the adapter holds when tapped.
                    shopOrderListInf.operation(list.get(position).getOrderId(), 0);
                }
            }
        });
        viewHolder.item_shop_orderlist_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopOrderListInf != null) {
                    // type is final so the anonymous listener can capture it; code 1, set only for
                    // status 10, calls payment with the total formatted as a string, and codes 0
                    // and 2 go to operation.
                    if (type == 1) {
                        shopOrderListInf.payment(AINYTools.subZeroAndDot1(list.get(position).getTotalPrice()), list.get(position).getOrderId());
                    } else {
                        shopOrderListInf.operation(list.get(position).getOrderId(), type);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Receives every button action from the rows: operation gets the order id with code 0 or 2
     * from this adapter, and payment gets the formatted total and the order id.
     */
    public interface ShopOrderListInf {
        void operation(String orderId, int type);

        /**
         * @param amount  实际需要支付的金额
         * @param orderId
         */
        void payment(String amount, String orderId);
    }

    /**
     * Caches the seven child views of one order row, found once when the row is inflated.
     */
    public static class ViewHolder {
        MyListView item_shop_orderlist_sublist;
        TextView   item_shop_orderlist_addtocart;
        TextView   item_shop_orderlist_orderid;
        TextView   item_shop_orderlist_orderstate;
        TextView   item_shop_orderlist_subtotal;
        TextView   item_shop_orderlist_totalprice;
        TextView   item_shop_orderlist_operation;

        public ViewHolder(View view) {
            this.item_shop_orderlist_sublist = view.findViewById(R.id.item_shop_orderlist_sublist);
            this.item_shop_orderlist_addtocart = view.findViewById(R.id.item_shop_orderlist_addtocart);
            this.item_shop_orderlist_subtotal = view.findViewById(R.id.item_shop_orderlist_subtotal);
            this.item_shop_orderlist_totalprice = view.findViewById(R.id.item_shop_orderlist_totalprice);
            this.item_shop_orderlist_orderstate = view.findViewById(R.id.item_shop_orderlist_orderstate);
            this.item_shop_orderlist_operation = view.findViewById(R.id.item_shop_orderlist_operation);
            this.item_shop_orderlist_orderid = view.findViewById(R.id.item_shop_orderlist_orderid);
        }
    }
}
