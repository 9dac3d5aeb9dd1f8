/*
 * Binds each crop to a pop_item row by writing its crop name into the tv text view; the crop
 * choice dialog uses it for its list.
 */
package com.welmeza.any.anyordergoods.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.BankBaseResult;

import java.util.List;

public class RaiseCropsAdapter extends BaseQuickAdapter<BankBaseResult.BankCrop, BaseViewHolder> {
    /**
     * The row layout passed in must contain a view with id tv.
     */
    public RaiseCropsAdapter(int layoutResId, List<BankBaseResult.BankCrop> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBaseResult.BankCrop item) {

        helper.setText(R.id.tv ,item.getCropName());

    }
}
