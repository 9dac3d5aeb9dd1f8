/*
 * Shows the user's mall orders as a paged list with pull-to-refresh and load-more. List rows call
 * back into the activity to confirm receipt, copy an order into the cart, or pay. Paying opens a
 * two-item dialog, and the index of the chosen item becomes the pay type given to MallPay.url.
 * Every response comes back through requestResult, split by URL: list pages are either replaced or
 * appended, and a successful receipt, cart copy or payment reloads from page 1. Tapping a row
 * opens ShopOrderDetailsActivity with that row's order id.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.RspResult3;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopOrderListAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopOrderListResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.ArrayList;

/**
 * 我的订单（商城）：分页列表，加入购物车、收货、付款，点击查看订单详情
 */
public class ShoppingOrderListActivity extends BasicActivity {
    private static final String LIST_URL = "http://mall.example:8099/wemall/order/getOrderList.htm";
    private static final String RECEIPT_URL = "http://mall.example:8099/wemall/order/confirmReceipt.htm";
    private static final String TO_CART_URL = "http://mall.example:8099/wemall/order/addOrderToCart.htm";

    private SmartRefreshLayout mRefreshLayout;
    private ShopOrderListAdapter adapter;
    /**
     * The last page requested. refresh resets it to 1, load-more pre-increments it, and the list
     * response compares it with the server's total page count.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_order_list);
        initHead(null);
        tv_head.setText("我的订单");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        ListView listView = findViewById(R.id.shopping_order_listview);
        adapter = new ShopOrderListAdapter(this, new ArrayList<RspShopOrderListResult.DataBean>(), new ShopOrderListAdapter.ShopOrderListInf() {
            @Override
            public void operation(String orderId, int type) {
                RequestParams params = new RequestParams();
                params.putParams("orderId", orderId);
                // Type 2 confirms receipt; every other type adds the order to the cart.
                requst(ShoppingOrderListActivity.this, type == 2 ? RECEIPT_URL : TO_CART_URL, RequestWrap.RQGET_NOCACHE, params, false);
            }

            @Override
            public void payment(String amount, final String orderId) {
                new AlertDialog.Builder(ShoppingOrderListActivity.this).setTitle("需付款：¥" + amount)
                        .setItems(new String[]{"微信", "支付宝"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RequestParams params = new RequestParams();
                                params.putParams("orderId", orderId);
                                requst(ShoppingOrderListActivity.this, MallPay.url(String.valueOf(which)), RequestWrap.RQGET_NOCACHE, params, false);
                            }
                        }).show();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShoppingOrderListActivity.this, ShopOrderDetailsActivity.class);
                intent.putExtra("id", adapter.getItemOrderId(position));
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The field is incremented before the request, so the response check compares
                // totalPage with the page just requested.
                load(++pageNo, true);
            }
        });
        refresh();
    }

    private void refresh() {
        pageNo = 1;
        load(pageNo, false);
    }

    /**
     * The parameter shadows the field, so this method only sends the given page; the callers
     * update the field.
     */
    private void load(int pageNo, boolean isMore) {
        RequestParams params = new RequestParams();
        params.putParams("currentPage", pageNo + "");
        params.putParams("pageSize", pageSize + "");
        // isMore comes back in requestResult and decides whether the page is appended or replaces
        // the list.
        requst(this, LIST_URL, RequestWrap.RQGET_NOCACHE, params, isMore);
    }

    @Override
    protected void requestResult(String url, String json, boolean isMore) {
        super.requestResult(url, json, isMore);
        if (url.equals(LIST_URL)) {
            // Both finish calls run before parsing, so the spinner stops even when the answer
            // fails.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            RspShopOrderListResult result = JsonParseTools.fromJsonObject(json, RspShopOrderListResult.class);
            if (result != null && result.getStatus().getStatus() == 2000) {
                if (isMore) {
                    adapter.addItemLast(result.getData());
                } else {
                    adapter.refreshData(result.getData());
                }
                // When the page just loaded is the last one, for example page 3 of 3, the footer
                // is told there is no more data; on page 2 of 3, load-more stays enabled.
                if (result.getPagger().getTotalPage() <= pageNo) {//最后一页了
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        } else if (url.equals(RECEIPT_URL) || url.equals(TO_CART_URL)) {
            RspResult3 result = JsonParseTools.fromJsonObject(json, RspResult3.class);
            if (result != null && result.getStatus().getStatus() == 2000) {
                showToast(url.equals(RECEIPT_URL) ? "收货成功" : "加入购物车成功");
                // Reloads from page 1 so the order's new state is shown.
                refresh();
            } else if (result != null) {
                showToast(result.getStatus().getMessage());
            }
        } else {
            // Any other URL is treated as a pay response; when MallPay.onResult runs the runnable,
            // the list reloads.
            MallPay.onResult(this, url, json, new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }
}
