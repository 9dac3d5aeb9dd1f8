/*
 * Shows the user's shipping addresses and lets them pick, edit, add, delete, or make one the
 * default. The address list is fetched on start and again after every successful change. Its reply
 * marks the entry matching addressId as checked and builds a fresh adapter. That adapter is wired
 * to callbacks that send the default and delete requests or open the editor. Tapping a row returns
 * its id, area, name and mobile to the caller and finishes; a long press passes the position to
 * setLLVisible.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopAllAddressListAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.ResShopSetAddressResult;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopAllAddressResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

public class ShippingAddressActivity extends BasicActivity implements View.OnClickListener {

    private ListView shipping_address_listview;
    private Button shipping_address_new;
    private ShopAllAddressListAdapter.ShopAllAddressListInf shopAllAddressListInf;
    private ShopAllAddressListAdapter adapter;
    /**
     * Taken from the launching intent and replaced by defaultId once a set-default request
     * succeeds; it is null when no extra was passed.
     */
    private String addressId;//当前在使用的收货地址id
    /**
     * Remembers the id sent with the last set-default request, because the reply handler receives
     * only the URL and the body.
     */
    private String defaultId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        initView();
        initHead(null);
        tv_head.setText("收货地址");

        // Created before initData so the callbacks already exist when the list reply builds the
        // adapter with them.
        shopAllAddressListInf = new ShopAllAddressListAdapter.ShopAllAddressListInf() {
            @Override
            public void setAsDefault(String addressId) {
                // Saved before the request is sent so requestResult can promote it to addressId on
                // success.
                defaultId = addressId;
                RequestParams params = new RequestParams();
                params.putParams("id",addressId);
                requst(ShippingAddressActivity.this, "https://mall.orderhub.example:8099/wemall/user/updateAddressDefaultState.htm", RequestWrap.RQGET_NOCACHE, params, false);
            }

            @Override
            public void deleteAddress(String addressId) {
                RequestParams params = new RequestParams();
                params.putParams("addressId",addressId);
                requst(ShippingAddressActivity.this, "https://mall.orderhub.example:8099/wemall/user/delAddress.htm", RequestWrap.RQGET_NOCACHE, params, false);
            }

            @Override
            public void edit(RspShopAllAddressResult.DataBean dataBean) {
                Intent intent = new Intent(ShippingAddressActivity.this,AddOrEditAddressActivity.class);
                intent.putExtra("dataBean", dataBean);
                // Request code 100 is shared with the new-address button, so onActivityResult
                // refreshes after either an edit or an add.
                startActivityForResult(intent,100);
            }
        };


        initData();

    }

    private void initData(){
        addressId = getIntent().getStringExtra("addressId");
        refreshData();
    }

    private void refreshData(){
        // Fetched with no cache, so a refresh after a change shows the server's current list.
        requst(ShippingAddressActivity.this, "https://mall.orderhub.example:8099/wemall/user/getAlladdress.htm", RequestWrap.RQGET_NOCACHE, new RequestParams(), false);
    }


    private void initView(){
        shipping_address_listview = findViewById(R.id.shipping_address_listview);
        shipping_address_new = findViewById(R.id.shipping_address_new);

        shipping_address_new.setOnClickListener(this);
        shipping_address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // All four values come from the same row, and the caller receives them as extras
                // with RESULT_OK.
                intent.putExtra("addressId",adapter.getItemDataBean(position).getAddressId());
                intent.putExtra("areaInfo",adapter.getItemDataBean(position).getAreaInfo());
                intent.putExtra("trueName",adapter.getItemDataBean(position).getTrueName());
                intent.putExtra("mobile",adapter.getItemDataBean(position).getMobile());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        shipping_address_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the row's click handler does not also
                // fire and finish the screen.
                adapter.setLLVisible(position);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.shipping_address_new){
            startActivityForResult(new Intent(ShippingAddressActivity.this,AddOrEditAddressActivity.class),100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理完成之后，请求刷新接口，更新当前页面数据
        if(requestCode==100&&resultCode==RESULT_OK){
            refreshData();
        }
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        // Default and delete replies share one handler; the URL then decides whether addressId
        // moves.
        if(reqUrl.equals("https://mall.orderhub.example:8099/wemall/user/updateAddressDefaultState.htm")||reqUrl.equals("https://mall.orderhub.example:8099/wemall/user/delAddress.htm")){
            ResShopSetAddressResult resShopSetAddressResult = JsonParseTools.fromJsonObject(data, ResShopSetAddressResult.class);
            if (resShopSetAddressResult != null && resShopSetAddressResult.getStatus().getStatus() == 2000) {
                // Success needs both status 2000 and null data. On failure the server message is
                // shown as-is and the list is not refreshed.
                if(resShopSetAddressResult.getData()!=null){//失败
                    showToast(resShopSetAddressResult.getData().getMsg());
                }else{//成功
                    showToast("成功");
                    if(reqUrl.equals("https://mall.orderhub.example:8099/wemall/user/updateAddressDefaultState.htm")){
                        // Only a set-default success moves the checked mark; a delete leaves
                        // addressId unchanged, even if it named the deleted entry.
                        addressId = defaultId;
                    }
                    refreshData();
                }
            }
        }else if(reqUrl.equals("https://mall.orderhub.example:8099/wemall/user/getAlladdress.htm")){
            RspShopAllAddressResult rspShopAllAddressResult = JsonParseTools.fromJsonObject(data, RspShopAllAddressResult.class);
            if (rspShopAllAddressResult != null && rspShopAllAddressResult.getStatus().getStatus() == 2000) {
                if(rspShopAllAddressResult.getData()!=null){
                    for(RspShopAllAddressResult.DataBean bean : rspShopAllAddressResult.getData()){
                        // equals returns false against a null addressId, so when no extra was
                        // passed no row is checked.
                        if(bean.getAddressId().equals(addressId)){
                            bean.setCheck(true);
                        }
                    }
                    // A new adapter is built on every list reply, so the click handlers read rows
                    // from the most recent list.
                    adapter = new ShopAllAddressListAdapter(this,rspShopAllAddressResult.getData(),shopAllAddressListInf);
                    shipping_address_listview.setAdapter(adapter);
                }
            }
        }
    }
}
