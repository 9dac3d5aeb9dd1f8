/*
 * Lets the user pick a saved customer code from a paged list and return it to the calling screen.
 * A pull-to-refresh reloads page 1, and a load-more asks for the page after `pageNo`. Both go
 * through one request method that fills a shared RequestParams. requestResult replaces or appends
 * the list, advances `pageNo` only after a successful load-more, and switches load-more off once
 * the last page is reached. Tapping a row finishes the activity with that row as the result.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.convenience.adapter.CustomerNumberAdapter;
import com.welmeza.any.anyordergoods.convenience.bean.RspCustomerNumberResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

public class CustomerNumberActivity extends BasicActivity {

    private RecyclerView recyclerView;
    private CustomerNumberAdapter customerNumberAdapter;
    /**
     * One instance is reused for every request, with pageNo and pageSize set again on each call.
     */
    private RequestParams params = new RequestParams();
    /**
     * Holds the last page that loaded successfully; load-more asks for pageNo + 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_number);
        initHead(null);
        tv_head.setText("客户编码");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        initRecycler();
    }

    private void initRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        customerNumberAdapter = new CustomerNumberAdapter(this,R.layout.item_customer_number,null);
        recyclerView.setAdapter(customerNumberAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        // Starts the first load as soon as the listeners are attached.
        refresh();

        customerNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem may give null for a position outside the data, so the click is ignored
                // in that case.
                RspCustomerNumberResult.CustomerNumberData customerNumberData = customerNumberAdapter.getItem(position);
                if (customerNumberData != null){
                    Intent intent = new Intent();
                    intent.putExtra("customerNumber",customerNumberData);
                    // The selected row goes back under the key "customerNumber" with RESULT_OK.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    private void refresh(){
        pageNo = 1;
        AddItemToContainer(pageNo,1,pageSize);
    }

    private void loadMore(){
        // Does not change pageNo here; it only moves forward when the response succeeds, so a
        // failed load-more asks for the same page next time.
        AddItemToContainer(pageNo+1,2,pageSize);
    }

    /**
     * mType 1 is a refresh: cached GET, isMore false. mType 2 is a load-more: uncached GET, isMore
     * true. The isMore flag comes back in requestResult and picks replace or append. The pageNo
     * parameter hides the field of the same name.
     */
    private void AddItemToContainer(int pageNo, int mType,int pageSize) {
        if (mType == 1){
            params.putParams("pageNo",""+pageNo);
            params.putParams("pageSize",""+pageSize);
            requst(this, "http://api.shop.example/any/rest/wikeyun/order/getElectricityCustomerList", RequestWrap.RQGET,params, false);
        }else if (mType == 2){
            params.putParams("pageNo",""+pageNo);
            params.putParams("pageSize",""+pageSize);
            requst(this, "http://api.shop.example/any/rest/wikeyun/order/getElectricityCustomerList", RequestWrap.RQGET_NOCACHE,params, true);
        }
    }

    @Override
    protected void requestResult(String url, String results, boolean isMore) {
        super.requestResult(url, results, isMore);
        if (url.equals("http://api.shop.example/any/rest/wikeyun/order/getElectricityCustomerList")){
            // Both spinners are stopped before any checks, so they also stop when parsing fails or
            // the status is not 2000.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            RspCustomerNumberResult rspCustomerNumberResult = JsonParseTools.fromJsonObject(results,RspCustomerNumberResult.class);
            if (rspCustomerNumberResult != null){
                if (rspCustomerNumberResult.getStatus().getStatus() == 2000){
                    if (!isMore){
                        // A refresh drops the old rows before setting the new page, so a reload
                        // does not duplicate entries.
                        customerNumberAdapter.getData().clear();
                        customerNumberAdapter.setNewData(rspCustomerNumberResult.getData());
                    }else {
                        customerNumberAdapter.addData(rspCustomerNumberResult.getData());
                        pageNo++;
                    }

                    // Example: totalPage 3; after a refresh pageNo is 1, so load-more stays on;
                    // two successful load-mores bring pageNo to 3, and 3 <= 3 shows no-more-data.
                    if (rspCustomerNumberResult.getPagger().getTotalPage() <= pageNo){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }else {
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                }
            }
        }
    }
}
