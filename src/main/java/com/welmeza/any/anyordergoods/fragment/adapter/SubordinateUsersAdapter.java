/*
 * Binds each subordinate user's name and phone number into the name and phone text views of a row.
 * It also keeps a selectPosition value that callers can set.
 */
package com.welmeza.any.anyordergoods.fragment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.fragment.moudle.RspSubordinateUsersResult;

import java.util.List;

public class SubordinateUsersAdapter extends BaseQuickAdapter<RspSubordinateUsersResult.SubordinateUsers,BaseViewHolder> {
    /**
     * Context passed to the constructor, kept in this class's own field.
     */
    private Context mContext;
    /**
     * Starts at -1 and changes only through setSelectPosition.
     */
    private int selectPosition = -1;

    public SubordinateUsersAdapter(Context context, int layoutResoutceId, List<RspSubordinateUsersResult.SubordinateUsers> data) {
        super(layoutResoutceId,data);
        this.mContext = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, RspSubordinateUsersResult.SubordinateUsers item) {
        helper.setText(R.id.name,item.getUserName());
        helper.setText(R.id.phone,item.getPhone());
    }


    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
