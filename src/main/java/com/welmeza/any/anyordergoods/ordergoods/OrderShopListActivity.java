/*
 * Paged shop list with pull-to-refresh and load-more. load records the page it requests in pageNo
 * and asks for 10 shops. requestResult replaces the adapter data on a refresh or appends on
 * load-more, depending on the isMore flag passed through the request. totalPage from each reply
 * decides whether load-more stays enabled, and the load-more listener fetches pageNo + 1 only
 * while pages remain.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.os.Bundle;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.adapter.OrderShopListAdapter;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.OrderShopListResult;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 店铺列表：分页显示全部店铺，点击店铺进入店铺页
 */
public class OrderShopListActivity extends BasicActivity {
    private ZrcListView order_shop_list_listview;
    private OrderShopListAdapter adapter;
    /**
     * The last page requested; it is set when the request is sent, not when the reply arrives.
     */
    private int pageNo = 1;
    /**
     * Zero until the first successful reply, so load-more requests nothing before then.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shop_list);
        initHead(null);
        tv_head.setText("店铺列表");
        order_shop_list_listview = findViewById(R.id.order_shop_list_listview);
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff22ad38);
        header.setCircleColor(0xff22ad38);
        order_shop_list_listview.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff22ad38);
        order_shop_list_listview.setFootable(footer);
        // Starts with no data; the first load fills it.
        adapter = new OrderShopListAdapter(this, null);
        order_shop_list_listview.setAdapter(adapter);
        order_shop_list_listview.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // A refresh always restarts from page 1 and replaces the data.
                load(1, false);
            }
        });
        order_shop_list_listview.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Example: with totalPage 3 and pageNo 2, page 3 is loaded; at pageNo 3 the footer
                // is simply stopped.
                if (totalPage > pageNo) {
                    load(pageNo + 1, true);
                } else {
                    order_shop_list_listview.setLoadMoreSuccess();
                    order_shop_list_listview.stopLoadMore();
                }
            }
        });
        load(1, false);
    }

    private void load(int page, boolean isMore) {
        pageNo = page;
        RequestParams params = new RequestParams();
        params.putParams("pageNo", page + "");
        params.putParams("pageSize", "10");
        requst(this, "http://api.example/any/rest/order/getOrgList", RequestWrap.RQGET_NOCACHE, params, isMore);
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        OrderShopListResult result = JsonParseTools.fromJsonObject(data, OrderShopListResult.class);
        if (result != null && result.getStatus().getStatus() == 2000) {
            // Only successful replies update totalPage.
            totalPage = result.getPagger().getTotalPage();
            if (isMore) {
                adapter.addItemLast(result.getData());
                order_shop_list_listview.setLoadMoreSuccess();
            } else {
                adapter.refreshData(result.getData());
                order_shop_list_listview.setRefreshSuccess("加载成功");
            }
            // Example: after loading page 2 of 2, load-more is stopped; after page 1 of 3, it is
            // turned back on.
            if (totalPage <= pageNo) {
                order_shop_list_listview.stopLoadMore();
            } else {
                order_shop_list_listview.startLoadMore();
            }
        }
    }
}
