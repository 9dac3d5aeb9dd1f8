/*
 * Shows a paged list of ordered goods in a RecyclerView inside a pull-to-refresh layout, with two
 * buttons that open other screens. onActivityCreated sets up the adapter and the refresh and
 * load-more listeners, then loads page 1. Each listener adjusts pageNo and calls
 * AddItemToContainer, which sends a GET through the base class's requst and names mHandler as the
 * reply target. mHandler ends both loading states, then either shows a network error or parses the
 * page: page 1 replaces the list and later pages are appended. pageNo and totalPage are the paging
 * state that the listeners and the handler share.
 */
package com.welmeza.any.anyordergoods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseFragment;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.adapter.GoodsRecyclerViewAdapter;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.ordergoods.OrderCommonlyUsedActivity;
import com.welmeza.any.anyordergoods.ordergoods.OrderListActivity;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.ArrayList;

/**
 * 订货：分页的订货商品列表，入口到常用和订单列表
 */
public class OrdersGoodsFragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView orders_goods_recycler;
    private GoodsRecyclerViewAdapter adapter;
    /**
     * One params object is reused for every request, and each call puts the current pageNo and
     * pageSize into it again before sending.
     */
    private RequestParams params = new RequestParams();
    /**
     * Page numbers start at 1. Pull-to-refresh resets this to 1, and each load-more raises it by
     * one before the request goes out.
     */
    private int pageNo = 1;
    /**
     * Taken from the last successful response. It stays 0 until then, so a load-more before any
     * reply takes the no-more-data branch (0 > 1 is false).
     */
    private int totalPage;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the fragment framework, which adds
        // it to the container itself.
        View view = inflater.inflate(R.layout.fragment_orders_goods, container, false);
        refreshLayout = view.findViewById(R.id.orders_goods_refresh);
        orders_goods_recycler = view.findViewById(R.id.orders_goods_recycler);
        view.findViewById(R.id.orders_goods_commonly_used).setOnClickListener(this);
        view.findViewById(R.id.orders_goods_order_list).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with an empty list and is filled only by mHandler's success branch.
        adapter = new GoodsRecyclerViewAdapter(getActivity(), new ArrayList<OrderGoodsResult.DataBean>());
        orders_goods_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orders_goods_recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting to 1 makes the handler replace the list instead of appending to it.
                pageNo = 1;
                AddItemToContainer();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with totalPage 3 and pageNo 2, page 3 is requested; at pageNo 3 the
                // layout is told there is no more data and no request is sent.
                if (totalPage > pageNo) {
                    pageNo++;
                    AddItemToContainer();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The first load runs once the views and listeners are ready.
        AddItemToContainer();
    }

    /*请求第 pageNo 页，第一页替换列表，其余追加*/
    private void AddItemToContainer() {
        // The reply comes back later as a Message on mHandler, not as a return value. The mode and
        // the empty last argument go to the base class unchanged.
        params.putParams("pageNo", pageNo + "");
        params.putParams("pageSize", pageSize + "");
        requst(getActivity(), "http://api.example/any/rest/order/ordGoodsListByOrderApp", mHandler, RequestWrap.RQGET_NOCACHE, params, "");
    }

    /**
     * Handler() with no argument binds to the looper of the thread that creates the fragment, so
     * replies are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment has left its activity are dropped, since
            // getActivity and getString need a host.
            if (!isAdded()) return;
            // Both loading states are ended because the same handler serves both refresh and
            // load-more replies.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (msg.what) {
                case 3:
                    // A what of 3 only shows the error toast; the list and the paging fields stay
                    // as they were.
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // For a what of 4, obj must be the response body as a String.
                    OrderGoodsResult result = JsonParseTools.fromJsonObject((String) msg.obj, OrderGoodsResult.class);
                    // Only status 2000 with non-null data is applied. Any other reply leaves the
                    // list and totalPage unchanged.
                    if (result != null && result.getStatus().getStatus() == 2000 && result.getData() != null) {
                        totalPage = result.getPagger().getTotalPage();
                        // Example: a refresh sets pageNo to 1, so the reply replaces the list; a
                        // load-more to page 2 appends.
                        if (pageNo == 1) {
                            adapter.refreshData(result.getData());
                        } else {
                            adapter.addItemLast(result.getData());
                        }
                        // Example: with totalPage 2 and pageNo 2 this is true, so further
                        // load-more gestures are disabled until the next refresh.
                        refreshLayout.setNoMoreData(totalPage <= pageNo);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each button opens its own activity; clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.orders_goods_commonly_used:
                startActivity(new Intent(getActivity(), OrderCommonlyUsedActivity.class));
                break;
            case R.id.orders_goods_order_list:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
        }
    }
}
