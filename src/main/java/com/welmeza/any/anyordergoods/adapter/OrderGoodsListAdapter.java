/*
 * Shows order goods in a ListView two per row: row n pairs items 2n and 2n+1 of the list, and
 * getCount reports half the item count rounded up. getView reuses a ViewHolder kept in the row's
 * tag, fills the left cell from item p and the right cell from item p2, and hides the right cell
 * when the list ends on an odd item. Prices come from the item's group prices and show as a red
 * amount followed by a styled sale unit. Tapping a cell opens the details screen for that item's
 * goods id. refreshData swaps in a new list and addItemLast appends to the current one, and both
 * then ask the list view to redraw.
 */
package com.welmeza.any.anyordergoods.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.ordergoods.OrderGoodsDetailsActivity;
import com.welmeza.any.anyordergoods.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read colors, load images with Glide and start the details activity.
     */
    Context context;
    /**
     * Backing item list; it is the caller's own list object, so addItemLast grows it in place and
     * the caller sees those items too.
     */
    List<OrderGoodsResult.DataBean> list;

    public OrderGoodsListAdapter(Context context, List<OrderGoodsResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counts rows, not items: two items per row plus one row for an odd leftover. For example,
        // 5 items give 5 / 2 + 1 = 3 rows and 4 items give 2; a null or empty list gives 0.
        if (list != null && list.size() > 0) {
            if (list.size() % 2 > 0) {
                return list.size() / 2 + 1;
            } else {
                return list.size() / 2;
            }
        }
        return 0;
    }

    public void addItemLast(List<OrderGoodsResult.DataBean> datas) {
        // Does nothing when either list is null or the new page is empty, so no redraw is
        // triggered for an empty page.
        if (list != null && datas != null && datas.size() > 0) {
            list.addAll(datas);
            this.notifyDataSetChanged();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates only when the list view has no recycled row to offer; the holder stored as the
        // tag spares repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ordergoodslist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Caps both images at the screen width and at twice that height; this does not depend on
        // the item but runs on every bind.
        int w = ScreenUtil.getScreenWidth(context);
        holder.ordergoodslist_item_img.setMaxWidth(w);
        holder.ordergoodslist_item_img2.setMaxWidth(w);
        holder.ordergoodslist_item_img.setMaxHeight(w * 2);
        holder.ordergoodslist_item_img2.setMaxHeight(w * 2);

        // Row n shows items 2n and 2n+1, so row 2 shows items 4 and 5.
        final int p = position * 2;
        final int p2 = p + 1;

        // True only for the final row of an odd-sized list: with 5 items, row 2 gives p = 4 and p2
        // = 5, which equals the size, so there is no right-hand item.
        if (list.size() % 2 == 1 && p2 == list.size()) {//最后一个的显示结果
            // INVISIBLE, unlike GONE, keeps the right cell's space in the layout; the other branch
            // sets it VISIBLE again because a recycled row may arrive hidden.
            holder.ordergoodslist_item_ll2.setVisibility(View.INVISIBLE);
            holder.ordergoodslist_item_ll2.setBackgroundColor(context.getResources().getColor(R.color.white));
            Glide.with(context).load(list.get(p).getGoodsImgUrl()).into(holder.ordergoodslist_item_img);
            holder.ordergoodslist_item_name.setText(list.get(p).getGoodsName());

            holder.ordergoodslist_item_productRegNum.setText("登记证号：" + list.get(p).getProductRegNum());//生产企业   登记证号

            holder.ordergoodslist_item_manufacturer.setText("生产厂家：" +list.get(p).getProEntName());//生产厂家

            // The #.## pattern drops trailing zeros and keeps at most two decimals, so 12.0 shows
            // as 12 and 3.456 as 3.46.
            DecimalFormat df = new DecimalFormat("#.##");
            // Cleared first so a recycled row does not keep the previous item's price when this
            // item has no group price of type 0.
            holder.ordergoodslist_item_price.setText("");
            if (list.get(p).getGroupPrice() != null && list.get(p).getGroupPrice().size() > 0) {
                // Each group price of type 0 rewrites the text, so when several match, the last
                // one in the list is the one shown.
                for (OrderGoodsResult.DataBean.GroupPriceBean bean : list.get(p).getGroupPrice()) {
                    if (bean != null && bean.getGroupType().equals("0")) {
                        // An amount that formats to -1 shows the inquiry hotline text in place of
                        // a price.
                        if (df.format(bean.getGroupMoney()).equals("-1")) {
                            holder.ordergoodslist_item_price.setText("询价热线：" + "4000-000-000");
                        } else {
                            // With amount 12.5 and unit box the text is ¥12.5/box: the red span
                            // covers ¥12.5 (indexes 0 to 5) and style3 covers /box (5 to the end).
                            String text = "¥" + df.format(bean.getGroupMoney());
                            SpannableString ss = new SpannableString(text + "/" + list.get(p).getSaleUnit());
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                            //这边是设置坐标
                            ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            //设置字体风格,可以是颜色-大小-风格等
                            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.style3);
                            //从text.length()开始到末尾的单位部分使用该风格
                            ss.setSpan(textAppearanceSpan, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //setText  显示效果
                            holder.ordergoodslist_item_price.setText(ss, TextView.BufferType.SPANNABLE);
                        }
                    }
                }
            }
            holder.ordergoods_type.setText(list.get(p).getGoodsType());

        } else {
            // Both cells are rebound here, the right cell from p2 and then the left cell from p,
            // since a recycled row can still hold any earlier pair.
            holder.ordergoodslist_item_ll2.setVisibility(View.VISIBLE);
            // Both cells get the background color here, which also undoes the white set on the
            // right cell when this view last showed an odd final row.
            holder.ordergoodslist_item_ll1.setBackgroundColor(context.getResources().getColor(R.color.background));
            holder.ordergoodslist_item_ll2.setBackgroundColor(context.getResources().getColor(R.color.background));
            Glide.with(context).load(list.get(p2).getGoodsImgUrl()).into(holder.ordergoodslist_item_img2);
            holder.ordergoodslist_item_name2.setText(list.get(p2).getGoodsName());

            holder.ordergoodslist_item_productRegNum2.setText("登记证号：" + list.get(p2).getProductRegNum());//生产企业   登记证号
            holder.ordergoodslist_item_manufacturer2.setText("生产厂家：" +list.get(p2).getProEntName());//生产厂家

            // This one formatter serves both cells in this branch.
            DecimalFormat df = new DecimalFormat("#.##");
            holder.ordergoodslist_item_price2.setText("");
            if (list.get(p2).getGroupPrice() != null && list.get(p2).getGroupPrice().size() > 0) {
                for (OrderGoodsResult.DataBean.GroupPriceBean bean : list.get(p2).getGroupPrice()) {
                    if (bean != null && bean.getGroupType().equals("0")) {
                        if (df.format(bean.getGroupMoney()).equals("-1")) {
                            holder.ordergoodslist_item_price2.setText("询价热线：" + "4000-000-000");
                        } else {
                            String text = "¥" + df.format(bean.getGroupMoney());
                            SpannableString ss = new SpannableString(text + "/" + list.get(p2).getSaleUnit());
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                            //这边是设置坐标
                            ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            //设置字体风格,可以是颜色-大小-风格等
                            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.style3);
                            //从text.length()开始到末尾的单位部分使用该风格
                            ss.setSpan(textAppearanceSpan, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //setText  显示效果
                            holder.ordergoodslist_item_price2.setText(ss, TextView.BufferType.SPANNABLE);
                        }
                    }
                }
            }
            holder.ordergoods_type2.setText(list.get(p2).getGoodsType());

            Glide.with(context).load(list.get(p).getGoodsImgUrl()).into(holder.ordergoodslist_item_img);
            holder.ordergoodslist_item_name.setText(list.get(p).getGoodsName());

            holder.ordergoodslist_item_productRegNum.setText("登记证号：" + list.get(p).getProductRegNum());//生产企业   登记证号
            holder.ordergoodslist_item_manufacturer.setText("生产厂家：" +list.get(p).getProEntName());//生产厂家

            // Cleared for the same reason as the right cell's price: a recycled row must not keep
            // an older price.
            holder.ordergoodslist_item_price.setText("");
            if (list.get(p).getGroupPrice() != null && list.get(p).getGroupPrice().size() > 0) {
                for (OrderGoodsResult.DataBean.GroupPriceBean bean : list.get(p).getGroupPrice()) {
                    if (bean != null && bean.getGroupType().equals("0")) {
                        if (df.format(bean.getGroupMoney()).equals("-1")) {
                            holder.ordergoodslist_item_price.setText("询价热线：" + "4000-000-000");
                        } else {
                            String text = "¥" + df.format(bean.getGroupMoney());
                            SpannableString ss = new SpannableString(text + "/" + list.get(p).getSaleUnit());
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                            //这边是设置坐标
                            ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            //设置字体风格,可以是颜色-大小-风格等
                            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.style3);
                            //从text.length()开始到末尾的单位部分使用该风格
                            ss.setSpan(textAppearanceSpan, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //setText  显示效果
                            holder.ordergoodslist_item_price.setText(ss, TextView.BufferType.SPANNABLE);

                        }
                    }
                }
            }
            holder.ordergoods_type.setText(list.get(p).getGoodsType());

        }


        // Listeners are set again on every bind so they capture this row's p and p2 rather than
        // the indexes from the view's earlier use.
        holder.ordergoodslist_item_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGoodsDetails(list.get(p).getGoodsId());
            }
        });

        holder.ordergoodslist_item_ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGoodsDetails(list.get(p2).getGoodsId());
            }
        });

        return convertView;
    }

    public void refreshData(List<OrderGoodsResult.DataBean> list) {
        // After this check the field is set to the given list in any case; the list is not copied,
        // so later changes by the caller show up on the next redraw.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * 商品详情页
     */
    private void openGoodsDetails(String goodsId) {
        // Both cells' listeners route here; the details screen is started from the adapter's
        // context with the goods id under the goodsId key.
        Intent in = new Intent(context, OrderGoodsDetailsActivity.class);
        in.putExtra("goodsId", goodsId);
        context.startActivity(in);
    }

    /**
     * Holds one row's child views for both cells, looked up once when the row is inflated; fields
     * ending in 2 belong to the right cell.
     */
    public static class ViewHolder {
        ImageView ordergoodslist_item_img, ordergoodslist_item_img2;

        TextView ordergoodslist_item_name,ordergoodslist_item_name2 ;

        TextView ordergoodslist_item_price, ordergoodslist_item_price2,
                ordergoodslist_item_type, ordergoodslist_item_type2 ;


        TextView ordergoodslist_item_productRegNum,ordergoodslist_item_productRegNum2 ;
        TextView  ordergoodslist_item_manufacturer,ordergoodslist_item_manufacturer2;

        TextView ordergoods_type,ordergoods_type2;
        TextView price_type,price_type2;


        LinearLayout ordergoodslist_item_ll1,
                ordergoodslist_item_ll2;

        public ViewHolder(View view) {

            ordergoodslist_item_img = view.findViewById(R.id.ordergoodslist_item_img);
            ordergoodslist_item_name = view.findViewById(R.id.ordergoodslist_item_name);
            ordergoodslist_item_price = view.findViewById(R.id.ordergoodslist_item_price);
            ordergoodslist_item_type = view.findViewById(R.id.ordergoodslist_item_type);
            ordergoodslist_item_productRegNum = view.findViewById(R.id.ordergoodslist_item_productRegNum);
            ordergoodslist_item_manufacturer = view.findViewById(R.id.ordergoodslist_item_manufacturer);
            ordergoods_type = view.findViewById(R.id.ordergoods_type);
            price_type = view.findViewById(R.id.price_type);

            ordergoodslist_item_img2 = view.findViewById(R.id.ordergoodslist_item_img2);
            ordergoodslist_item_name2 = view.findViewById(R.id.ordergoodslist_item_name2);
            ordergoodslist_item_price2 = view.findViewById(R.id.ordergoodslist_item_price2);
            ordergoodslist_item_type2 = view.findViewById(R.id.ordergoodslist_item_type2);
            ordergoodslist_item_productRegNum2 = view.findViewById(R.id.ordergoodslist_item_productRegNum2);
            ordergoodslist_item_manufacturer2 = view.findViewById(R.id.ordergoodslist_item_manufacturer2);
            ordergoods_type2 = view.findViewById(R.id.ordergoods_type2);
            price_type2 = view.findViewById(R.id.price_type2);

            ordergoodslist_item_ll1 = view.findViewById(R.id.ordergoodslist_item_ll1);
            ordergoodslist_item_ll2 = view.findViewById(R.id.ordergoodslist_item_ll2);


        }
    }
}
