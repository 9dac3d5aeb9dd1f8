/*
 * Shows a paged list of electricity recharge records, grouped under month headers in a
 * pinned-header expandable list. onCreate sets a fixed type filter and builds the list, and the
 * list setup requests page 1 at once. Pull-to-refresh asks for page 1 again, and load-more asks
 * for the page after pageNo. Every request goes through one shared params object. requestResult
 * either replaces the adapter data or appends to it, merging records into month groups already
 * shown, and then decides whether more pages can be loaded.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.convenience.adapter.RechargeRecordAdapter;
import com.welmeza.any.anyordergoods.convenience.bean.RechargeRecordData;
import com.welmeza.any.anyordergoods.convenience.bean.RecordDetail;
import com.welmeza.any.anyordergoods.convenience.bean.RspRechargeRecord;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.expand.ExpandGroupItemEntity;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.pinnedheader.PinnedHeaderItemDecoration;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.pinnedheader.PinnedHeaderRecyclerView;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    private static final String RECORD_LIST_URL = "http://api.example/any/rest/wikeyun/order/getElectricityRecordList";

    private PinnedHeaderRecyclerView mRecyclerView;
    private RechargeRecordAdapter mAdapter;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Every request shares this object, so the type set in onCreate stays while pageNo and
     * pageSize are overwritten on each call.
     */
    private RequestParams params = new RequestParams();

    /**
     * Created in initRecycler and used only to delay load-more requests.
     */
    private Handler handler;
    /**
     * Last page loaded. Refresh resets it to 1 and a page that load-more gets advances it.
     */
    private int pageNo = 1;
    /**
     * Records asked for per page.
     */
    private int pageSize = 10;

    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        // Falls back to 1 when the launching intent carries no "from" extra.
        from = getIntent().getIntExtra("from", 1);
        initHead(null);
        tv_head.setText("电费充值记录");
        params.putParams("type", 1);//默认为电费充值
        mContext = this;
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerview);
        initRecycler();

    }

    private void initRecycler() {
        handler = new Handler();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        mAdapter = new RechargeRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Page 1 is requested before the listeners are attached, so the list starts loading as
        // soon as the screen opens.
        refresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    private void refresh() {
        // Reset before the request so that requestResult compares the total page count against 1
        // for a refreshed list.
        pageNo = 1;
        AddItemToContainer(pageNo, 1, pageSize);
    }

    private void loadMore() {
        // The next page is asked for when the delayed task runs 200 ms later; pageNo goes up when it arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AddItemToContainer(pageNo + 1, 2, pageSize);
            }
        }, 200);
    }

    /**
     * mType 1 asks for a page that replaces the list and mType 2 for one that is appended. The two
     * branches differ only in the final boolean passed to requst, and any other mType sends
     * nothing.
     */
    public void AddItemToContainer(int pageNo, int mType, int pageSize) {
        if (mType == 1) {
            params.putParams("pageNo", pageNo);
            params.putParams("pageSize", pageSize);
            requst(this, RECORD_LIST_URL, RQGET1, params, false);
        } else if (mType == 2) {
            params.putParams("pageNo", pageNo);
            params.putParams("pageSize", pageSize);
            requst(this, RECORD_LIST_URL, RQGET1, params, true);
        }
    }

    /**
     * Turns one page of month-grouped records into new group entries, merging into the adapter's
     * current groups where the month is already shown; those groups are changed in place and left
     * out of the returned list. For example, if the list holds month A and a page brings A with 2
     * records and B with 3, A's children grow by 2 and only a new expanded group B with 3 children
     * is returned. On refresh the data is cleared first, so every month becomes a new group.
     */
    private List<ExpandGroupItemEntity<String, RecordDetail>> obtainDataList(List<RechargeRecordData> data) {
        List<ExpandGroupItemEntity<String, RecordDetail>> expandGroupList = new ArrayList<>();
        List<ExpandGroupItemEntity<String, RecordDetail>> currentDataList = mAdapter.getData();//当前的数据
        boolean exist;//是否存在
        for (int i = 0; i < data.size(); i++) {
            exist = false;
            if(currentDataList!=null)
            for (int j = 0; j < currentDataList.size(); j++) {//遍历groupList
                if (data.get(i).getMonth().equals(currentDataList.get(j).getParent())) {//若存在，则把当前的子项合并添加到list中
                    currentDataList.get(j).getChildList().addAll(data.get(i).getDetails());
                    exist = true;
                    break;
                }
            }
            if (!exist) {//若不存在，则添加一项至list（含一组数据）
                ExpandGroupItemEntity<String, RecordDetail> bean = new ExpandGroupItemEntity<>();
                bean.setExpand(true);
                bean.setParent(data.get(i).getMonth());
                bean.setChildList(data.get(i).getDetails());
                expandGroupList.add(bean);

            }
        }
        return expandGroupList;
    }

    @Override
    protected void requestResult(String reqUrl, String result, boolean isLoadMore) {
        super.requestResult(reqUrl, result, isLoadMore);
        // Both indicators are stopped for any response to this URL, including a failed or
        // unparsable one, so neither spinner keeps running.
        if (reqUrl.equals(RECORD_LIST_URL)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            RspRechargeRecord rspRechargeRecord = JsonParseTools.fromJsonObject(result, RspRechargeRecord.class);
            // Only a parsed response with status 2000 changes the list. Otherwise the data and
            // pageNo stay as they were, and the next load-more asks for the same page again.
            if (rspRechargeRecord != null && rspRechargeRecord.getStatus().getStatus() == 2000) {
                if (!isLoadMore) {
                    if (mAdapter.getData() != null) mAdapter.getData().clear();
                    mAdapter.setData(obtainDataList(rspRechargeRecord.getData()));
                } else {
                    mAdapter.addData(obtainDataList(rspRechargeRecord.getData()));
                    // Advanced only after an appended page arrives, so a failed load-more does not
                    // skip a page.
                    pageNo++;
                }
                // With 3 pages in total, pageNo is 1 after a refresh, so load-more stays enabled.
                // After two successful load-mores pageNo is 3, and the footer switches to the
                // no-more-data state.
                if (rspRechargeRecord.getPagger().getTotalPage() <= pageNo) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }
}
