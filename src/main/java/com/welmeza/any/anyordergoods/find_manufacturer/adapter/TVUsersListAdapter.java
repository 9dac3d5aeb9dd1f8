/*
 * Lists entries by name, and each row has a call button and a goods button. The host passes a Call
 * at construction. Every bind attaches fresh click listeners that hand that row's own item to
 * startCall or viewGoods, so a recycled row never reports an earlier item.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.RspManufactorUsersResult;

import java.util.List;

public class TVUsersListAdapter extends BaseQuickAdapter<RspManufactorUsersResult.DataBean, BaseViewHolder> {

    private Context context;
    private List<RspManufactorUsersResult.DataBean> list;
    private Call call;

    public TVUsersListAdapter(Context context, List<RspManufactorUsersResult.DataBean> list, Call call) {
        super(R.layout.item_video_call_users, list);
        this.context = context;
        this.list = list;
        this.call = call;
    }

    /**
     * The item is final so the anonymous listeners below can capture it.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RspManufactorUsersResult.DataBean item) {

        helper.setText(R.id.tv_user_name, item.getBusEntName());

        helper.getView(R.id.btn_start_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no Call was supplied, both buttons do nothing on click.
                if (call != null) {
                    call.startCall(item);
                }
            }
        });

        helper.getView(R.id.goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (call != null) {
                    call.viewGoods(item);
                }
            }
        });
    }

    /**
     * Callback the host implements. Each method receives the item of the row whose button was
     * clicked.
     */
    public interface Call{
         void startCall(RspManufactorUsersResult.DataBean item);

         void viewGoods(RspManufactorUsersResult.DataBean item);
    }
}
