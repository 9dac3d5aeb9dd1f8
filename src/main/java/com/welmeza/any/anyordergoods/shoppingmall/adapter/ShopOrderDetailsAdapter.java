/*
 * Binds the goods lines of one e-commerce order detail to list rows: each row shows a product
 * image loaded through Glide, the name, an "x"-prefixed quantity, a SpanUtil-built unit price and
 * the spec text. The adapter keeps the list reference it is given; addItemLast appends into that
 * same list object, refreshData swaps the reference, and both call notifyDataSetChanged so the
 * list view reads getCount and getView again.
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
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopOrderDetailsResult;
import com.welmeza.any.anyordergoods.shoppingmall.tools.SpanUtil;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

/**
 * 功能描述: 电商订单详情
 */
public class ShopOrderDetailsAdapter extends BaseAdapter {
    Context                                                     context;
    List<RspShopOrderDetailsResult.DataBean.OrderMsgBean.GoodCartsBean> list;
    /**
     * Built once and reused for every image load: centerInside scaling, with img_faild shown when
     * a load fails.
     */
    private RequestOptions                                      requestOptions;

    public ShopOrderDetailsAdapter(Context context, List<RspShopOrderDetailsResult.DataBean.OrderMsgBean.GoodCartsBean> list) {
        requestOptions = new RequestOptions()
                .centerInside()
                .error(R.drawable.img_faild);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getItem or getView for a
        // row.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void addItemLast(List<RspShopOrderDetailsResult.DataBean.OrderMsgBean.GoodCartsBean> datas) {
        // Null or empty input is ignored without a redraw; otherwise the items go onto the end of
        // the held list, which is the caller's own list if it came from the constructor.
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
        // The id is just the position, so it follows the row rather than the goods item after a
        // refresh or append.
        return position;
    }

    /**
     * 刷新ListView数据
     */
    public void refreshData(List<RspShopOrderDetailsResult.DataBean.OrderMsgBean.GoodCartsBean> newDatas) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // From here the adapter holds newDatas itself; null is accepted and shows zero rows.
        list = newDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and its ViewHolder tagged only when no recycled view is offered, so
        // every field below must be set on each call to overwrite what the previous row left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_order_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(list.get(position).getGoodImg()).apply(requestOptions).into(viewHolder.item_shop_confirm_order_details_img);
        viewHolder.item_shop_confirm_order_details_goodsname.setText(list.get(position).getGoodName());
        viewHolder.item_shop_confirm_order_details_count.setText("x" + list.get(position).getCount());
        // The price is built from two sections: "¥", which setRelSize is given 0.6f for, then the
        // price passed through AINYTools.subZeroAndDot1.
        SpanUtil.create().addSection("¥").setRelSize("¥", 0.6f)
                .addSection(AINYTools.subZeroAndDot1(list.get(position).getPrice()))
                .showIn(viewHolder.item_shop_confirm_order_details_unitprice);
        viewHolder.item_shop_confirm_order_details_spec.setText(list.get(position).getSpecInfo());
        return convertView;
    }

    public static class ViewHolder {
        ImageView item_shop_confirm_order_details_img;
        TextView  item_shop_confirm_order_details_goodsname;
        TextView  item_shop_confirm_order_details_count;
        TextView  item_shop_confirm_order_details_unitprice;
        TextView  item_shop_confirm_order_details_spec;

        public ViewHolder(View view) {
            this.item_shop_confirm_order_details_img = view.findViewById(R.id.item_shop_confirm_order_details_img);
            this.item_shop_confirm_order_details_goodsname = view.findViewById(R.id.item_shop_confirm_order_details_goodsname);
            this.item_shop_confirm_order_details_unitprice = view.findViewById(R.id.item_shop_confirm_order_details_unitprice);
            this.item_shop_confirm_order_details_count = view.findViewById(R.id.item_shop_confirm_order_details_count);
            this.item_shop_confirm_order_details_spec = view.findViewById(R.id.item_shop_confirm_order_details_spec);
        }
    }
}
