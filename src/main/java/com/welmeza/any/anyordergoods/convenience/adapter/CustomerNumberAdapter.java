/*
 * Binds one customer-number entry per row of a BaseQuickAdapter list, filling the area, number,
 * type and user-info text views from the item.
 */
package com.welmeza.any.anyordergoods.convenience.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.convenience.bean.RspCustomerNumberResult;

import java.util.List;

public class CustomerNumberAdapter extends BaseQuickAdapter<RspCustomerNumberResult.CustomerNumberData, BaseViewHolder> {
    private Context mContext;
    public CustomerNumberAdapter(Context context, int layout, List<RspCustomerNumberResult.CustomerNumberData> listData) {
        super(layout, listData);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RspCustomerNumberResult.CustomerNumberData item) {
        // Province and city are joined with no separator between them.
        helper.setText(R.id.area, item.getProvince() + item.getCity());
        helper.setText(R.id.number, item.getCardNum());
        helper.setText(R.id.power, item.getTYPE());
        helper.setText(R.id.userinfo, item.getUserExt());
    }

    private int selectPosition = -1;

    /**
     * Only stores the index. It does not notify the list, so no row is redrawn by this call.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }
}
