/*
 * Lists area beans by name and highlights the single row whose id equals checkAreaId with a
 * visible mark and the top_background color. Every other row gets the text_color color and no
 * mark. The host moves the highlight with setCheckAreaId, which redraws the list, and replaces the
 * data with refreshData.
 */
package com.welmeza.any.anyordergoods.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopAreaResult;

import java.util.List;

public class ShopAreaAdapter extends BaseAdapter {
    Context context;
    List<RspShopAreaResult.DataBean> list;
    /**
     * Compared against each row's id through equals called on this field, so it must never be set
     * to null.
     */
    private String checkAreaId = "";

    public ShopAreaAdapter(Context context, List<RspShopAreaResult.DataBean> list) {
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


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public RspShopAreaResult.DataBean getItemData(int position) {
        return list.get(position);
    }


    /**
     * Takes the new list by reference; a null list makes getCount return 0.
     */
    public void refreshData(List<RspShopAreaResult.DataBean> l) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.area_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(list.get(position).getAreaName());


        // Both branches set mark visibility and text color, so a recycled row never keeps the
        // previous row's highlight. For example, with checkAreaId "12" only the row whose getId()
        // is "12" shows the mark.
        if (checkAreaId.equals(list.get(position).getId())) {
            holder.area_mark.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.top_background));
        } else {
            holder.area_mark.setVisibility(View.GONE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
        }

        return convertView;
    }

    public static class ViewHolder {
        View area_mark;
        TextView textView;

        public ViewHolder(View view) {
            area_mark = view.findViewById(R.id.area_mark);
            textView = view.findViewById(R.id.textView);
        }
    }

    /**
     * Redraws every row, so the old highlight clears and the new one appears in one pass.
     */
    public void setCheckAreaId(String checkAreaId) {
        this.checkAreaId = checkAreaId;
        notifyDataSetChanged();
    }
}
