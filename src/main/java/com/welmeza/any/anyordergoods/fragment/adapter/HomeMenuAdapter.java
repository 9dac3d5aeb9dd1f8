/*
 * Binds each MenuData to a menu cell: the name goes into the menu_name text and the drawable
 * resource id from getImg goes into the menu_img image.
 */
package com.welmeza.any.anyordergoods.fragment.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.fragment.moudle.MenuData;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<MenuData, BaseViewHolder> {



    public HomeMenuAdapter(int layoutResId, @Nullable List<MenuData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuData item) {
        helper.setText(R.id.menu_name,item.getName());
        ImageView imageView = helper.getView(R.id.menu_img);
        // getImg is used directly as a local drawable resource id, not as a URL.
        imageView.setImageResource(item.getImg());
    }
}
