/*
 * Shows the details of one order. onCreate binds the views and sends a GET for the order whose id
 * came in the "id" intent extra. requestResult receives the reply body together with the URL it
 * came from, parses it, and fills in the goods list, item count, note, order number, payment type,
 * times, totals and status text, then the recipient line and address. Nothing is filled in until
 * that reply arrives. A reply with a status code other than 2000 shows the server message in a
 * toast, and a reply that fails to parse (null) leaves the screen as laid out.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import nongzi.hyzd.com.fxnz.base.DateTools;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.myview.MyListView;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopOrderDetailsAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopOrderDetailsResult;
import com.welmeza.any.anyordergoods.shoppingmall.tools.SpanUtil;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import nongzi.hyzd.com.fxnz.base.AINYTools;

/**
 * 订单详情
 */

public class ShopOrderDetailsActivity extends BasicActivity {

    /**
     * These views are kept as fields so requestResult can fill them once the order request has
     * returned.
     */
    private TextView shop_order_details_state,shop_order_details_info,shop_order_details_address,shop_order_details_msg,
            shop_order_details_totalcount,shop_order_details_totalprice,shop_order_details_actualpayment,shop_order_details_paymenttext,
            shop_order_details_ordernum,shop_order_details_paytype,shop_order_details_createtime,shop_order_details_paymenttime;

    private MyListView shop_order_details_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_details);
        // Has to run after setContentView, because findViewById looks inside the inflated layout.
        initView();
        initHead(null);
        tv_head.setText("订单详情");

        // If the extra is missing, id is null and is still passed to the request unchanged.
        String id = getIntent().getStringExtra("id");
        RequestParams params = new RequestParams();
        params.putParams("id", id);
        // The reply is matched by comparing this exact URL string in requestResult, so the two
        // strings must stay identical.
        requst(this, "http://mall.example:8099/wemall/order/getOrderById.htm", RequestWrap.RQGET_NOCACHE, params, false);
    }

    private void initView() {
        shop_order_details_state = findViewById(R.id.shop_order_details_state);
        shop_order_details_info = findViewById(R.id.shop_order_details_info);
        shop_order_details_address = findViewById(R.id.shop_order_details_address);
        shop_order_details_listview = findViewById(R.id.shop_order_details_listview);
        shop_order_details_msg = findViewById(R.id.shop_order_details_msg);
        shop_order_details_totalcount = findViewById(R.id.shop_order_details_totalcount);
        shop_order_details_totalprice = findViewById(R.id.shop_order_details_totalprice);
        shop_order_details_actualpayment = findViewById(R.id.shop_order_details_actualpayment);
        shop_order_details_paymenttext = findViewById(R.id.shop_order_details_paymenttext);
        shop_order_details_ordernum = findViewById(R.id.shop_order_details_ordernum);
        shop_order_details_paytype = findViewById(R.id.shop_order_details_paytype);
        shop_order_details_createtime = findViewById(R.id.shop_order_details_createtime);
        shop_order_details_paymenttime = findViewById(R.id.shop_order_details_paymenttime);
    }

    @Override
    protected void requestResult(String url, String json, boolean isMore) {
        super.requestResult(url, json, isMore);
        // Only this endpoint is handled here, and replies from any other URL are ignored after the
        // super call.
        if(url.equals("http://mall.example:8099/wemall/order/getOrderById.htm")){
            RspShopOrderDetailsResult result = JsonParseTools.fromJsonObject(json,RspShopOrderDetailsResult.class);
            // 2000 is the only status code treated as success. The status object is read without a
            // null check.
            if(result!=null&&result.getStatus().getStatus()==2000){
                if(result.getData().getOrderMsg()!=null){
                    shop_order_details_listview.setAdapter(new ShopOrderDetailsAdapter(this,result.getData().getOrderMsg().getGoodCarts()));

                    // Adds up the count of every line in the order. For example, lines with counts
                    // 2 and 3 show "共 5 件商品".
                    int totalCount = 0;
                    for(RspShopOrderDetailsResult.DataBean.OrderMsgBean.GoodCartsBean goodCartsBean : result.getData().getOrderMsg().getGoodCarts()){
                        totalCount += goodCartsBean.getCount();
                    }
                    shop_order_details_totalcount.setText("共 "+totalCount+" 件商品");

                    // A null or empty note still sets the label on its own, so the view always has
                    // its prefix.
                    if(TextUtils.isEmpty(result.getData().getOrderMsg().getMsg())){
                        shop_order_details_msg.setText("订单备注：");
                    }else{
                        shop_order_details_msg.setText("订单备注："+result.getData().getOrderMsg().getMsg());
                    }

                    shop_order_details_ordernum.setText("订单编号："+result.getData().getOrderMsg().getOrderNum());
                    // payType "0" shows WeChat and "1" shows Alipay. Null or any other value shows
                    // only the label.
                    if(result.getData().getOrderMsg().getPayType()==null){
                        shop_order_details_paytype.setText("支付方式：");
                    }else{
                        if(result.getData().getOrderMsg().getPayType().equals("0")){
                            shop_order_details_paytype.setText("支付方式：微信");
                        }else if(result.getData().getOrderMsg().getPayType().equals("1")){
                            shop_order_details_paytype.setText("支付方式：支付宝");
                        }else{
                            shop_order_details_paytype.setText("支付方式：");
                        }
                    }
                    shop_order_details_createtime.setText("创建时间："+ DateTools.getStrTime_ymd_hms(result.getData().getOrderMsg().getAddTime()));
                    shop_order_details_paymenttime.setText("付款时间："+DateTools.getStrTime_ymd_hms(result.getData().getOrderMsg().getPayTime()));

                    // The same formatted total appears again below as the amount due or paid, for
                    // every status except cancelled.
                    shop_order_details_totalprice.setText("¥"+ AINYTools.subZeroAndDot1(result.getData().getOrderMsg().getTotalPrice()));

                    // 0 means cancelled and shows an amount of 0. 10 means awaiting payment and
                    // uses the "需付款" label. 20 and 30 use "实付款". Any other code, such as 40, falls
                    // to default and is shown as received.
                    switch (result.getData().getOrderMsg().getOrderStatus()){
                        case 0:
                            //已取消
                            shop_order_details_state.setText("已取消");
                            shop_order_details_paymenttext.setText("需付款：");
                            // A cancelled order always shows ¥0, whatever its total price.
                            shop_order_details_actualpayment.setText("¥"+"0");
                            break;
                        case 10:
                            //待付款
                            shop_order_details_state.setText("待付款");
                            shop_order_details_paymenttext.setText("需付款：");
                            shop_order_details_actualpayment.setText("¥"+ AINYTools.subZeroAndDot1(result.getData().getOrderMsg().getTotalPrice()));
                            break;
                        case 20:
                            //待收货
                            shop_order_details_state.setText("待收货");
                            shop_order_details_paymenttext.setText("实付款：");
                            shop_order_details_actualpayment.setText("¥"+AINYTools.subZeroAndDot1(result.getData().getOrderMsg().getTotalPrice()));
                            break;
                        case 30:
                            //已发货
                            shop_order_details_state.setText("已发货");
                            shop_order_details_paymenttext.setText("实付款：");
                            shop_order_details_actualpayment.setText("¥"+AINYTools.subZeroAndDot1(result.getData().getOrderMsg().getTotalPrice()));
                            break;
                        default:
                            //已收货
                            shop_order_details_state.setText("已收货");
                            shop_order_details_paymenttext.setText("实付款：");
                            shop_order_details_actualpayment.setText("¥"+AINYTools.subZeroAndDot1(result.getData().getOrderMsg().getTotalPrice()));
                            break;
                    }
                }
                // This is checked separately from orderMsg, so the address can appear even when
                // the order block is null.
                if(result.getData().getAddressInfo()!=null){
                    // Builds the name plus four spaces in the default color, then the mobile
                    // number in text_color_light, all in one text view.
                    SpanUtil.create()
                            .addSection(result.getData().getAddressInfo().getTrueName()+"    ")
                            .addForeColorSection(result.getData().getAddressInfo().getMobile(), getResources().getColor(R.color.text_color_light))
                            .showIn(shop_order_details_info);
                    shop_order_details_address.setText(result.getData().getAddressInfo().getAreaInfo());
                }
            }else if(result!=null){
                // Only a parsed reply with a failing status reaches this toast, while a null parse
                // result shows nothing.
                Toast.makeText(this,result.getStatus().getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }


}
