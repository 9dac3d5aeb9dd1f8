/*
 * Shows withdrawal records as rows of date, amount and step text, using the item_withdrawal
 * layout.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.WithdrawalRecordBean;

import java.util.List;

public class WithdrawalListAdapter extends BaseQuickAdapter<WithdrawalRecordBean.WithdrawalRecordData,BaseViewHolder> {

    public WithdrawalListAdapter(List<WithdrawalRecordBean.WithdrawalRecordData>  records) {
        super(R.layout.item_withdrawal, records);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordBean.WithdrawalRecordData item) {
        helper.setText(R.id.reward_date, item.getCreateTime());

        // Concatenating with an empty string turns the amount into text before it reaches setText,
        // whatever type the getter returns.
        helper.setText(R.id.reward_money, ""+ item.getWithdrawalMoney());
        helper.setText(R.id.reward_state, item.getStepStr());

    }
}
