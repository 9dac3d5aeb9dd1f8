/*
 * Shows profit records as rows of date, remark and signed amount, using item_call_reward as the
 * row layout.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.ProfitListBean;

import java.util.List;

public class ProfitListAdapter extends BaseQuickAdapter<ProfitListBean.profitData,BaseViewHolder> {

    public ProfitListAdapter(List<ProfitListBean.profitData>  callRewards) {
        super(R.layout.item_call_reward, callRewards);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitListBean.profitData item) {
        helper.setText(R.id.reward_date, item.getCreateTime());
        helper.setText(R.id.reward_remark, item.getExplan());
        // Amounts with no minus sign get a leading plus, so 12.50 shows as +12.50 while -3.00 is
        // shown unchanged. A minus anywhere in the text counts, not only at the start.
        if (!item.getProfitMoney().contains("-")) {
            helper.setText(R.id.reward__money, "+" + item.getProfitMoney());
        } else
            helper.setText(R.id.reward__money, item.getProfitMoney());

    }
}
