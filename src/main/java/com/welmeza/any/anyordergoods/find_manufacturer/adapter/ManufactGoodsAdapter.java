/*
 * Fills each row of a goods list from a StockData: the name, a unit conversion line, a spec line
 * and one picture. The base adapter inflates manufacturer_goods_item for each row and calls
 * convert with that row's item. Pictures are loaded through Glide into the row's image view.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.StockData;

import java.util.List;

public class ManufactGoodsAdapter extends BaseQuickAdapter<StockData,BaseViewHolder> {

    /**
     * Context that Glide binds each picture request to, kept for the adapter's lifetime.
     */
    private Context mCotext;

    public ManufactGoodsAdapter(Context context, List<StockData> mList) {
        super(R.layout.manufacturer_goods_item, mList);
        this.mCotext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockData item) {

        helper.setText(R.id.selectgoods_item_name, item.getProductName());
        // Builds the conversion text by plain concatenation with no spaces around the unit names:
        // purchasing unit box, inventoryToSale 12 and sale unit bottle show as 1box = 12bottle.
        helper.setText(R.id.selectgoods_item_guige,"1"+item.getPurchasingUnitName()+" = "+item.getInventoryToSale()+item.getSaleUintName());
        // TextUtils.isEmpty is true for both null and empty, so either case shows the fixed
        // placeholder text.
        if(!TextUtils.isEmpty(item.getGuiGe())) {
            helper.setText(R.id.selectgoods_item_bili, item.getGuiGe());

        }else  helper.setText(R.id.selectgoods_item_bili, "未知");

         String imgPaths=item.getImagePath();

        if(!TextUtils.isEmpty(imgPaths)) {
            // 多张图片以逗号分隔，只显示第一张
            String strs[] = imgPaths.split(",");

            ImageView image=  helper.getView(R.id.selectgoods_item_img);

            // Glide shows the error drawable in place of the picture if the first path fails to
            // load.
            Glide.with(mCotext).load(strs[0]).apply(new RequestOptions().error(R.drawable.friends_sends_pictures_no)).into(image);

        } else {
            // A recycled row drops the earlier item's picture for the layout's placeholder.
            Glide.with(mCotext).load(R.drawable.friends_sends_pictures_no).into((ImageView) helper.getView(R.id.selectgoods_item_img));
        }
    }
}
