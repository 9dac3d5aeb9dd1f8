/*
 * Runs the mall screen. It fetches the goods categories into tabs and a paged goods list into a
 * two-column grid that supports pull-to-refresh and load-more. Each network response comes back
 * through requestResult, which uses the request URL to decide whether to fill the tabs or the
 * list. The category, search and paging values all live in one shared params object. Refresh,
 * load-more, tab selection and the search button each change it and then resend the goods request,
 * and tapping a goods item opens its detail page.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fxnz.myview.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopGoodsListAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspMallGoodItemsResult;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopGoodsResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.Iterator;
import java.util.List;

/**
 * Describe:商城页
 */

public class ShoppingMallActivity extends BasicActivity implements View.OnClickListener {
    private ImageView shopping_mall_ad1;
    private ImageView shopping_mall_img2;
    private ImageView shopping_mall_img4;
    private LinearLayout shopping_mall_ad2;
    //Describe:我的订单
    private ImageView shopping_mall_myorder;
    //Describe:购物车
    private ImageView shopping_mall_shoppingcart;
    //Describe:搜索编辑框
    private ClearEditText search_edit;
    //Describe:搜索按键
    private Button search_button;
    //Describe:商品分类tab
    private XTabLayout xTabLayout;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private ShopGoodsListAdapter shopGoodsListAdapter;


    /**
     * Shared by every goods request. Nothing removes gcId or goods_name once they are put, so a
     * category or search filter stays in force for all later refreshes and load-mores until it is
     * overwritten.
     */
    private RequestParams params = new RequestParams();
    private Handler handler = new Handler();
    /**
     * Page of the most recent goods request. It is set to 1 by refresh, raised by loadMore, and
     * read again in requestResult to judge whether more pages exist.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean haveMore = false;
    /**
     * Stays null until the categories response arrives. Tab selection uses it to turn a tab's text
     * back into a gcId.
     */
    private List<RspMallGoodItemsResult.MallGoodItem> mallGoodItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);
        initView();
        initHead(null);
        tv_head.setText("优质生活");
        // Loads page 1 straight away with no category filter, while the categories request started
        // in initView is still pending.
        refresh();
    }

    private void initView() {
        shopping_mall_ad1 = findViewById(R.id.shopping_mall_ad1);
        shopping_mall_img2 = findViewById(R.id.shopping_mall_img2);
        shopping_mall_img4 = findViewById(R.id.shopping_mall_img4);
        shopping_mall_ad2 = findViewById(R.id.shopping_mall_ad2);
        shopping_mall_myorder = findViewById(R.id.shopping_mall_myorder);
        shopping_mall_shoppingcart = findViewById(R.id.shopping_mall_shoppingcart);
        search_edit = findViewById(R.id.search_edit);
        search_button = findViewById(R.id.search_button);
        xTabLayout = findViewById(R.id.xtablayout);
        search_button.setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        shopping_mall_myorder.setOnClickListener(this);
        shopping_mall_shoppingcart.setOnClickListener(this);

        initPTRGrideView();
        // Fetches the categories with an empty parameter set; the answer is handled in
        // requestResult, which adds one tab per category.
        requst(this, "http://mall.example:8099/wemall/shop/goods_class.htm", RequestWrap.RQGET, new RequestParams(), false);

        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Before the categories have loaded, there is no gcId to look up, so the list is
                // just reloaded. If no category name matches the tab text, the previous gcId stays
                // in params and the refresh still runs.
                if (mallGoodItems != null) {
                    for (RspMallGoodItemsResult.MallGoodItem mallGoodItem : mallGoodItems) {
                        if (mallGoodItem.getGcName().equals(tab.getText())) {
                            params.put("gcId", mallGoodItem.getGcId());
                            break;
                        }
                    }
                    refresh();
                } else {
                    refresh();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    //初始化Gridview
    private void initPTRGrideView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        shopGoodsListAdapter = new ShopGoodsListAdapter(this, null);
        recyclerView.setAdapter(shopGoodsListAdapter);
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
        shopGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id, name, image path and price are passed as extras. The price is
                // turned into a string by concatenation, so the detail page receives text rather
                // than a number.
                RspShopGoodsResult.DataBean item = shopGoodsListAdapter.getItem(position);
                Intent intent = new Intent(ShoppingMallActivity.this, ShopGoodsDetailsActivity.class);
                intent.putExtra("id", item.getGoodsId());
                intent.putExtra("name", item.getGoodsName());
                intent.putExtra("price", item.getStorePrice() + "");
                intent.putExtra("goodImg", item.getGoodsImgPath());
                startActivityForResult(intent, 1);
            }
        });

    }

    private void refresh() {
        // Restarting at page 1 lets requestResult compare the total page count against 1 when the
        // response arrives.
        pageNo = 1;
        AddItemToContainer(1, 1, pageSize);
    }

    /**
     * The page number is incremented before the request is sent. A load-more that the server
     * refuses rolls it back, so the next load-more asks for the same page again.
     */
    private void loadMore() {
        pageNo += 1;
        AddItemToContainer(pageNo, 2, pageSize);
    }

    /**
     * Type 1 (refresh) sends a plain GET with isMore false, and type 2 (load-more) sends a
     * no-cache GET with isMore true. That flag comes back in requestResult and decides between
     * replacing and appending the list. Any other type sends nothing. The pageNo parameter shadows
     * the field of the same name.
     */
    private void AddItemToContainer(int pageNo, int mType, int pageSize) {
        if (mType == 1) {

            params.putParams("currentPage", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://mall.example:8099/wemall/shop/goods.htm", RequestWrap.RQGET, params, false);
        } else if (mType == 2) {

            params.putParams("currentPage", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://mall.example:8099/wemall/shop/goods.htm", RequestWrap.RQGET_NOCACHE, params, true);
        }

    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        if (reqUrl.equals("http://mall.example:8099/wemall/shop/goods.htm")) {
            // Both spinners are stopped, since this response may answer either a pull-to-refresh
            // or a load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            RspShopGoodsResult result = JsonParseTools.fromJsonObject(data, RspShopGoodsResult.class);
            // Only a parsed result with status 2000 changes the list. Otherwise a failed refresh
            // leaves the old items on screen.
            if (result != null && result.getStatus().getStatus() == 2000) {
                if (!isMore) {
                    // A refresh replaces the list: the adapter's data is cleared before the new
                    // page is added.
                    shopGoodsListAdapter.getData().clear();
                    shopGoodsListAdapter.addData(result.getData());
                    // For example, with a total of 3 pages, page 1 keeps load-more enabled and
                    // resets the no-more-data state, while page 3 marks the list as complete.
                    if (result.getPagger().getTotalPage() > pageNo) {
                        mRefreshLayout.setEnableLoadMore(true);
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }
                } else {
                    shopGoodsListAdapter.addData(result.getData());
                    // Appends pages in the order they arrive. Once pageNo reaches the total page
                    // count, load-more shows its no-more-data state.
                    if (result.getPagger().getTotalPage() > pageNo) {
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            } else if (isMore) {
                pageNo -= 1;
            }
        } else if (reqUrl.equals("http://mall.example:8099/wemall/shop/goods_class.htm")) {
            RspMallGoodItemsResult result = JsonParseTools.fromJsonObject(data, RspMallGoodItemsResult.class);
            if (result != null && result.getStatus().getStatus() == 2000) {
                // Tabs are appended without clearing the existing ones, so each successful
                // categories response adds a full set of tabs.
                mallGoodItems = result.getData();
                for (int i = 0; i < result.getData().size(); i++) {
                    xTabLayout.addTab(xTabLayout.newTab().setText(result.getData().get(i).getGcName()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is shared by the two navigation branches; the search branch does not use it.
        Intent intent = new Intent();
        if (v.getId() == R.id.shopping_mall_shoppingcart) {
            intent.setClass(this, ShoppingCartActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.shopping_mall_myorder) {
            intent.setClass(this, ShoppingOrderListActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.search_button) {
            // The trimmed search text is stored alongside any category gcId already in params, so
            // a search is narrowed to the current category. An empty box stores an empty
            // goods_name. The refresh then starts again from page 1.
            params.put("goods_name", search_edit.getText().toString().trim());
            refresh();
        }
    }
}
