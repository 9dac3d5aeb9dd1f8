/*
 * List adapter over shop entries that shows each shop's name and address. Tapping a row opens
 * OrderShopActivity for that shop, passing its business id, its user type as text and its name.
 * refreshData swaps in a new list and addItemLast appends to the current one in place; both notify
 * the list view.
 */
package com.welmeza.any.anyordergoods.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.OrderShopListResult;
import com.welmeza.any.anyordergoods.ordergoods.OrderShopActivity;

import java.util.List;

/**
 * 店铺列表适配器，点击店铺进入该店铺的商品页
 */
public class OrderShopListAdapter extends BaseAdapter {

    Context context;
    /**
     * The list is held by reference, not copied, so addItemLast also changes the caller's list.
     */
    List<OrderShopListResult.DataBean> list;

    public OrderShopListAdapter(Context context, List<OrderShopListResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /** 刷新，null时清空 */
    public void refreshData(List<OrderShopListResult.DataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /** 加载更多，追加到当前列表 */
    public void addItemLast(List<OrderShopListResult.DataBean> datas) {
        // When no list is set, or the new page is null or empty, nothing is appended and no
        // refresh happens.
        if (list != null && datas != null && datas.size() > 0) {
            list.addAll(datas);
            this.notifyDataSetChanged();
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
        if (convertView == null) {
            // Rows are inflated without a parent and reused through convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_shop_list_item, null);
        }
        final OrderShopListResult.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.order_shop_list_item_name)).setText(bean.getOrgName());
        ((TextView) convertView.findViewById(R.id.order_shop_list_item_address)).setText(bean.getAddress());
        // The listener is set again on every bind so a reused row opens the shop it now shows,
        // through the bean captured for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderShopActivity.class);
                intent.putExtra("busEntId", bean.getBusEntId());
                // The user type is sent as a string: a value of 2 becomes "2".
                intent.putExtra("userType", bean.getUserType() + "");
                intent.putExtra("orgName", bean.getOrgName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
