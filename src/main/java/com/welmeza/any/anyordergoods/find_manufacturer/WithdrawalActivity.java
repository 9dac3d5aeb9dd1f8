/*
 * Shows the user's reward balances, lists reward entries page by page, and submits withdrawals.
 * onCreate fetches the personal centre info; its withdrawable amount is kept in withdrawMoney and
 * passed to CallWithdrawalDialog. The dialog reports back through RefreshReward, either to reload
 * the balance or with an amount to post. requestResult branches on URL: the info reply updates the
 * labels, profit-list pages fill the adapter, and a successful withdrawal shows the amount and
 * reloads the balance. The header's right button opens WithdrawalRecordActivity.
 */
package com.welmeza.any.anyordergoods.find_manufacturer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.databinding.ActivityWithdrawalBinding;
import com.welmeza.any.anyordergoods.find_manufacturer.adapter.ProfitListAdapter;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.BaseBean;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.PersonnalInfoBean;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.ProfitListBean;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.math.BigDecimal;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity {

    private ActivityWithdrawalBinding binding;
    /**
     * Latest withdrawable balance from the server. It starts at zero, so a dialog opened before
     * the info reply arrives receives zero.
     */
    private BigDecimal withdrawMoney = BigDecimal.ZERO;
    /**
     * Kept between posting a withdrawal and its reply so the success dialog can show the amount; a
     * second withdrawal posted before the first reply overwrites it.
     */
    private double withdrawalAmount; // 本次提现金额
    /**
     * Shared paging query for the profit list, reused by refresh and load-more.
     */
    private RequestParams params = new RequestParams();
    private int pageNo = 1;
    private int pageSize = 10;
    private ProfitListAdapter profitListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawal);
        // Passing the same listener lets the header's right button (top_right) reach the switch
        // below.
        initHead(onClick);
        tv_head.setText("提现");
        top_save.setText("提现记录");
        binding.withdrawalBtn.setOnClickListener(onClick);
        getProfitInfo();
        initRecycler();
    }

    private void getProfitInfo() {
        requst(this, "http://reward-api.example/jubaoTV/rest/account/getPersonalCenterInfo",
                RQGET, new RequestParams(), false);
    }

    OnSingleClickListener onClick = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            // Dispatches on view id: the header button opens the record screen, and the withdrawal
            // button opens the dialog.
            switch (v.getId()) {
                case R.id.top_right:
                    Intent intent = new Intent(WithdrawalActivity.this, WithdrawalRecordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.withdrawal_btn:
                    CallWithdrawalDialog withdrawalDialog = new CallWithdrawalDialog(WithdrawalActivity.this);
                    // 提现回调
                    RefreshReward refreshReward = new RefreshReward() {
                        @Override
                        public void refresh() {
                            // Re-fetches the personal info so the labels and withdrawMoney match
                            // the server.
                            getProfitInfo();
                        }

                        @Override
                        public void withdrawal(double withdrawalMoney) {
                            withdrawalAmount = withdrawalMoney;
                            RequestParams params = new RequestParams();
                            // The amount is sent as its double text, for example 12.5 becomes
                            // "12.5".
                            params.put("withdrawalMoney", withdrawalMoney + "");
                            requst(WithdrawalActivity.this, "http://reward-api.example/jubaoTV/rest/account/doWithdrawalProfit",
                                    RQPOST, params, false);

                        }
                    };
                    // The dialog receives the current withdrawable balance and the callback it
                    // reports through.
                    withdrawalDialog.setResultData(withdrawMoney, refreshReward);
                    withdrawalDialog.show();
                    break;

            }
        }
    };

    /**
     * Vertical list of reward entries; the adapter starts empty and the first page loads at once.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        profitListAdapter = new ProfitListAdapter(null);
        binding.recyclerView.setAdapter(profitListAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }

        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        refresh();
    }

    /**
     * Page 1 with the append flag false, so the reply replaces the list.
     */
    private void refresh() {
        pageNo = 1;
        AddItemToContainer(pageNo, 1, pageSize);
    }

    /**
     * Advances the page before requesting, and sets the append flag so rows are added after the
     * existing ones.
     */
    private void loadMore() {
        pageNo = pageNo + 1;
        AddItemToContainer(pageNo, 2, pageSize);
    }

    /**
     * This endpoint pages with "pageNum"; the two types differ only in request code and append
     * flag.
     */
    private void AddItemToContainer(int pageNo, int type, int pageSize) {
        if (type == 1) {
            params.putParams("pageNum", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://reward-api.example/jubaoTV/rest/account/getTvAccountProfitList", RQGET, params, false);
        } else if (type == 2) {
            params.putParams("pageNum", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://reward-api.example/jubaoTV/rest/account/getTvAccountProfitList", RQGET1, params, true);
        }
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isUpdate) {
        super.requestResult(reqUrl, data, isUpdate);
        if (reqUrl.equals("http://reward-api.example/jubaoTV/rest/account/getPersonalCenterInfo")) {
            PersonnalInfoBean personnalInfoBean = JsonParseTools.fromJsonObject(data, PersonnalInfoBean.class);
            // Code 0 is success. The withdrawable amount is both stored for the dialog and shown
            // with a "元" suffix next to the total reward.
            if (personnalInfoBean.getCode() == 0) {
                withdrawMoney = personnalInfoBean.getData().getAllWithdrawalProfit(); // 可提现
                binding.withdrawableCash.setText(personnalInfoBean.getData().getAllWithdrawalProfit().toString() + "元");
                binding.myRewardAmount.setText(personnalInfoBean.getData().getAllProfit().toString() + "元");
            } else {
                showToast(personnalInfoBean.getMsg());
            }
        } else if (reqUrl.equals("http://reward-api.example/jubaoTV/rest/account/getTvAccountProfitList")) {
            // The animations stop before parsing, so the spinner ends even when the server returns
            // an error.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            ProfitListBean profitListBean = JsonParseTools.fromJsonObject(data, ProfitListBean.class);
            if (profitListBean.getCode() == 0) {
                if (!isUpdate) {
                    profitListAdapter.getData().clear();
                    profitListAdapter.addData(profitListBean.getRows());
                } else {
                    profitListAdapter.addData(profitListBean.getRows());
                }
                // Paging ends once the total count fits in the pages loaded so far. With total 25
                // and pageSize 10, page 2 gives 25 <= 20, which is false, so loading stays on;
                // page 3 gives 25 <= 30 and stops it.
                if (profitListBean.getTotal() <= pageNo * pageSize) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            } else {
                showToast(profitListBean.getMsg());
            }
        } else if (reqUrl.equals("http://reward-api.example/jubaoTV/rest/account/doWithdrawalProfit")) {
            BaseBean baseBean = JsonParseTools.fromJsonObject(data, BaseBean.class);
            // On success, the balance is reloaded after the dialog so that withdrawMoney is
            // current for the next withdrawal.
            if (baseBean.getCode() == 0) {
                show2Dialog("提现成功,本次提现" + withdrawalAmount + "元");
                getProfitInfo();
            } else {
                showToast(baseBean.getMsg());
            }
        }
    }

    /**
     * Contract between CallWithdrawalDialog and this screen: refresh asks for a balance reload,
     * and withdrawal carries the amount to post.
     */
    public interface RefreshReward {
        void refresh();

        void withdrawal(double withdrawalMoney);
    }
}
