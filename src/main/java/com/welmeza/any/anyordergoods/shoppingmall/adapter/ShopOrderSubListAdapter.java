/*
 * Supplies the goods of one order to a nested list; ShopOrderListAdapter creates one per order
 * row. Each goods row shows the product image through Glide, the name, a "¥"-prefixed unit price,
 * an "x"-prefixed quantity and the spec text. The held list is the caller's reference: addItemLast
 * appends to it and refreshData replaces it, and both call notifyDataSetChanged; a ViewHolder kept
 * in the row tag lets recycled rows skip view lookups.
 */
package com.welmeza.any.anyordergoods.shoppingmall.adapter;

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
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopOrderListResult;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

/**
 * 功能描述: 电商订单列表 子项
 */
public class ShopOrderSubListAdapter extends BaseAdapter {
    Context                                        context;
    List<RspShopOrderListResult.DataBean.GoodCartsBean> list;
    /**
     * Shared by every image load in this adapter: centerInside scaling, with img_faild shown if
     * loading fails.
     */
    private RequestOptions                               requestOptions;

    public ShopOrderSubListAdapter(Context context, List<RspShopOrderListResult.DataBean.GoodCartsBean> list) {
        requestOptions = new RequestOptions()
                .centerInside()
                .error(R.drawable.img_faild);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null goods list shows as an empty nested list instead of failing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void addItemLast(List<RspShopOrderListResult.DataBean.GoodCartsBean> datas) {
        if (list != null && datas != null && datas.size() > 0) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Typed form of getItem that saves callers a cast; it needs a valid position and a non-null
     * list.
     */
    public RspShopOrderListResult.DataBean.GoodCartsBean getItemDataBean(int position) {
        return list.get(position);
    }

    /**
     * 刷新ListView数据
     */
    public void refreshData(List<RspShopOrderListResult.DataBean.GoodCartsBean> newDatas) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The adapter now holds newDatas; null is accepted and gives zero rows.
        list = newDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and tagging happen only for a new row; a recycled row reuses its holder, so
        // every field below is overwritten on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_orderlist_sublist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(list.get(position).getGoodImg()).apply(requestOptions).into(viewHolder.item_shop_orderlist_sublist_img);
        viewHolder.item_shop_orderlist_sublist_goodsname.setText(list.get(position).getGoodName());
        // The price is plain text: "¥" joined to the subZeroAndDot1 result, with no span.
        viewHolder.item_shop_orderlist_sublist_unitprice.setText("¥" + AINYTools.subZeroAndDot1(list.get(position).getPrice()));
        viewHolder.item_shop_orderlist_sublist_count.setText("x" + (list.get(position).getCount()));
        viewHolder.item_shop_orderlist_sublist_spec.setText(list.get(position).getSpecInfo());
        return convertView;
    }

    /**
     * Holds the five child views of a goods row, found once per inflated row.
     */
    public static class ViewHolder {
        ImageView item_shop_orderlist_sublist_img;
        TextView  item_shop_orderlist_sublist_goodsname;
        TextView  item_shop_orderlist_sublist_count;
        TextView  item_shop_orderlist_sublist_unitprice;
        TextView  item_shop_orderlist_sublist_spec;

        public ViewHolder(View view) {
            this.item_shop_orderlist_sublist_img = view.findViewById(R.id.item_shop_orderlist_sublist_img);
            this.item_shop_orderlist_sublist_goodsname = view.findViewById(R.id.item_shop_orderlist_sublist_goodsname);
            this.item_shop_orderlist_sublist_unitprice = view.findViewById(R.id.item_shop_orderlist_sublist_unitprice);
            this.item_shop_orderlist_sublist_count = view.findViewById(R.id.item_shop_orderlist_sublist_count);
            this.item_shop_orderlist_sublist_spec = view.findViewById(R.id.item_shop_orderlist_sublist_spec);
        }
    }
}
