/*
 * Binds each land type to a pop_item row by writing its name into the tv text view; the land type
 * dialog and popup use it.
 */
package com.welmeza.any.anyordergoods.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.BankBaseResult;

import java.util.List;

public class LandTypeAdapter extends BaseQuickAdapter<BankBaseResult.LandType, BaseViewHolder> {

    /**
     * The row layout given must hold a view with id tv.
     */
    public LandTypeAdapter(int layoutResId, List<BankBaseResult.LandType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBaseResult.LandType item) {

        helper.setText(R.id.tv, item.getName());

    }
}
