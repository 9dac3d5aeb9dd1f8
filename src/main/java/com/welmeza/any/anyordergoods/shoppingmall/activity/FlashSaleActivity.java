/*
 * Lists flash-sale goods in a two-column paged grid that reuses the shopping mall layout. refresh
 * and loadMore both go through AddItemToContainer, which writes paging and category values into
 * the shared params and issues the goods request. requestResult replaces the adapter data on a
 * refresh reply or appends on a load-more reply, and stops further loading once the last page
 * arrives. The search button and tab selection also write into params and then call refresh, so
 * every later request carries those values. Header buttons open the cart and the order list, and
 * tapping a goods item opens its details.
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

import java.util.List;

public class FlashSaleActivity extends BasicActivity implements View.OnClickListener {
    private ImageView shopping_mall_ad1,shopping_mall_img2,shopping_mall_img4,shopping_mall_myorder,shopping_mall_shoppingcart;
    private LinearLayout shopping_mall_ad2;
    private ClearEditText search_edit;
    private Button search_button;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private XTabLayout xTabLayout;
    /**
     * Shared by every goods request, so keys put here stay until they are overwritten, and a
     * search term persists across refreshes and page loads.
     */
    private RequestParams params = new RequestParams();
    private ShopGoodsListAdapter shopGoodsListAdapter;

    private Handler handler = new Handler();
    /**
     * Starts at 1. refresh resets it, loadMore pre-increments it, and requestResult compares it
     * with the total page count.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean haveMore = false;
    /**
     * Categories from the goods class reply, kept so that the text of a selected tab can be mapped
     * back to its gcId.
     */
    private List<RspMallGoodItemsResult.MallGoodItem> mallGoodItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);
        initView();
        initHead(null);
        tv_head.setText("秒杀");

        refresh();
    }


    private void initView(){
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


        // The tab strip stays hidden; tabs are only added when a goods class reply arrives.
        xTabLayout.setVisibility(View.GONE);
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (mallGoodItems != null) {
                    for (RspMallGoodItemsResult.MallGoodItem item : mallGoodItems) {
                        // Matches by display name, so the first category whose gcName equals the
                        // tab text wins; with no match, or no categories, the refresh still runs
                        // with the previous params.
                        if (item.getGcName().equals(tab.getText())) {
                            params.put("gcId", item.getGcId());
                            break;
                        }
                    }
                }
                refresh();
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });





    }


    private void initPTRGrideView(){
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL));
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Starts with no data; rows arrive only through addData in requestResult.
        shopGoodsListAdapter = new ShopGoodsListAdapter(this,null);
        recyclerView.setAdapter(shopGoodsListAdapter);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        shopGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position indexes the adapter's current data, which requestResult replaces on
                // refresh and extends on load more.
                RspShopGoodsResult.DataBean dataBean = shopGoodsListAdapter.getItem(position);
                Intent intent = new Intent(FlashSaleActivity.this, ShopGoodsDetailsActivity.class);
                intent.putExtra("id", dataBean.getGoodsId());
                startActivityForResult(intent,1);
            }

        });
    }

    private void refresh() {
        // The reset matters because the last-page test in requestResult reads this field. Example:
        // a refresh of a one-page list gives 1 <= 1 and shows no more data.
        pageNo = 1;
        AddItemToContainer(pageNo, 1, pageSize);
    }

    private void loadMore() {
        // Pre-increment. After a refresh at page 1, the first load asks for page 2, and a reply
        // with totalPage 2 gives 2 <= 2, which stops further loading.
        AddItemToContainer(++pageNo, 2, pageSize);
    }


    /**
     * The pageNo parameter shadows the field, so the request uses the value passed in, while
     * requestResult still reads the field.
     */
    private void AddItemToContainer(int pageNo, int mType, int pageSize) {
        if (mType == 1) {//刷新
            // gcId is set to the same fixed value on every request, so any gcId put by tab
            // selection is replaced before the request is sent.
            params.put("gcId", "65716");
            params.putParams("currentPage", pageNo + "");
            params.putParams("pageSize", pageSize + "");

            // Refreshes use the cached GET mode with a false final flag; load-more requests use
            // no-cache mode with true.
            requst(this, "http://mall.orderhub.example:8099/wemall/shop/goods.htm", RequestWrap.RQGET, params, false);

        } else if (mType == 2) {//加载更多
            params.put("gcId", "65716");
            params.putParams("currentPage", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://mall.orderhub.example:8099/wemall/shop/goods.htm", RequestWrap.RQGET_NOCACHE, params, true);
        }
    }


    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        if (reqUrl.equals("http://mall.orderhub.example:8099/wemall/shop/goods.htm")) {
            // Both indicators are stopped before parsing, so a failed or unparsable reply still
            // ends the spinner.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            RspShopGoodsResult rspShopGoodsResult = JsonParseTools.fromJsonObject(data, RspShopGoodsResult.class);
            if (rspShopGoodsResult != null && rspShopGoodsResult.getStatus().getStatus() == 2000) {

                if (!isMore) {//如果是刷新
                    // Clearing first makes the refresh reply replace the list instead of appending
                    // to it.
                    shopGoodsListAdapter.getData().clear();
                    shopGoodsListAdapter.addData(rspShopGoodsResult.getData());
                    // Example: totalPage 1 with pageNo 1 marks no more data; totalPage 5 keeps
                    // load-more enabled.
                    if(rspShopGoodsResult.getPagger().getTotalPage() <= pageNo){//最后一页了
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }else{
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    // Load-more replies append after the rows already shown, and the same
                    // last-page test then decides whether to keep loading.
                    shopGoodsListAdapter.addData(rspShopGoodsResult.getData());
                    if(rspShopGoodsResult.getPagger().getTotalPage() <= pageNo){//最后一页了
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }else{
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                }
            }
        }else if (reqUrl.equals("http://mall.orderhub.example:8099/wemall/shop/goods_class.htm")) {
            RspMallGoodItemsResult rspMallGoodItemsResult=JsonParseTools.fromJsonObject(data, RspMallGoodItemsResult.class);
            if (rspMallGoodItemsResult != null && rspMallGoodItemsResult.getStatus().getStatus() == 2000) {
                mallGoodItems = rspMallGoodItemsResult.getData();
                for (int i = 0; i < rspMallGoodItemsResult.getData().size(); i++) {
                    // Each category gets a new tab labelled with its gcName at the same index, so
                    // tab i corresponds to entry i of mallGoodItems.
                    xTabLayout.addTab(xTabLayout.newTab());
                    xTabLayout.getTabAt(i).setText(rspMallGoodItemsResult.getData().get(i).getGcName());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One intent serves both navigation branches; the search branch does not use it.
        Intent intent = new Intent();
        if (v.getId() == R.id.shopping_mall_shoppingcart) {
            intent.setClass(this, ShoppingCartActivity.class);
            startActivity(intent);
        } else if(v.getId() == R.id.shopping_mall_myorder){
            intent.setClass(this, ShoppingOrderListActivity.class);
            startActivity(intent);
        } else if(v.getId() == R.id.search_button){//搜索
            // The trimmed text stays in params, so it filters every later refresh and page load
            // until another search replaces it; an empty box puts an empty string.
            params.put("goods_name",search_edit.getText().toString().trim());
            refresh();
        }
    }
}
