/*
 * Lists the user's withdrawal records in a pull-to-refresh list that loads more on scroll. refresh
 * reloads page 1 and replaces the rows, while loadMore asks for the next page and appends to them.
 * Both send the shared params through AddItemToContainer. requestResult stops the animations,
 * fills the adapter on code 0, and uses the server's total count to decide whether more pages
 * remain.
 */
package com.welmeza.any.anyordergoods.find_manufacturer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.databinding.ActivityWithdrawalRecordBinding;
import com.welmeza.any.anyordergoods.find_manufacturer.adapter.WithdrawalListAdapter;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.WithdrawalRecordBean;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseActivity {

    private ActivityWithdrawalRecordBinding binding;
    /**
     * Shared paging query, reused so each request only updates pageNum and pageSize.
     */
    private RequestParams params = new RequestParams();
    /**
     * 1-based page index, reset by refresh and advanced by loadMore.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private WithdrawalListAdapter withdrawalListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawal_record);
        initHead(null);
        tv_head.setText("提现记录");
        initRecycler();
    }

    /**
     * The adapter starts empty; the first page is requested here once both listeners are set.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        withdrawalListAdapter = new WithdrawalListAdapter(null);
        binding.recyclerView.setAdapter(withdrawalListAdapter);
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

    private void refresh() {
        pageNo = 1;
        AddItemToContainer(pageNo, 1, pageSize);
    }

    /**
     * Advances before requesting, so after page 1 the next call asks for page 2 with the append
     * flag true.
     */
    private void loadMore() {
        pageNo = pageNo + 1;
        AddItemToContainer(pageNo, 2, pageSize);
    }

    /**
     * Type 1 uses request code RQGET without appending and type 2 uses RQGET1 with appending; any
     * other type sends nothing.
     */
    private void AddItemToContainer(int pageNo, int type, int pageSize) {
        if (type == 1) {
            params.putParams("pageNum", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://reward-api.example/jubaoTV/rest/account/getProfitList", RQGET, params, false);
        } else if (type == 2) {
            params.putParams("pageNum", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://reward-api.example/jubaoTV/rest/account/getProfitList", RQGET1, params, true);
        }
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isUpdate) {
        super.requestResult(reqUrl, data, isUpdate);
        if (reqUrl.equals("http://reward-api.example/jubaoTV/rest/account/getProfitList")) {
            // Both animations stop before parsing, so a failed reply still ends the spinner.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            WithdrawalRecordBean withdrawalRecordBean = JsonParseTools.fromJsonObject(data, WithdrawalRecordBean.class);
            if (withdrawalRecordBean.getCode() == 0) {
                // A refresh clears the old rows before adding the new page.
                if (!isUpdate) {
                    withdrawalListAdapter.getData().clear();
                    withdrawalListAdapter.addData(withdrawalRecordBean.getRows());
                } else {
                    withdrawalListAdapter.addData(withdrawalRecordBean.getRows());
                }
                // Stops paging when the total count is covered. With total 10 and pageSize 10,
                // page 1 gives 10 <= 10, so load-more ends after the first page.
                if (withdrawalRecordBean.getTotal() <= pageNo * pageSize) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // On a non-zero code the list is left unchanged and the server's message is shown.
                showToast(withdrawalRecordBean.getMsg());
            }
        }
    }
}
