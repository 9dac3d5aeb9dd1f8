/*
 * Shows the user's phone recharge records in pages, grouped under pinned month headers, with
 * pull-to-refresh and load-more. Both gestures go through AddItemToContainer, which writes the
 * page and size into shared params and sends the request with a flag telling refresh from
 * load-more. requestResult uses that flag to replace or append the groups, merges records into
 * months already on screen, advances pageNo only after an appended page, and switches load-more
 * off once the last page is reached.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.convenience.adapter.PhoneRechargeRecordAdapter;
import com.welmeza.any.anyordergoods.convenience.bean.RechargeRecordData;
import com.welmeza.any.anyordergoods.convenience.bean.RecordDetail;
import com.welmeza.any.anyordergoods.convenience.bean.RspRechargeRecord;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.expand.ExpandGroupItemEntity;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.pinnedheader.PinnedHeaderItemDecoration;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.pinnedheader.PinnedHeaderRecyclerView;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.ArrayList;
import java.util.List;

public class PhoneRechargeRecordActivity extends BasicActivity {
    private Context mContext;
    /**
     * This one params object is reused for every request, and pageNo and pageSize are overwritten
     * on each call.
     */
    private RequestParams params = new RequestParams();
    private Handler handler;
    /**
     * Holds the last page loaded; refresh resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    private PinnedHeaderRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PhoneRechargeRecordAdapter mAdapter;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        from = getIntent().getIntExtra("from", 1);
        initHead(null);
        tv_head.setText("话费充值记录");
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
        mAdapter = new PhoneRechargeRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The first load starts before the listeners are attached, since they are needed only for
        // later gestures.
        refresh();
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
    }

    private void refresh() {
        pageNo = 1;
        AddItemToContainer(1, Refresh, pageSize);
    }

    /**
     * These constants choose the isMore flag given to requst, and requestResult uses that flag to
     * replace or append.
     */
    private final static int Refresh = 0x1;
    private final static int LoadMore = 0x2;

    private void loadMore() {
        // Waits 200 ms before asking for the next page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo is incremented when the page arrives, so it always holds the last
                // loaded page and a page that failed is asked for again. The end-of-list check in
                // requestResult compares against it.
                AddItemToContainer(pageNo + 1, LoadMore, pageSize);
            }

        }, 200);
    }

    /**
     * Any mType other than Refresh or LoadMore sends no request.
     */
    public void AddItemToContainer(int page, int mType, int pageSize) {
        if (mType == Refresh) {
            params.putParams("pageNo", page);
            params.putParams("pageSize", pageSize);
            requst(this, "https://api.shop.example/any/rest/wikeyun/order/getTelephoneRecordList", RequestWrap.RQGET_NOCACHE, params, false);
        } else if (mType == LoadMore) {
            params.putParams("pageNo", page);
            params.putParams("pageSize", pageSize);
            requst(this, "https://api.shop.example/any/rest/wikeyun/order/getTelephoneRecordList", RequestWrap.RQGET_NOCACHE, params, true);
        }
    }

    /**
     * 按月份分组；若列表中已有相同月份的分组，则把明细合并到该分组中
     */
    private List<ExpandGroupItemEntity<String, RecordDetail>> obtainDataList(List<RechargeRecordData> data) {
        // A month that already has a group in the adapter gets its details appended into that
        // group, and no new group is made for it; only new months are returned. For example, with
        // March on screen and a page holding March and February, the March details join the
        // existing group and only a February group is returned.
        List<ExpandGroupItemEntity<String, RecordDetail>> itemGroup = new ArrayList<>();
        List<ExpandGroupItemEntity<String, RecordDetail>> groupList = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ExpandGroupItemEntity<String, RecordDetail> itemGroupEntity = null;
            boolean hasSame = false;
            // groupList is null while the adapter holds no data yet.
            if (groupList != null) {
                for (int j = 0; j < groupList.size(); j++) {
                    if (data.get(i).getMonth().equals(groupList.get(j).getParent())) {
                        // This changes the adapter's existing child list directly, so the later
                        // addData adds only the new groups.
                        groupList.get(j).getChildList().addAll(data.get(i).getDetails());
                        hasSame = true;
                        break;
                    }
                }
            }

            if (!hasSame) {
                itemGroupEntity = new ExpandGroupItemEntity();
                // New month groups start expanded.
                itemGroupEntity.setExpand(true);
                itemGroupEntity.setParent(data.get(i).getMonth());
                itemGroupEntity.setChildList(data.get(i).getDetails());
                itemGroup.add(itemGroupEntity);
            }
        }
        return itemGroup;
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        if (reqUrl.equals("https://api.shop.example/any/rest/wikeyun/order/getTelephoneRecordList")) {
            // Both spinners are stopped before the reply is parsed, so they stop even when the
            // reply fails.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            RspRechargeRecord rspRechargeRecord = JsonParseTools.fromJsonObject(data, RspRechargeRecord.class);
            if (rspRechargeRecord != null && rspRechargeRecord.getStatus().getStatus() == 2000) {
                // On refresh the old groups are cleared before obtainDataList runs, so nothing
                // merges into stale months and every month becomes a new group.
                if (!isMore) {
                    if (mAdapter.getData() != null) {
                        mAdapter.getData().clear();
                    }
                    mAdapter.setData(obtainDataList(rspRechargeRecord.getData()));
                } else {
                    mAdapter.addData(obtainDataList(rspRechargeRecord.getData()));//加载分页数据
                    // pageNo is advanced only on a successful load-more.
                    pageNo++;
                }
                // With totalPage 3, after a refresh pageNo is 1 and load-more stays on; after
                // pages 2 and 3 load, pageNo is 3 and the list is marked finished. A totalPage of
                // 0 or 1 ends it right away.
                if (rspRechargeRecord.getPagger().getTotalPage() <= pageNo) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

}
