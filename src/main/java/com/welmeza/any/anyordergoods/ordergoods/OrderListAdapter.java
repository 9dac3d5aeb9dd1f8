/*
 * ListView adapter for the order list. Each row shows an image, the name, a state label, the unit
 * price times quantity, and the total. It also shows two action texts whose visibility and labels
 * depend on orderState. The click handlers read the label currently shown and call the matching
 * operationOrderInf method, so the labels set in getView decide which callback runs.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.OrderListReault;

import java.util.List;

/**
 * 订单列表适配器：每行一个订单，按订单状态显示两个操作按钮（与订单详情页相同）
 */
public class OrderListAdapter extends BaseAdapter {

    /** 订单操作回调 */
    public interface operationOrderInf {
        void cacel(String orderId);

        void see(String orderId);

        void remove(String orderId);

        /**
         * Receives the goods id, not the order id, so the same product can be ordered again.
         */
        void again(String goodsId);

        /**
         * Receives the row's total, unit price, quantity and order id for the payment step.
         */
        void pay(double saleTotalPrices, double salePrice, double num, String orderId);

        void confirm(String orderId);
    }

    /**
     * Indexed directly by orderState, so states run from 0 to 7.
     */
    private static final String[] STATES = {"待付款", "等待厂商发货", "厂商已发货", "服务点已签收", "服务点已发货", "顾客已签收", "交易取消", "交易过期"};
    private Context context;
    private List<OrderListReault.DataBean> list;
    private operationOrderInf operation;

    public OrderListAdapter(Context context, List<OrderListReault.DataBean> list, operationOrderInf operation) {
        this.context = context;
        this.list = list;
        this.operation = operation;
    }

    /** 刷新：保存调用者的列表对象本身 */
    public void updateListView(List<OrderListReault.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** 加载更多：追加到当前列表 */
    public void addItemLast(List<OrderListReault.DataBean> datas) {
        // Null or empty pages are ignored, and nothing is appended while no list is set; data is
        // appended into the list object last given to the constructor or updateListView.
        if (list != null && datas != null && datas.size() > 0) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every field and both listeners are set again
        // below to replace the previous order's data.
        if (convertView == null) {
            // Inflated without a parent, so the item root's layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, null);
        }
        final OrderListReault.DataBean bean = list.get(position);
        ImageView img = convertView.findViewById(R.id.order_list_item_img);
        final TextView operation1 = convertView.findViewById(R.id.order_list_item_operation1);
        final TextView operation2 = convertView.findViewById(R.id.order_list_item_operation2);
        Glide.with(context).load(bean.getGoodsImgUrl()).apply(new RequestOptions().error(R.drawable.no_img)).into(img);
        ((TextView) convertView.findViewById(R.id.order_list_item_name)).setText(bean.getGoodsName());
        ((TextView) convertView.findViewById(R.id.order_list_item_state)).setText(STATES[bean.getOrderState()]);
        ((TextView) convertView.findViewById(R.id.order_list_item_price)).setText("¥" + bean.getSalePrice() + " x " + bean.getSaleNum());
        ((TextView) convertView.findViewById(R.id.order_list_item_total)).setText("合计：¥" + bean.getSaleTotalPrices());

        int state = bean.getOrderState();
        // State 1 hides both actions, and states 6 and above hide the first action.
        operation1.setVisibility(state == 1 || state >= 6 ? View.GONE : View.VISIBLE);
        operation2.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        // Resulting actions: state 0 gives cancel and pay; state 1 gives none; states 2 to 4 give
        // logistics and confirm receipt; state 5 gives logistics and buy again; state 6 and above
        // give delete only.
        operation1.setText(state == 0 ? "取消订单" : "查看物流");
        operation2.setText(state == 0 ? "付款" : state == 5 ? "再次购买" : state >= 6 ? "删除订单" : "确认收货");
        operation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made from the label, not the state, so any change to a label in
                // getView must be matched here.
                if (operation1.getText().toString().equals("取消订单")) {
                    operation.cacel(bean.getOrderId());
                } else {
                    operation.see(bean.getOrderId());
                }
            }
        });
        operation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any label not listed here does nothing.
                switch (operation2.getText().toString()) {
                    case "付款":
                        operation.pay(bean.getSaleTotalPrices(), bean.getSalePrice(), bean.getSaleNum(), bean.getOrderId());
                        break;
                    case "再次购买":
                        operation.again(bean.getGoodsId());
                        break;
                    case "删除订单":
                        operation.remove(bean.getOrderId());
                        break;
                    case "确认收货":
                        operation.confirm(bean.getOrderId());
                        break;
                }
            }
        });
        return convertView;
    }
}
