/*
 * Shows the goods of an order being confirmed, one row per cart bean with image, name, quantity,
 * unit price and line subtotal. getView reads each bean straight from the list and builds the two
 * price texts with SpanUtil, giving the yen sign a smaller relative size than the digits. The list
 * grows through addItemLast or is replaced by refreshData, and both redraw.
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
import com.welmeza.any.anyordergoods.shoppingmall.bean.GoodCartListBean;
import com.welmeza.any.anyordergoods.shoppingmall.tools.SpanUtil;
import com.welmeza.any.anyordergoods.tools.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

public class ShopConfirmOrderAdapter extends BaseAdapter {
    private Context context;
    private List<GoodCartListBean> list;
    /**
     * Shared by every image load: centerInside scaling, with img_faild shown when a load fails.
     */
    private RequestOptions requestOptions = new RequestOptions().centerInside().error(R.drawable.img_faild);

    public ShopConfirmOrderAdapter(Context context, List<GoodCartListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public void addItemLast(List<GoodCartListBean> datas) {
        // Appends only when both lists exist and the new one is non-empty; addAll mutates the list
        // object passed to the constructor or to refreshData.
        if ((list != null) && (datas != null) && (datas.size() > 0)) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    /**
     * Replaces the list reference with l, so a null l leaves the adapter showing no rows.
     */
    public void refreshData(List<GoodCartListBean> l) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list = l;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_confirm_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loading into a recycled ImageView replaces the request that view had for its previous
        // row, so an old image does not land in a new row.
        Glide.with(context).load(list.get(position).getGoodImgPath()).apply(requestOptions).into(holder.item_shop_confirm_order_img);

        holder.item_shop_confirm_order_goodsname.setText(list.get(position).getGoodsName());

        // Quantity is prefixed with x, so a count of 3 shows as x3.
        holder.item_shop_confirm_order_count.setText("x"+list.get(position).getCount());
        // The yen sign is added as its own section with relative size 0.6f, then the price text
        // produced by AINYTools.subZeroAndDot1.
        SpanUtil.create()
                .addSection("¥").setRelSize("¥", 0.6f)
                .addSection(AINYTools.subZeroAndDot1(list.get(position).getPrice()))
                .showIn(holder.item_shop_confirm_order_unitprice);

        // The subtotal passes price, count and 2 to DoubleUtil.mul and formats the result the same
        // way as the unit price, behind the same reduced yen sign.
        SpanUtil.create()
                .addSection("¥").setRelSize("¥", 0.6f)
                .addSection(AINYTools.subZeroAndDot1(DoubleUtil.mul(list.get(position).getPrice(),list.get(position).getCount(),2)))
                .showIn(holder.item_shop_confirm_order_subtotal);

        return convertView;
    }


    public static class ViewHolder {
        ImageView item_shop_confirm_order_img;
        TextView item_shop_confirm_order_goodsname;
        TextView item_shop_confirm_order_unitprice;
        TextView item_shop_confirm_order_subtotal;
        TextView item_shop_confirm_order_count;

        public ViewHolder(View view) {
            item_shop_confirm_order_img = view.findViewById(R.id.item_shop_confirm_order_img);
            item_shop_confirm_order_goodsname = view.findViewById(R.id.item_shop_confirm_order_goodsname);
            item_shop_confirm_order_unitprice = view.findViewById(R.id.item_shop_confirm_order_unitprice);
            item_shop_confirm_order_subtotal = view.findViewById(R.id.item_shop_confirm_order_subtotal);
            item_shop_confirm_order_count = view.findViewById(R.id.item_shop_confirm_order_count);
        }
    }

}
