/*
 * Binds a list of address beans into rows that show name, mobile, area text, a default badge and a
 * selection icon, and lets each row reveal an action panel for set-default and delete. Row state
 * lives in the beans, not the views: isCheck drives the selection icon and isVisble drives the
 * panel, so getView rebuilds each recycled row from its bean. The host opens a panel through
 * setLLVisible. A tap inside the panel hides it, clears the flag and reports the address through
 * the ShopAllAddressListInf callbacks, while edit reports without touching the panel.
 */
package com.welmeza.any.anyordergoods.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopAllAddressResult;

import java.util.ArrayList;
import java.util.List;

public class ShopAllAddressListAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds the caller's list object itself, so addItemLast appends into that same object, while
     * refreshData swaps in a different one.
     */
    List<RspShopAllAddressResult.DataBean> list;

    public ShopAllAddressListAdapter(Context context, List<RspShopAllAddressResult.DataBean> list, ShopAllAddressListInf shopAllAddressListInf) {
        this.context = context;
        this.list = list;
        this.shopAllAddressListInf = shopAllAddressListInf;
    }

    private ShopAllAddressListInf shopAllAddressListInf;

    /**
     * Callbacks supplied by the host. Each call site checks for null, so with null the set-default
     * and delete taps only hide the panel and edit does nothing.
     */
    public interface ShopAllAddressListInf {

        void setAsDefault(String addressId);

        void deleteAddress(String addressId);

        void edit(RspShopAllAddressResult.DataBean dataBean);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, which is the state after refreshData(null).
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public void addItemLast(List<RspShopAllAddressResult.DataBean> datas) {
        // Appends only when both lists exist and the new one has at least one item, so an empty
        // page triggers no redraw.
        if ((list != null) && (datas != null) && (datas.size() > 0)) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public RspShopAllAddressResult.DataBean getItemDataBean(int position) {
        return list.get(position);
    }


    /**
     * Replaces the backing list reference with l without copying it; a null l leaves the adapter
     * empty through getCount.
     */
    public void refreshData(List<RspShopAllAddressResult.DataBean> l) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list = l;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and caches a ViewHolder only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_alladdress, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each flag sets visibility in both branches, because a recycled view still carries
        // whatever the previous row left.
        if (list.get(position).isCheck()) {
            holder.item_shop_alladdress_select.setVisibility(View.VISIBLE);
        } else {
            holder.item_shop_alladdress_select.setVisibility(View.INVISIBLE);
        }

        // The panel uses GONE so a closed panel takes no space, while the selection icon uses
        // INVISIBLE and keeps its slot.
        if (list.get(position).isVisble()) {
            holder.item_shop_alladdress_ll.setVisibility(View.VISIBLE);
        } else {
            holder.item_shop_alladdress_ll.setVisibility(View.GONE);
        }
        holder.item_shop_alladdress_truename.setText(list.get(position).getTrueName());
        holder.item_shop_alladdress_mobile.setText(list.get(position).getMobile());
        // Only a value of exactly 1 marks the default address; any other value hides the badge.
        if (list.get(position).getIsDefault() == 1) {
            holder.item_shop_alladdress_defaulttext.setVisibility(View.VISIBLE);
        } else {
            holder.item_shop_alladdress_defaulttext.setVisibility(View.GONE);
        }
        holder.item_shop_alladdress_address.setText(list.get(position).getAreaInfo());

        //隐藏布局
        holder.item_shop_alladdress_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden directly and the bean flag cleared without
                // notifyDataSetChanged, so the visible row and any later rebind agree.
                holder.item_shop_alladdress_ll.setVisibility(View.GONE);
                list.get(position).setVisble(false);
            }
        });
        //设为默认地址
        holder.item_shop_alladdress_setasdefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed before the callback runs, so the host receives the id with
                // the panel already hidden.
                holder.item_shop_alladdress_ll.setVisibility(View.GONE);
                list.get(position).setVisble(false);
                if (shopAllAddressListInf != null) {
                    shopAllAddressListInf.setAsDefault(list.get(position).getAddressId());
                }
            }
        });
        //删除地址
        holder.item_shop_alladdress_deleteaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.item_shop_alladdress_ll.setVisibility(View.GONE);
                list.get(position).setVisble(false);
                if (shopAllAddressListInf != null) {
                    shopAllAddressListInf.deleteAddress(list.get(position).getAddressId());
                }
            }
        });
        //编辑地址
        holder.item_shop_alladdress_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit passes the whole bean rather than its id and leaves the panel open.
                if (shopAllAddressListInf != null) {
                    shopAllAddressListInf.edit(list.get(position));
                }
            }
        });
        return convertView;
    }


    /**
     * Marks the row's panel open in its bean and redraws; position must be a valid index into the
     * current list.
     */
    public void setLLVisible(int position) {
        list.get(position).setVisble(true);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        LinearLayout item_shop_alladdress_infoll;
        ImageView item_shop_alladdress_select;
        TextView item_shop_alladdress_truename;
        TextView item_shop_alladdress_mobile;
        TextView item_shop_alladdress_defaulttext;
        TextView item_shop_alladdress_address;
        ImageView item_shop_alladdress_edit;
        LinearLayout item_shop_alladdress_ll;
        TextView item_shop_alladdress_setasdefault;
        TextView item_shop_alladdress_deleteaddress;


        public ViewHolder(View view) {
            item_shop_alladdress_infoll = view.findViewById(R.id.item_shop_alladdress_infoll);
            item_shop_alladdress_select = view.findViewById(R.id.item_shop_alladdress_select);
            item_shop_alladdress_truename = view.findViewById(R.id.item_shop_alladdress_truename);
            item_shop_alladdress_mobile = view.findViewById(R.id.item_shop_alladdress_mobile);
            item_shop_alladdress_defaulttext = view.findViewById(R.id.item_shop_alladdress_defaulttext);
            item_shop_alladdress_address = view.findViewById(R.id.item_shop_alladdress_address);
            item_shop_alladdress_edit = view.findViewById(R.id.item_shop_alladdress_edit);
            item_shop_alladdress_ll = view.findViewById(R.id.item_shop_alladdress_ll);
            item_shop_alladdress_setasdefault = view.findViewById(R.id.item_shop_alladdress_setasdefault);
            item_shop_alladdress_deleteaddress = view.findViewById(R.id.item_shop_alladdress_deleteaddress);
        }
    }
}
