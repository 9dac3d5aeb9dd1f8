/*
 * Confirms an order for one store. On start it requests the shopping cart and the saved addresses,
 * then lists the store's selected lines with their total and shows the default address unless one
 * was already chosen. The address row opens ShippingAddressActivity for a result that replaces the
 * shown address. Submit sends the store, the address, the trimmed note and the pay type; a
 * successful submit then goes straight into the pay request built by MallPay.url. All responses
 * come back through requestResult, which tells them apart by URL, and any other URL goes to
 * MallPay.onResult, whose completion callback sets RESULT_OK and closes the screen.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.myview.MyListView;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopConfirmOrderAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.GoodCartListBean;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopAllAddressResult;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopOrderDetailsResult;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShoppingCartResult;
import com.welmeza.any.anyordergoods.shoppingmall.tools.SpanUtil;
import com.welmeza.any.anyordergoods.tools.DoubleUtil;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

/**
 * 确认订单：购物车中该店铺选中的商品、收货地址、备注、支付方式；提交后支付，完成后返回RESULT_OK
 */
public class ShopConfirmOrderActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Responses are routed by comparing the request URL with these constants using equals, so each
     * must differ from the others; a URL that matches none falls through to the pay handler.
     */
    private static final String CART_URL = "http://mall.example:8099/wemall/shop/showGoodsCart.htm";
    private static final String ADDRESS_URL = "https://mall.orderhub.example:8099/wemall/user/getAlladdress.htm";
    private static final String SUBMIT_URL = "http://mall.example:8099/wemall/order/submitOrder.htm";

    private TextView shop_confirm_order_info, shop_confirm_order_address, shop_confirm_order_totalprice;
    private EditText shop_confirm_order_msg;
    private RadioGroup shop_confirm_order_paytype;
    private Button shop_confirm_order_submit;
    private ShopConfirmOrderAdapter adapter;
    private String storeId;
    /**
     * Stays null until an address is shown. Submit refuses to send while it is null, and the
     * default-address response only fills it while it is still null.
     */
    private String addressId;//收货地址id
    /**
     * Set when submit is pressed and read again when the submit response arrives, so the pay
     * request uses the type chosen when the order was sent: "0" for the WeChat radio button and
     * "1" for anything else.
     */
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_confirm_order);
        initView();
        initHead(null);
        tv_head.setText("确认订单");
        storeId = getIntent().getStringExtra("store_id");
        // The cart and address requests run independently and may answer in either order;
        // requestResult handles each one on its own.
        requst(this, CART_URL, RequestWrap.RQGET_NOCACHE, new RequestParams(), false);
        requst(this, ADDRESS_URL, RequestWrap.RQGET_NOCACHE, new RequestParams(), false);
    }

    private void initView() {
        shop_confirm_order_info = findViewById(R.id.shop_confirm_order_info);
        shop_confirm_order_address = findViewById(R.id.shop_confirm_order_address);
        shop_confirm_order_totalprice = findViewById(R.id.shop_confirm_order_totalprice);
        shop_confirm_order_msg = findViewById(R.id.shop_confirm_order_msg);
        shop_confirm_order_paytype = findViewById(R.id.shop_confirm_order_paytype);
        shop_confirm_order_submit = findViewById(R.id.shop_confirm_order_submit);
        MyListView shop_confirm_order_listview = findViewById(R.id.shop_confirm_order_listview);
        // Starts with no data; the cart response fills it through refreshData.
        adapter = new ShopConfirmOrderAdapter(this, null);
        shop_confirm_order_listview.setAdapter(adapter);
        findViewById(R.id.shop_confirm_order_address_ll).setOnClickListener(this);
        shop_confirm_order_submit.setOnClickListener(this);
    }

    /**
     * Records the id used for submitting and shows the name followed by the mobile number in a
     * lighter color, with the area text in its own view.
     */
    private void showAddress(String addressId, String trueName, String mobile, String areaInfo) {
        this.addressId = addressId;
        SpanUtil.create()
                .addSection(trueName + "    ")
                .addForeColorSection(mobile, getResources().getColor(R.color.text_color_light))
                .showIn(shop_confirm_order_info);
        shop_confirm_order_address.setText(areaInfo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop_confirm_order_address_ll) {//更换收货地址
            Intent intent = new Intent(this, ShippingAddressActivity.class);
            // Passes the current id, which may be null, along with request code 1;
            // onActivityResult matches on that code.
            intent.putExtra("addressId", addressId);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.shop_confirm_order_submit) {
            if (addressId == null) {
                showToast("请选择收货地址");
                return;
            }
            payType = shop_confirm_order_paytype.getCheckedRadioButtonId() == R.id.shop_confirm_order_wxpay ? "0" : "1";
            RequestParams params = new RequestParams();
            params.putParams("store_id", storeId);
            params.putParams("addressId", addressId);
            // The note is trimmed, so input made only of whitespace is sent as an empty string.
            params.putParams("msg", shop_confirm_order_msg.getText().toString().trim());
            params.putParams("payType", payType);
            requst(this, SUBMIT_URL, RequestWrap.RQGET_NOCACHE, params, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick replaces the address; backing out keeps the previous one. Because
        // addressId is then non-null, a late default-address response no longer overrides the
        // pick.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showAddress(data.getStringExtra("addressId"), data.getStringExtra("trueName"), data.getStringExtra("mobile"), data.getStringExtra("areaInfo"));
        }
    }

    @Override
    protected void requestResult(String url, String json, boolean isMore) {
        super.requestResult(url, json, isMore);
        if (url.equals(CART_URL)) {
            RspShoppingCartResult result = JsonParseTools.fromJsonObject(json, RspShoppingCartResult.class);
            // The cart answer is used only when it belongs to the store this screen was opened
            // for; otherwise the list and total stay unchanged.
            if (result != null && result.getStatus().getStatus() == 2000 && result.getData() != null
                    && result.getData().getStoreId().equals(storeId)) {
                List<GoodCartListBean> selected = new ArrayList<>();
                double total = 0;
                for (GoodCartListBean item : result.getData().getGoodCartList()) {
                    if (!item.isDeleteStatus()) {
                        selected.add(item);
                        total = DoubleUtil.sum(total, DoubleUtil.mul(item.getPrice(), item.getCount(), 2));
                    }
                }
                adapter.refreshData(selected);
                shop_confirm_order_totalprice.setText("¥" + AINYTools.subZeroAndDot1(total));
            }
        } else if (url.equals(ADDRESS_URL)) {
            RspShopAllAddressResult result = JsonParseTools.fromJsonObject(json, RspShopAllAddressResult.class);
            if (result != null && result.getStatus().getStatus() == 2000 && result.getData() != null && addressId == null) {
                // Each entry with isDefault 1 is shown in turn, so if several are flagged the last
                // one wins. If none is flagged, no address is shown and submit asks the user to
                // choose one.
                for (RspShopAllAddressResult.DataBean bean : result.getData()) {
                    if (bean.getIsDefault() == 1) {//默认地址
                        showAddress(bean.getAddressId(), bean.getTrueName(), bean.getMobile(), bean.getAreaInfo());
                    }
                }
            }
        } else if (url.equals(SUBMIT_URL)) {
            RspShopOrderDetailsResult result = JsonParseTools.fromJsonObject(json, RspShopOrderDetailsResult.class);
            if (result != null && result.getStatus().getStatus() == 2000) {
                RequestParams params = new RequestParams();
                params.putParams("orderId", result.getData().getOrderMsg().getOrderId());
                // The order id from the submit answer drives the pay call, and payType is the
                // value stored when submit was pressed.
                requst(this, MallPay.url(payType), RequestWrap.RQGET_NOCACHE, params, false);
            } else if (result != null) {
                // A failed submit shows the server message; an answer that cannot be parsed shows
                // nothing.
                showToast(result.getStatus().getMessage());
            }
        } else {
            // Unmatched URLs are handed to MallPay.onResult together with this runnable; when the
            // runnable runs, the caller receives RESULT_OK.
            MallPay.onResult(this, url, json, new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
}
