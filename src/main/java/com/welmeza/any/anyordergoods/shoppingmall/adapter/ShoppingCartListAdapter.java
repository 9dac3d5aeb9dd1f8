/*
 * Binds cart lines to list rows and turns row taps into calls on ShoppingCartListInf, leaving the
 * actual cart changes and the reload to the caller. Each row shows the check state, image, name,
 * spec, price and count, and shows a delete button only when the line's visble flag is set. The
 * adapter holds the caller's list by reference: refreshData swaps it and redraws, and getList
 * returns the same list.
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

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

/**
 * 购物车列表：选中、加减数量、长按后删除
 */
public class ShoppingCartListAdapter extends BaseAdapter {
    private Context context;
    private List<GoodCartListBean> list;
    private ShoppingCartListInf shoppingCartListInf;
    /**
     * Shared by every image load: the image is scaled to fit inside the view, with a fallback
     * drawable if loading fails.
     */
    private RequestOptions requestOptions = new RequestOptions().centerInside().error(R.drawable.img_faild);

    public ShoppingCartListAdapter(Context context, List<GoodCartListBean> list, ShoppingCartListInf shoppingCartListInf) {
        this.context = context;
        this.list = list;
        this.shoppingCartListInf = shoppingCartListInf;
    }

    /**
     * Callbacks carry the cart line id and the requested new value. The adapter never changes a
     * count or selection itself, so nothing changes on screen until the caller supplies new data.
     */
    public interface ShoppingCartListInf {
        void plus(String cart_id, int count);

        void reduce(String cart_id, int count);

        void delete(String cart_id);

        /** deleteStatus为新的选中状态（true:不选中） */
        void select(String cart_id, boolean deleteStatus);
    }

    /**
     * Returns the live list, so changes made through it, such as setVisble, appear on the next
     * notifyDataSetChanged.
     */
    public List<GoodCartListBean> getList() {
        return list;
    }

    public void refreshData(List<GoodCartListBean> l) {
        list = l;
        notifyDataSetChanged();
    }

    public String getGoodId(int position) {
        return list.get(position).getGoodId();
    }

    @Override
    public int getCount() {
        // Null-safe so the adapter can exist before data arrives; getItem and getView assume the
        // list is non-null.
        return list != null ? list.size() : 0;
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
        final ViewHolder holder;
        // Rows are recycled. A row is inflated only when none is offered, and its holder is kept
        // as the view tag so reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodCartListBean item = list.get(position);
        // deleteStatus true means unselected, so the empty box is shown.
        holder.item_shopping_cart_select.setImageResource(item.isDeleteStatus() ? R.drawable.checkbox_normal_icon : R.drawable.checkbox_selected_icon);
        Glide.with(context).load(item.getGoodImgPath()).apply(requestOptions).into(holder.item_shopping_cart_img);
        holder.item_shopping_cart_goodsname.setText(item.getGoodsName());
        holder.item_shopping_cart_spec.setText(item.getSpecInfo());
        holder.item_shopping_cart_price.setText("¥" + AINYTools.subZeroAndDot1(item.getPrice()));
        holder.item_shopping_cart_count.setText(String.valueOf(item.getCount()));
        holder.item_shopping_cart_delete.setVisibility(item.isVisble() ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind, so a recycled row acts on the line it now shows
        // rather than the one it showed before.
        holder.item_shopping_cart_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state: a selected line (deleteStatus false)
                // asks for true, which means deselect.
                shoppingCartListInf.select(item.getGoodCartId(), !item.isDeleteStatus());
            }
        });
        holder.item_shopping_cart_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests count + 1; for example, 3 becomes 4.
                shoppingCartListInf.plus(item.getGoodCartId(), item.getCount() + 1);
            }
        });
        holder.item_shopping_cart_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getCount() > 1) {//最少1件
                    // At count 1 the tap does nothing, so the caller never receives 0; from a
                    // count of 2 it asks for 1.
                    shoppingCartListInf.reduce(item.getGoodCartId(), item.getCount() - 1);
                }
            }
        });
        holder.item_shopping_cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCartListInf.delete(item.getGoodCartId());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public static class ViewHolder {
        ImageView item_shopping_cart_select;
        ImageView item_shopping_cart_img;
        TextView item_shopping_cart_goodsname;
        TextView item_shopping_cart_spec;
        TextView item_shopping_cart_price;
        TextView item_shopping_cart_reduce;
        TextView item_shopping_cart_count;
        TextView item_shopping_cart_plus;
        TextView item_shopping_cart_delete;

        public ViewHolder(View view) {
            item_shopping_cart_select = view.findViewById(R.id.item_shopping_cart_select);
            item_shopping_cart_img = view.findViewById(R.id.item_shopping_cart_img);
            item_shopping_cart_goodsname = view.findViewById(R.id.item_shopping_cart_goodsname);
            item_shopping_cart_spec = view.findViewById(R.id.item_shopping_cart_spec);
            item_shopping_cart_price = view.findViewById(R.id.item_shopping_cart_price);
            item_shopping_cart_reduce = view.findViewById(R.id.item_shopping_cart_reduce);
            item_shopping_cart_count = view.findViewById(R.id.item_shopping_cart_count);
            item_shopping_cart_plus = view.findViewById(R.id.item_shopping_cart_plus);
            item_shopping_cart_delete = view.findViewById(R.id.item_shopping_cart_delete);
        }
    }
}
