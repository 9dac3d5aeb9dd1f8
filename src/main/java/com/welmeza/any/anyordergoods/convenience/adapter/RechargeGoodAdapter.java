/*
 * Lists recharge goods in a BaseQuickAdapter. Each row shows the face value and a two-decimal sale
 * price, and the row whose position equals selectPosition is drawn with a highlighted background.
 */
package com.welmeza.any.anyordergoods.convenience.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.convenience.bean.RspRechargeGoodResult;

import java.math.RoundingMode;
import java.util.List;

public class RechargeGoodAdapter extends BaseQuickAdapter<RspRechargeGoodResult.RechargeGood, BaseViewHolder> {
    private Context mContext;
    public RechargeGoodAdapter(Context context, int layout, List<RspRechargeGoodResult.RechargeGood> listData) {
        super(layout,listData);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RspRechargeGoodResult.RechargeGood item) {
        helper.setText(R.id.item_price,item.getFaceValue().toString());
        // selectPosition starts at -1, which matches no adapter position, so until one is set
        // every row uses the unselected background.
        if(selectPosition == helper.getAbsoluteAdapterPosition()){
            helper.getView(R.id.item_ll).setBackground(mContext.getResources().getDrawable(R.drawable.lighttitle_bg_green_border_shape));
        }else{
            helper.getView(R.id.item_ll).setBackground(mContext.getResources().getDrawable(R.drawable.item_nochoise));
        }

        helper.setGone(R.id.item_face_price,true);
        // The price is rounded half-up to two places; for example 9.995 shows as 10.00 and 9.994
        // as 9.99.
        helper.setText(R.id.item_face_price,"售价 "+item.getPrice().setScale(2, RoundingMode.HALF_UP).toString()+"元");
    }
    private int selectPosition = -1;
    /**
     * Only stores the index. The highlight moves when rows are bound again, so callers must make
     * the list rebind after calling this.
     */
    public void setSelectPosition(int position){
        selectPosition = position;
    }
}
