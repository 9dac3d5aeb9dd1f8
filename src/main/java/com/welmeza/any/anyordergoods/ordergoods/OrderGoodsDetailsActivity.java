/*
 * Product detail screen. onCreate reads the goodsId extra and requests the product, and
 * requestResult fills the views from the first item returned. The minus and plus buttons adjust a
 * quantity that never drops below 1, and submit posts goodsId with that quantity to create an
 * order. Both replies come back through requestResult, which tells them apart by URL. A successful
 * order opens OrderDetailsActivity with the new order id.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.CreateOrderResult;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.text.DecimalFormat;

/**
 * 商品详情页：显示商品信息，选择数量后下单，新订单在订单详情页中付款
 */
public class OrderGoodsDetailsActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Used both to send the product request and to recognize its reply in requestResult, so both
     * uses must keep the same string.
     */
    private static final String GOODS_URL = "http://api.example/any/rest/order/ordGoodsListByOrderApp";
    /**
     * Likewise both sent and matched in requestResult to tell the order-creation reply apart.
     */
    private static final String CREATE_URL = "http://api.orders.example/any/rest/order/createOrder";
    private String goodsId;
    /**
     * Quantity to order; it starts at 1, and the minus button keeps it at 1 or more.
     */
    private int num = 1;
    private ImageView order_goods_details_img;
    private TextView order_goods_details_name, order_goods_details_price, order_goods_details_unit, order_goods_details_type,
            order_goods_details_manufacturer, order_goods_details_regnum, order_goods_details_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_details);
        initHead(null);
        tv_head.setText("商品详情");
        order_goods_details_img = findViewById(R.id.order_goods_details_img);
        order_goods_details_name = findViewById(R.id.order_goods_details_name);
        order_goods_details_price = findViewById(R.id.order_goods_details_price);
        order_goods_details_unit = findViewById(R.id.order_goods_details_unit);
        order_goods_details_type = findViewById(R.id.order_goods_details_type);
        order_goods_details_manufacturer = findViewById(R.id.order_goods_details_manufacturer);
        order_goods_details_regnum = findViewById(R.id.order_goods_details_regnum);
        order_goods_details_num = findViewById(R.id.order_goods_details_num);
        findViewById(R.id.order_goods_details_minus).setOnClickListener(this);
        findViewById(R.id.order_goods_details_plus).setOnClickListener(this);
        findViewById(R.id.order_goods_details_submit).setOnClickListener(this);

        goodsId = getIntent().getStringExtra("goodsId");
        RequestParams params = new RequestParams();
        params.putParams("goodsId", goodsId);
        requst(this, GOODS_URL, RequestWrap.RQGET_NOCACHE, params, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_goods_details_minus:
                if (num > 1) {
                    num--;
                }
                // The text is rewritten even when num stays at 1, so the label always matches num.
                order_goods_details_num.setText(num + "");
                break;
            case R.id.order_goods_details_plus:
                num++;
                order_goods_details_num.setText(num + "");
                break;
            case R.id.order_goods_details_submit:
                RequestParams params = new RequestParams();
                params.putParams("goodsId", goodsId);
                // Sends the current num, which is the value the quantity label shows.
                params.putParams("saleNum", num);
                requst(this, CREATE_URL, RequestWrap.RQPOST, params, false);
                break;
        }
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        // The request URL tells which of the two requests this reply belongs to.
        if (reqUrl.equals(GOODS_URL)) {
            OrderGoodsResult result = JsonParseTools.fromJsonObject(data, OrderGoodsResult.class);
            if (result != null && result.getStatus().getStatus() == 2000 && result.getData() != null && result.getData().size() > 0) {
                // Only the first item is shown, even when the reply holds several.
                showGoods(result.getData().get(0));
            }
        } else if (reqUrl.equals(CREATE_URL)) {
            CreateOrderResult result = JsonParseTools.fromJsonObject(data, CreateOrderResult.class);
            if (result != null) {
                if (result.getStatus().getStatus() == 2000) {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    // The new order's id is passed under the key orderId.
                    intent.putExtra("orderId", result.getData().getOrderId());
                    startActivity(intent);
                } else {
                    // Any status other than 2000 shows the server message and stays on this
                    // screen.
                    showToast(result.getStatus().getMessage());
                }
            }
        }
    }

    private void showGoods(OrderGoodsResult.DataBean bean) {
        // If the image fails to load, no_img is shown instead.
        Glide.with(this).load(bean.getGoodsImgUrl()).apply(new RequestOptions().error(R.drawable.no_img)).into(order_goods_details_img);
        order_goods_details_name.setText(bean.getGoodsName());
        // "#.##" drops trailing zeros and keeps at most two decimals: 12.5 stays 12.5, 12.0
        // becomes 12, and 3.456 becomes 3.46.
        DecimalFormat df = new DecimalFormat("#.##");
        if (bean.getGroupPrice() != null) {
            for (OrderGoodsResult.DataBean.GroupPriceBean price : bean.getGroupPrice()) {
                // Only price entries with group type "0" set the price text; if several match, the
                // last one wins, and if none match the layout text stays.
                if (price != null && price.getGroupType().equals("0")) {
                    // Any amount that formats as -1, such as -1.0 or -1.004, switches the text to
                    // the price inquiry hotline.
                    if (df.format(price.getGroupMoney()).equals("-1")) {
                        order_goods_details_price.setText("询价热线：" + "4000-000-000");
                    } else {
                        // Example: an amount of 12.5 with unit 箱 gives ¥12.5/箱.
                        order_goods_details_price.setText("¥" + df.format(price.getGroupMoney()) + "/" + bean.getSaleUnit());
                    }
                }
            }
        }
        order_goods_details_unit.setText("销售单位：" + bean.getSaleUnit());
        order_goods_details_type.setText("商品类型：" + bean.getGoodsType());
        order_goods_details_manufacturer.setText("生产厂家：" + bean.getProEntName());
        order_goods_details_regnum.setText("登记证号：" + bean.getProductRegNum());
    }
}
