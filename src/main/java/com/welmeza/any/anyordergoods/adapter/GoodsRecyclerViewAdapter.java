/*
 * Binds a list of goods records to RecyclerView rows. Each row shows a Glide-loaded image, the
 * name, the first group price and the goods type, and tapping the row's layout opens the details
 * activity for that goods id. The adapter holds the list it is given by reference, so addItemLast
 * appends into the caller's list, while refreshData swaps in another list. Both then ask for every
 * row to be rebound, and getItemCount treats a null list as empty.
 */
package com.welmeza.any.anyordergoods.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.ordergoods.OrderGoodsDetailsActivity;
import com.welmeza.any.anyordergoods.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsRecyclerViewAdapter extends RecyclerView.Adapter<GoodsRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    /**
     * May be null after construction or refreshData, in which case getItemCount reports zero rows
     * and addItemLast does nothing.
     */
    List<OrderGoodsResult.DataBean> list;

    public GoodsRecyclerViewAdapter(Context context, List<OrderGoodsResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ordergoodslist_item2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Caps the image at the screen width and twice that in height, so a 1080 px wide screen
        // allows at most 1080 by 2160.
        holder.ordergoodslist_item_img.setMaxWidth(screenWidth);
        holder.ordergoodslist_item_img.setMaxHeight(screenWidth * 2);
        // Glide loads the URL asynchronously and shows no_img if the load fails.
        Glide.with(context).load(list.get(position).getGoodsImgUrl()).apply(new RequestOptions().error(R.drawable.no_img)).into(holder.ordergoodslist_item_img);
        holder.ordergoodslist_item_name.setText(list.get(position).getGoodsName());
        // The #.## pattern keeps at most two decimals and drops trailing zeros, so 12.50 prints as
        // "12.5", 3.0 as "3" and -1.0 as "-1", the string tested below.
        DecimalFormat df = new DecimalFormat("#.##");
        // Only the first group price is shown. A null or empty price list leaves the price text
        // empty.
        holder.ordergoodslist_item_price.setText("");
        if(list.get(position).getGroupPrice()!=null){
            if(list.get(position).getGroupPrice().size()>0){
                // A price of -1 means the price is given on request
                if(df.format(list.get(position).getGroupPrice().get(0).getGroupMoney()).equals("-1")){
                    holder.ordergoodslist_item_price.setText("询价热线：4000-000-000");
                }else{
                    String yuan = "¥"+df.format(list.get(position).getGroupPrice().get(0).getGroupMoney());
                    SpannableString ss = new SpannableString(yuan+"/"+list.get(position).getSaleUnit());
                    // For a price of 12.5 and unit "box", yuan is "¥12.5" (5 chars) and the text
                    // is "¥12.5/box" (9 chars), so chars 0 to 5 turn red and chars 5 to 9, the
                    // slash and unit, take style3.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, yuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new TextAppearanceSpan(context,R.style.style3),yuan.length(),ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.ordergoodslist_item_price.setText(ss, TextView.BufferType.SPANNABLE);
                }

            }
        }
        holder.ordergoods_type.setText(list.get(position).getGoodsType());
        // The handler reads the item at the position this row was bound with, looked up in the
        // list when the tap happens.
        holder.ordergoodslist_item_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetails(list.get(position).getGoodsId());
            }
        });
    }

    @Override
    public int getItemCount() {
        if(list!=null){
            return list.size();
        }else {
            return 0;
        }
    }

    /**
     * Appends only when the held list is non-null and list2 is non-null and non-empty, and
     * otherwise sends no refresh.
     */
    public void addItemLast(List<OrderGoodsResult.DataBean> list2){
        if(list!=null&&list2!=null&&list2.size()>0){
            list.addAll(list2);
            this.notifyDataSetChanged();
        }
    }

    /**
     * The given list replaces the held one as is, and may be null, which leaves the adapter
     * showing no rows.
     */
    public void refreshData(List<OrderGoodsResult.DataBean> list){
        if(this.list==null){
            this.list=new ArrayList<>();
        }
            this.list=list;
            this.notifyDataSetChanged();
    }


    /**
     * Looks up the row's views once per holder, so rebinding a recycled row reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ordergoodslist_item_img;
        TextView ordergoodslist_item_name, ordergoodslist_item_price, ordergoodslist_item_type, ordergoods_type;
        LinearLayout ordergoodslist_item_ll1;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ordergoodslist_item_img = itemView.findViewById(R.id.ordergoodslist_item_img);
            ordergoodslist_item_name = itemView.findViewById(R.id.ordergoodslist_item_name);
            ordergoodslist_item_price = itemView.findViewById(R.id.ordergoodslist_item_price);
            ordergoodslist_item_type = itemView.findViewById(R.id.ordergoodslist_item_type);
            // Both type fields read the same view id, ordergoodslist_item_type, and binding writes
            // through this one.
            ordergoods_type = itemView.findViewById(R.id.ordergoodslist_item_type);
            ordergoodslist_item_ll1 = itemView.findViewById(R.id.ordergoodslist_item_ll1);
        }
    }

    /**
     * Starts the details screen from the adapter's context, passing the id under the extra key
     * goodsId.
     */
    private void openGoodsDetails(String goodsId){
        Intent intent=new Intent(context,OrderGoodsDetailsActivity.class);
        intent.putExtra("goodsId",goodsId);
        context.startActivity(intent);
    }

}
