/*
 * Shows order goods two per row in a ListView built from the ordergoodslist_item2 layout: row n
 * pairs items 2n and 2n+1, getCount returns half the item count rounded up, and an odd last item
 * leaves the right cell hidden. Each cell shows an image that falls back to no_img when loading
 * fails, the name, a price built from the first group price only, and the goods type. Tapping a
 * cell opens the details screen for that item's goods id. refreshData replaces the list,
 * addItemLast appends to it, and both ask the list view to redraw.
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
import com.bumptech.glide.request.RequestOptions;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.ordergoods.OrderGoodsDetailsActivity;
import com.welmeza.any.anyordergoods.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsListAdapter2 extends BaseAdapter {

    Context context;
    /**
     * The caller's own list object; addItemLast appends to it in place.
     */
    List<OrderGoodsResult.DataBean> list;

    public OrderGoodsListAdapter2(Context context, List<OrderGoodsResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Rows hold two items each, so 7 items give 7 / 2 + 1 = 4 rows and 6 items give 3; a null
        // or empty list gives 0.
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
        // Skips the redraw when either list is null or the new page is empty.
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
        // Inflates only when no recycled row is offered; later binds reuse the holder stored in
        // the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ordergoodslist_item2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both images are capped at the screen width and twice that height on every bind.
        int w = ScreenUtil.getScreenWidth(context);
        holder.ordergoodslist_item_img.setMaxWidth(w);
        holder.ordergoodslist_item_img2.setMaxWidth(w);
        holder.ordergoodslist_item_img.setMaxHeight(w * 2);
        holder.ordergoodslist_item_img2.setMaxHeight(w * 2);

        // Row n maps to items 2n and 2n+1, so row 3 shows items 6 and 7.
        final int p = position * 2;
        final int p2 = p + 1;

        // Only the last row of an odd-sized list passes: with 7 items, row 3 gives p2 = 7, equal
        // to the size, so there is no right-hand item.
        if (list.size() % 2 == 1 && p2 == list.size()) {//最后一个的显示结果
            // INVISIBLE keeps the right cell's space; the other branch makes it VISIBLE again for
            // recycled rows that arrive hidden.
            holder.ordergoodslist_item_ll2.setVisibility(View.INVISIBLE);
            // When the image fails to load, the no_img drawable is shown instead.
            Glide.with(context).load(list.get(p).getGoodsImgUrl()).apply(new RequestOptions().error(R.drawable.no_img)).into(holder.ordergoodslist_item_img);
            holder.ordergoodslist_item_name.setText(list.get(p).getGoodsName());

            // The #.## pattern keeps at most two decimals and drops trailing zeros, so 8.50 shows
            // as 8.5.
            DecimalFormat df = new DecimalFormat("#.##");

            // Cleared first so a recycled row does not show an older price when this item has no
            // group prices.
            holder.ordergoodslist_item_price.setText("");
            if (list.get(p).getGroupPrice() != null && list.get(p).getGroupPrice().size() > 0) {
                // Only the first group price is read, whatever its type; an amount that formats to
                // -1 shows the inquiry hotline text instead of a price.
                if (df.format(list.get(p).getGroupPrice().get(0).getGroupMoney()).equals("-1")) {
                    holder.ordergoodslist_item_price.setText("询价热线：" + "4000-000-000");
                } else {
                    // With amount 8 and unit bag the text is ¥8/bag: the red span covers ¥8
                    // (indexes 0 to 2) and style3 covers /bag.
                    String text = "¥" + df.format(list.get(p).getGroupPrice().get(0).getGroupMoney());
                    SpannableString ss = new SpannableString(text + "/" + list.get(p).getSaleUnit());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                    ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.style3);
                    ss.setSpan(textAppearanceSpan, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.ordergoodslist_item_price.setText(ss, TextView.BufferType.SPANNABLE);
                }
            }
            holder.ordergoods_type.setText(list.get(p).getGoodsType());

        } else {
            // Both cells are rebound, right from p2 and then left from p, because a recycled row
            // may still show another pair.
            holder.ordergoodslist_item_ll2.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(p2).getGoodsImgUrl()).apply(new RequestOptions().error(R.drawable.no_img)).into(holder.ordergoodslist_item_img2);
            holder.ordergoodslist_item_name2.setText(list.get(p2).getGoodsName());

            // One formatter serves both cells in this branch.
            DecimalFormat df = new DecimalFormat("#.##");
            holder.ordergoodslist_item_price2.setText("");
            if (list.get(p2).getGroupPrice() != null && list.get(p2).getGroupPrice().size() > 0) {
                if (df.format(list.get(p2).getGroupPrice().get(0).getGroupMoney()).equals("-1")) {
                    holder.ordergoodslist_item_price2.setText("询价热线：" + "4000-000-000");
                } else {
                    String text = "¥" + df.format(list.get(p2).getGroupPrice().get(0).getGroupMoney());
                    SpannableString ss = new SpannableString(text + "/" + list.get(p2).getSaleUnit());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                    ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.style3);
                    ss.setSpan(textAppearanceSpan, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.ordergoodslist_item_price2.setText(ss, TextView.BufferType.SPANNABLE);
                }
            }
            holder.ordergoods_type2.setText(list.get(p2).getGoodsType());

            Glide.with(context).load(list.get(p).getGoodsImgUrl()).apply(new RequestOptions().error(R.drawable.no_img)).into(holder.ordergoodslist_item_img);
            holder.ordergoodslist_item_name.setText(list.get(p).getGoodsName());
            // Cleared so a recycled row does not keep the previous left-hand price.
            holder.ordergoodslist_item_price.setText("");
            if (list.get(p).getGroupPrice() != null && list.get(p).getGroupPrice().size() > 0) {
                if (df.format(list.get(p).getGroupPrice().get(0).getGroupMoney()).equals("-1")) {
                    holder.ordergoodslist_item_price.setText("询价热线：" + "4000-000-000");
                } else {
                    String text = "¥" + df.format(list.get(p).getGroupPrice().get(0).getGroupMoney());
                    SpannableString ss = new SpannableString(text + "/" + list.get(p).getSaleUnit());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                    ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.style3);
                    ss.setSpan(textAppearanceSpan, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //setText  显示效果
                    holder.ordergoodslist_item_price.setText(ss, TextView.BufferType.SPANNABLE);
                }
            }
            holder.ordergoods_type.setText(list.get(p).getGoodsType());

        }


        // Set on every bind so each listener captures this row's p and p2, not those of the view's
        // earlier use.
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
        // so the caller's later changes show up on the next redraw.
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
     * Holds one row's child views for both cells, looked up once at inflation; fields ending in 2
     * belong to the right cell.
     */
    public static class ViewHolder {
        ImageView ordergoodslist_item_img, ordergoodslist_item_img2;
        TextView ordergoodslist_item_name, ordergoodslist_item_name2;
        TextView ordergoodslist_item_price, ordergoodslist_item_price2,
                ordergoodslist_item_type, ordergoodslist_item_type2;

        TextView ordergoods_type, ordergoods_type2;

        LinearLayout ordergoodslist_item_ll1,
                ordergoodslist_item_ll2;

        public ViewHolder(View view) {
            ordergoodslist_item_img = view.findViewById(R.id.ordergoodslist_item_img);
            ordergoodslist_item_name = view.findViewById(R.id.ordergoodslist_item_name);
            ordergoodslist_item_price = view.findViewById(R.id.ordergoodslist_item_price);
            ordergoodslist_item_type = view.findViewById(R.id.ordergoodslist_item_type);
            // Bound to the same view id as ordergoodslist_item_type, so both fields refer to one
            // view, and the goods type is written there.
            ordergoods_type = view.findViewById(R.id.ordergoodslist_item_type);


            ordergoodslist_item_img2 = view.findViewById(R.id.ordergoodslist_item_img2);
            ordergoodslist_item_name2 = view.findViewById(R.id.ordergoodslist_item_name2);
            ordergoodslist_item_price2 = view.findViewById(R.id.ordergoodslist_item_price2);
            ordergoodslist_item_type2 = view.findViewById(R.id.ordergoodslist_item_type2);
            // Like the left cell, this shares its view id with ordergoodslist_item_type2, so the
            // right cell's goods type lands in that view.
            ordergoods_type2 = view.findViewById(R.id.ordergoodslist_item_type2);

            ordergoodslist_item_ll1 = view.findViewById(R.id.ordergoodslist_item_ll1);
            ordergoodslist_item_ll2 = view.findViewById(R.id.ordergoodslist_item_ll2);

        }
    }
}
