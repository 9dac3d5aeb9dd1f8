/*
 * Binds store goods into the shopgoods_list_item layout through BaseQuickAdapter, which calls
 * convert for each bound item with its view holder. Each item shows its image, its name and its
 * formatted store price with 元 appended.
 */
package com.welmeza.any.anyordergoods.shoppingmall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopGoodsResult;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

public class ShopGoodsListAdapter extends BaseQuickAdapter<RspShopGoodsResult.DataBean, BaseViewHolder> {

    private Context context;
    private RequestOptions requestOptions;

    public ShopGoodsListAdapter(Context mContext, List<RspShopGoodsResult.DataBean> list) {
        super(R.layout.shopgoods_list_item, list);
        this.context = mContext;
        // Only an error image is configured, so loads use Glide's default scaling and failed loads
        // show img_faild.
        requestOptions = new RequestOptions().error(R.drawable.img_faild);
    }


    @Override
    protected void convert(BaseViewHolder helper, RspShopGoodsResult.DataBean item) {
        // A new holder is filled on each convert call; it only groups the views found through
        // helper and is not cached.
        ViewHolder holder = new ViewHolder();
        holder.shopgoodslist_item_img = helper.getView(R.id.shopgoodslist_item_img);
        holder.shopgoodslist_item_goodsname = helper.getView(R.id.shopgoodslist_item_goodsname);
        holder.shopgoodslist_item_goodsprice = helper.getView(R.id.shopgoodslist_item_goodsprice);

        Glide.with(context).load(item.getGoodsImgPath()).apply(requestOptions).into(holder.shopgoodslist_item_img);
        holder.shopgoodslist_item_goodsname.setText(item.getGoodsName());
        // The price goes through AINYTools.subZeroAndDot1 before the 元 suffix is appended.
        holder.shopgoodslist_item_goodsprice.setText(AINYTools.subZeroAndDot1(item.getStorePrice())+"元");
    }


    public static class ViewHolder {
        ImageView shopgoodslist_item_img;
        TextView shopgoodslist_item_goodsname;
        TextView shopgoodslist_item_goodsprice;
    }
}
