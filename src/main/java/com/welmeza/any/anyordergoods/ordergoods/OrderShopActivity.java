/*
 * Screen that shows one shop's goods. The title comes from the orgName extra, and onCreate
 * requests one page of up to 100 goods for the busEntId shop. requestResult builds a new
 * OrderGoodsListAdapter2 from each reply.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.os.Bundle;
import android.widget.ListView;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.adapter.OrderGoodsListAdapter2;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

/**
 * 店铺页：标题为店铺名，列出该店铺的商品，点击商品进入商品详情
 */
public class OrderShopActivity extends BasicActivity {
    private static final String GOODS_URL = "http://api.example/any/rest/order/ordGoodsListByOrderApp";
    private ListView order_shop_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shop);
        initHead(null);
        tv_head.setText(getIntent().getStringExtra("orgName"));
        order_shop_listview = findViewById(R.id.order_shop_listview);
        RequestParams params = new RequestParams();
        params.putParams("shopId", getIntent().getStringExtra("busEntId"));
        // Only this single page is requested; the screen has no paging.
        params.putParams("pageNo", "1");
        params.putParams("pageSize", "100");
        requst(this, GOODS_URL, RequestWrap.RQGET_NOCACHE, params, false);
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        OrderGoodsResult result = JsonParseTools.fromJsonObject(data, OrderGoodsResult.class);
        // A reply that fails or does not parse leaves the list without an adapter.
        if (result != null && result.getStatus().getStatus() == 2000) {
            order_shop_listview.setAdapter(new OrderGoodsListAdapter2(this, result.getData()));
        }
    }
}
