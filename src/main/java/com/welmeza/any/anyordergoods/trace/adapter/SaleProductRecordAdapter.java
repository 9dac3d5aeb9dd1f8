/*
 * Lists the products of one sale, one row per SaleDetailData, with name and code, unit price,
 * quantity and line amount. When an item is sold in its inventory unit (isSaleUnit), price and
 * count are converted through inventoryToSale before they are shown. Each row's detail view
 * forwards its item to the ViewInterface given at construction.
 */
package com.welmeza.any.anyordergoods.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.SaleDetailData;
import com.welmeza.any.anyordergoods.tools.DoubleUtil;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

public class SaleProductRecordAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows.
     */
    protected List<SaleDetailData> list;


    private Context mContext;

    private ViewInterface viewInterface;

    public SaleProductRecordAdapter(Context mContext, List<SaleDetailData> list, ViewInterface viewInterface) {
        this.mContext = mContext;
        this.list = list;
        this.viewInterface = viewInterface;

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
        // There is no bounds check; the list view only asks for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled. A view is inflated and its holder stored as the tag only when none is
        // given; later calls reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_sale_good, null);
            viewHolder.good_name = convertView.findViewById(R.id.good_name);

            viewHolder.good_price = convertView.findViewById(R.id.good_price);
            viewHolder.good_count = convertView.findViewById(R.id.good_count);
            viewHolder.good_total_price = convertView.findViewById(R.id.good_total_price);
            viewHolder.view_detail = convertView.findViewById(R.id.view_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.good_name.setText(list.get(position).getProductName() + "   " + list.get(position).getProductCode());
        // Not in sale unit: the raw salePrice and saleCount are shown.
        if (!list.get(position).isSaleUnit()) {
            String price = "" + list.get(position).getSalePrice();
            double count = list.get(position).getSaleCount();

            viewHolder.good_price.setText("¥" + price);
            viewHolder.good_count.setText("x" + count);
        } else {
            // Sale unit: the price is salePrice × inventoryToSale and the count is saleCount ÷
            // inventoryToSale, with scales 3 and 2 passed to DoubleUtil. For example, price 2.5,
            // ratio 10 and count 30 give price 25 and count 3, followed by the inventory unit.
            String price = "" + DoubleUtil.mul(list.get(position).getSalePrice(), list.get(position).getInventoryToSale(), 3);
            double count = DoubleUtil.div(list.get(position).getSaleCount(), list.get(position).getInventoryToSale(), 2);
            viewHolder.good_price.setText("¥" + price);

            viewHolder.good_count.setText("x" + count + list.get(position).getInventoryUnit());
        }

        // The amount always uses the raw salePrice × saleCount, so it is the same whichever unit
        // the row displays.
        viewHolder.good_total_price.setText("金额（元）:" + AINYTools.subZeroAndDot(DoubleUtil.mul(list.get(position).getSalePrice(), list.get(position).getSaleCount())));
        // A fresh listener is set on each bind, so a recycled row reports the item at its current
        // position.
        viewHolder.view_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null interface the button does nothing.
                if (viewInterface != null) {
                    viewInterface.viewDetail(list.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Callback the host supplies to react to a row's detail tap.
     */
    public interface ViewInterface {
        void viewDetail(SaleDetailData saleDetailData);
    }

    public class ViewHolder {
        TextView good_name;//商品名称
        TextView good_price;//商品价格
        TextView good_count;//商品数量
        TextView good_total_price;//商品总价格
        TextView view_detail;
    }
}
