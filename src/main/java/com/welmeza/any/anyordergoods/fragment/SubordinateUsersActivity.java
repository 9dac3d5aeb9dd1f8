/*
 * Shows a paged list of subordinate users with pull-to-refresh and load-more. refresh resets
 * pageNo to 1 and loadMore increments it. Both go through AddItemToContainer, which writes the
 * page into the shared params and issues the request. requestResult stops both refresh indicators.
 * It then replaces or appends the adapter's data depending on isMore, and compares the server's
 * total page count with pageNo to turn load-more on or off.
 */
package com.welmeza.any.anyordergoods.fragment;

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
import com.welmeza.any.anyordergoods.fragment.adapter.SubordinateUsersAdapter;
import com.welmeza.any.anyordergoods.fragment.moudle.RspSubordinateUsersResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

public class SubordinateUsersActivity extends BasicActivity {
    /**
     * One params object is reused for every page request; AddItemToContainer puts pageNo and
     * pageSize into it before each call.
     */
    private RequestParams params = new RequestParams();
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based page cursor. It is set to 1 by refresh, raised by loadMore before the request is
     * sent, and compared with totalPage in requestResult.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private SubordinateUsersAdapter subordinateUsersAdapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_number);
        initHead(null);
        tv_head.setText("下级用户");

        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        initRecycler();
    }

    private void initRecycler() {
        //RecyclerView设置布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with null data; the first refresh fills it.
        subordinateUsersAdapter = new SubordinateUsersAdapter(this, R.layout.item_subordinate_users, null);
        recyclerView.setAdapter(subordinateUsersAdapter);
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
        // The first page is requested only after both listeners are attached.
        refresh();
        subordinateUsersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void refresh() {
        pageNo = 1;
        AddItemToContainer(pageNo, 1, pageSize);
    }

    private void loadMore() {
        // The increment happens before the request, so after the first page a load-more asks for
        // page 2 with pageSize 10.
        pageNo++;
        AddItemToContainer(pageNo, 2, pageSize);
    }

    /**
     * mType 1 (refresh) sends RQGET with the last flag false, and mType 2 (load more) sends
     * RQGET_NOCACHE with true. Any other value sends nothing.
     */
    private void AddItemToContainer(int page, int mType, final int pagesize) {
        params.putParams("pageNo", page);
        params.putParams("pageSize", pagesize);
        if (mType == 1) {
            requst(SubordinateUsersActivity.this, "http://api.example/any/rest/farmer/getSubordinateUsers", RequestWrap.RQGET,params,false);
        } else if (mType == 2) {
            requst(SubordinateUsersActivity.this, "http://api.example/any/rest/farmer/getSubordinateUsers", RequestWrap.RQGET_NOCACHE,params,true);
        }

    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        if (reqUrl.equals("http://api.example/any/rest/farmer/getSubordinateUsers")) {
            // Both indicators are finished before parsing, so whichever one is active stops even
            // when parsing yields null or the status is not 2000.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            RspSubordinateUsersResult result = JsonParseTools.fromJsonObject(data, RspSubordinateUsersResult.class);
            if (result != null) {
                if (result.getStatus().getStatus() == 2000) {
                    // When isMore is false, the old rows are cleared and replaced with this page.
                    // Otherwise the page is appended after the existing rows.
                    if (isMore == false) {
                        subordinateUsersAdapter.getData().clear();
                        subordinateUsersAdapter.addData(result.getData());
                        subordinateUsersAdapter.notifyDataSetChanged();

                    } else {
                        subordinateUsersAdapter.addData(result.getData());
                    }
                    if (result.getPagger() != null) {
                        // Example: with totalPage 3, page 3 marks no more data, while page 2 keeps
                        // load-more enabled. A totalPage of 0 with pageNo 1 also counts as no more
                        // data.
                        if (result.getPagger().getTotalPage() <= pageNo) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mRefreshLayout.setNoMoreData(true);
                        } else {
                            mRefreshLayout.setNoMoreData(false);
                            mRefreshLayout.setEnableLoadMore(true);//开启加载更多
                        }
                    }else {
                        // A response without pager information is treated as the last page.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        }
    }
}
