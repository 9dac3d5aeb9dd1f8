/*
 * Fills rows of the ordergoodslist_item2 layout for a BaseQuickAdapter, which creates the rows,
 * holds the list and hands each record to convert with its holder. Each call shows the image,
 * name, maker name, first group price and goods type. It wraps the library holder in a small local
 * holder that reads the views from it. Unlike the plain RecyclerView adapter, it sets no click
 * handler here and fills an extra maker line.
 */
package com.welmeza.any.anyordergoods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsRecyclerViewAdapter2 extends BaseQuickAdapter<OrderGoodsResult.DataBean, BaseViewHolder>{
    private Context context;
    /**
     * Static, so it is shared by all instances, and every construction sets it back to 1.
     */
    public static int HEADER_NUMBER = 1;

    public GoodsRecyclerViewAdapter2(Context context, List<OrderGoodsResult.DataBean> list) {
        // The base class inflates this layout for each row and keeps the list for binding.
        super(R.layout.ordergoodslist_item2,list);
        HEADER_NUMBER = 1;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder2, OrderGoodsResult.DataBean dataBean) {
        // A new wrapper is built on every convert call, so the view lookups repeat for each bind.
        MyViewHolder holder=new MyViewHolder(holder2);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        holder.ordergoodslist_item_img.setMaxWidth(screenWidth);
        holder.ordergoodslist_item_img.setMaxHeight(screenWidth * 2);
        Glide.with(context).load(dataBean.getGoodsImgUrl()).apply(new RequestOptions().error(R.drawable.no_img)).into(holder.ordergoodslist_item_img);
        holder.ordergoodslist_item_name.setText(dataBean.getGoodsName());
        // Prefixed with the maker label, and a null name shows as "null" through string
        // concatenation.
        holder.ordergoodslist_item_company.setText("厂商："+dataBean.getProEntName());
        // With #.##, -1.0 prints "-1", and so does any value that rounds to it, such as -1.004,
        // while 8.25 prints "8.25".
        DecimalFormat df = new DecimalFormat("#.##");
        holder.ordergoodslist_item_price.setText("");
        if(dataBean.getGroupPrice()!=null){
            // Only the first group price is used. A null or empty list leaves the price text empty.
            if(dataBean.getGroupPrice().size()>0){
                // A price of -1 means the price is given on request
                if(df.format(dataBean.getGroupPrice().get(0).getGroupMoney()).equals("-1")){
                    holder.ordergoodslist_item_price.setText("询价热线：4000-000-000");
                }else{
                    String yuan = "¥"+df.format(dataBean.getGroupPrice().get(0).getGroupMoney());
                    // For "¥8.25" (5 chars) and unit "kg", the text "¥8.25/kg" has 8 chars, so
                    // chars 0 to 5 turn red and chars 5 to 8 take style3.
                    SpannableString ss = new SpannableString(yuan+"/"+dataBean.getSaleUnit());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, yuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new TextAppearanceSpan(context,R.style.style3),yuan.length(),ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.ordergoodslist_item_price.setText(ss, TextView.BufferType.SPANNABLE);
                }

            }
        }
        holder.ordergoods_type.setText(dataBean.getGoodsType());
    }

    /**
     * A plain holder, not a ViewHolder subclass, that covers only the views convert writes to.
     */
    class MyViewHolder{
        ImageView ordergoodslist_item_img;
        TextView ordergoodslist_item_name, ordergoodslist_item_price, ordergoodslist_item_company, ordergoods_type;
        public MyViewHolder(BaseViewHolder itemView) {
            ordergoodslist_item_img = itemView.getView(R.id.ordergoodslist_item_img);
            ordergoodslist_item_name = itemView.getView(R.id.ordergoodslist_item_name);
            ordergoodslist_item_price = itemView.getView(R.id.ordergoodslist_item_price);
            ordergoods_type = itemView.getView(R.id.ordergoodslist_item_type);
            ordergoodslist_item_company = itemView.getView(R.id.ordergoodslist_item_company);
        }
    }
}
