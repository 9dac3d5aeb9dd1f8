/*
 * Lists product attribute groups: each row shows a key as its title and below it a horizontal
 * RecyclerView of that key's options. The map holds a List of MapBean for each key. getView builds
 * a fresh ShopGoodsDetailsSubTypeAdapter over that list and passes the shared SubTypeInf down, so
 * chip taps in any row report to the same host. Because selection lives in the MapBeans, a rebuilt
 * sub-adapter still shows the same choice.
 */
package com.welmeza.any.anyordergoods.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.myview.MyRecyclerView;
import com.welmeza.any.anyordergoods.myview.SpacesItemDecoration;
import com.welmeza.any.anyordergoods.shoppingmall.bean.MapBean;

import java.util.List;
import java.util.Map;

public class ShopGoodsDetailsTypeAdapter extends BaseAdapter {
    Context context;
    List<String> key;
    /**
     * Values are read back through an unchecked cast to List of MapBean, so each value must be
     * such a list.
     */
    Map<String, Object> map;
    ShopGoodsDetailsSubTypeAdapter.SubTypeInf subTypeInf;

    public ShopGoodsDetailsTypeAdapter(Context context, List<String> key, Map<String, Object> map, ShopGoodsDetailsSubTypeAdapter.SubTypeInf subTypeInf) {
        this.context = context;
        this.key = key;
        this.map = map;
        this.subTypeInf = subTypeInf;
    }

    @Override
    public int getCount() {
        // Row count comes from the map while rows are looked up through key, so key must hold at
        // least map.size() entries.
        if (map != null) {
            return map.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return map.get(key.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goodsdetails_type, null);
            holder = new ViewHolder(convertView);
            // Added only when a row is inflated, so recycled rows don't stack extra spacing
            // decorations.
            holder.item_shop_goodsdetails_type_recycler.addItemDecoration(new SpacesItemDecoration(10));//设置间距
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_shop_goodsdetails_type_text.setText(key.get(position));
        List<MapBean> mapBeans = (List<MapBean>) map.get(key.get(position));
        ShopGoodsDetailsSubTypeAdapter typeAdapter = new ShopGoodsDetailsSubTypeAdapter(context, mapBeans, subTypeInf);
        // A new layout manager and adapter are set on every bind, replacing those left by the
        // row's previous use.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.item_shop_goodsdetails_type_recycler.setLayoutManager(linearLayoutManager);
        holder.item_shop_goodsdetails_type_recycler.setAdapter(typeAdapter);
        return convertView;
    }

    public static class ViewHolder {
        TextView item_shop_goodsdetails_type_text;
        MyRecyclerView item_shop_goodsdetails_type_recycler;

        public ViewHolder(View view) {
            item_shop_goodsdetails_type_text = view.findViewById(R.id.item_shop_goodsdetails_type_text);
            item_shop_goodsdetails_type_recycler = view.findViewById(R.id.item_shop_goodsdetails_type_recycler);
        }
    }
}
