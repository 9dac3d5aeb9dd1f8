/*
 * Shows one bank logo per row: convert loads each item's logo URL with Glide into the
 * loan_bank_img view. No text is bound.
 */
package com.welmeza.any.anyordergoods.fragment.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.LoanBanksResult;

import java.util.List;

public class LoanBankAdapter extends BaseQuickAdapter<LoanBanksResult.LoanBankData, BaseViewHolder> {


    public LoanBankAdapter(int layoutResId, @Nullable List<LoanBanksResult.LoanBankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanBanksResult.LoanBankData item) {
        ImageView imageView = helper.getView(R.id.loan_bank_img);
        // mContext comes from BaseQuickAdapter, and Glide binds the load to that context.
        Glide.with(mContext).load(item.getBankLogoUrl()).into(imageView);
    }
}
