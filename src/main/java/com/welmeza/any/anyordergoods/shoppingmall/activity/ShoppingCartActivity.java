/*
 * Cart screen. It loads the cart from the server, lists its lines, and keeps a select-all icon and
 * a running total in step with each line's selection flag. Every change is sent as a GET through
 * the one shared params object: a quantity change, a delete, or selecting one line or all lines.
 * Its reply then triggers loadData, so the screen is redrawn from the server's cart rather than
 * patched locally. storeId and list come from the latest cart reply and are reused by every later
 * request. Settlement opens the order confirmation screen for a result and closes this screen when
 * that returns RESULT_OK.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.RspResult3;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShoppingCartListAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.GoodCartListBean;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShopGoodsCartCountResult;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspShoppingCartResult;
import com.welmeza.any.anyordergoods.tools.DoubleUtil;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;

/**
 *  购物车
 */

public class ShoppingCartActivity extends BasicActivity implements View.OnClickListener{


    private ListView shopping_cart_listview;//列表
    private TextView shopping_cart_empty;//购物车空
    private ImageView shopping_cart_isselectall;//全选按钮
    private TextView shopping_cart_totalamount;//合计金额
    private Button shopping_cart_settlement;//结算按钮

    /**
     * One instance is shared by every request. Each path clears it before filling it, so keys from
     * an earlier request are not sent again.
     */
    private RequestParams params;

    private ShoppingCartListAdapter cartListAdapter;//适配器
    private ShoppingCartListAdapter.ShoppingCartListInf cartListInf;//监听接口

    /**
     * Lines from the latest cart reply, null until the first reply. summary, selectAll and the
     * settlement check all read it.
     */
    private List<GoodCartListBean> list;

    /**
     * Recomputed on each cart reply. In this class a line whose deleteStatus is true counts as
     * unselected.
     */
    private boolean hasUnchecked = false;//true:存在未选中的商品
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        initView();
        initHead(null);

        tv_head.setText("购物车");
        params = new RequestParams();
        loadData();
    }

    private void loadData(){
        // Clearing leaves the cart fetch with no parameters at all.
        params.clear();
        requst(this, "http://mall.example:8099/wemall/shop/showGoodsCart.htm", RequestWrap.RQGET_NOCACHE,params,false);
    }

    private List<GoodCartListBean> oldList;
    /**
     * Store id from the latest cart reply, null before it arrives. Every change request sends it.
     */
    private String storeId;

    private void initView() {
        shopping_cart_listview = findViewById(R.id.shopping_cart_listview);
        shopping_cart_empty = findViewById(R.id.shopping_cart_empty);
        shopping_cart_isselectall = findViewById(R.id.shopping_cart_isselectall);
        shopping_cart_totalamount = findViewById(R.id.shopping_cart_totalamount);
        shopping_cart_settlement = findViewById(R.id.shopping_cart_settlement);
        shopping_cart_settlement.setOnClickListener(this);
        shopping_cart_isselectall.setOnClickListener(this);
        // Adapter callbacks. plus and reduce send the same request, passing on the count the
        // adapter supplies unchanged.
        cartListInf = new ShoppingCartListAdapter.ShoppingCartListInf() {
            @Override
            public void plus(String cart_id, int count) {
                params.clear();
                changeQuantity(cart_id,count);
            }

            @Override
            public void reduce(String cart_id, int count) {
                params.clear();
                changeQuantity(cart_id,count);
            }

            @Override
            public void delete(String cart_id) {
                // Clears first, so only this line's id and the store id are sent.
                params.clear();
                params.putParams("id",cart_id);
                params.putParams("store_id",storeId);
                requst(ShoppingCartActivity.this, "http://mall.example:8099/wemall/shop/removeGoodsCart.htm", RequestWrap.RQGET_NOCACHE, params, false);
            }

            @Override
            public void select(String cart_id,boolean deleteStatus) {
                params.clear();
                params.putParams("idlist",cart_id);
                params.putParams("store_id",storeId);
                // Sends one cart id with its new flag as "true" or "false". The endpoint is the
                // same one selectAll uses with a comma-joined list.
                params.putParams("state",String.valueOf(deleteStatus));
                requst(ShoppingCartActivity.this, "http://mall.example:8099/wemall/shop/cancelGoodsCartState.htm", RequestWrap.RQGET_NOCACHE, params, false);
            }
        };


        //长按出现删除按钮
        shopping_cart_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the delete control on every line before showing it on the pressed one, so
                // at most one is visible. Returning true consumes the long press so the item click
                // does not also fire.
                for (GoodCartListBean l : cartListAdapter.getList()) {
                    l.setVisble(false);
                }
                GoodCartListBean shoppingCarItem = (GoodCartListBean) cartListAdapter.getItem(position);
                shoppingCarItem.setVisble(true);
                cartListAdapter.notifyDataSetChanged();
                return true;
            }
        });


        //点击跳转商品详情
        shopping_cart_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShoppingCartActivity.this, ShopGoodsDetailsActivity.class);
                intent.putExtra("id",cartListAdapter.getGoodId(position));
                startActivity(intent);
            }
        });
        // Created empty so the list has an adapter before any reply; later cart replies reuse it
        // through refreshData.
        cartListAdapter = new ShoppingCartListAdapter(ShoppingCartActivity.this,null,cartListInf);
        shopping_cart_listview.setAdapter(cartListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shopping_cart_isselectall://全选
                // Any unselected line makes hasUnchecked true, so false is sent and every line
                // becomes selected. When all lines are already selected, true is sent and every
                // line becomes unselected.
                selectAll(!hasUnchecked);
                break;
            case R.id.shopping_cart_settlement://结算
                if(list!=null&&list.size()>0){
                    // Stops at the first line whose deleteStatus is false, meaning it is selected.
                    // For example, [true, false, true] stops at the second line and opens
                    // confirmation, while [true, true] shows the toast.
                    boolean unchecked = true;
                    for(GoodCartListBean item : list){
                        unchecked = item.isDeleteStatus();
                        if(!unchecked){
                            break;
                        }
                    }
                    if(!unchecked){
                        Intent intent = new Intent(this,ShopConfirmOrderActivity.class);
                        intent.putExtra("store_id",storeId);
                        // Request code 100 is what onActivityResult checks before closing this
                        // screen.
                        startActivityForResult(intent,100);
                    }else{
                        showToast("您还没有选择商品哦！");
                    }
                }else{
                    showToast("您还没有选择商品哦！");
                }
                break;
        }
    }


    /**
     * 设置全选状态
     */
    private void setSelectAllState() {
        if (hasUnchecked) {//存在未选中
            shopping_cart_isselectall.setImageResource(R.drawable.checkbox_normal_icon);
        } else {//全部选中
            shopping_cart_isselectall.setImageResource(R.drawable.checkbox_selected_icon);
        }
    }

    /**
     * 增减商品
     */
    private void changeQuantity(String cartId,int goodsCount){
        // Callers clear params before calling, so only these three keys are sent.
        params.putParams("cart_id",cartId);
        params.putParams("store_id",storeId);
        params.putParams("count", goodsCount);
        requst(ShoppingCartActivity.this, "http://mall.example:8099/wemall/shop/goodsCartCountAdjust.htm", RequestWrap.RQGET_NOCACHE, params, false);
    }

    /**
     * 合计金额
     */
    private void summary(){
        // Adds price times count over selected lines only. For example, 12.5 × 2 selected plus 3 ×
        // 1 unselected gives 25. The text has no currency sign.
        double totalAmount = 0;//金额
        if(list!=null&&list.size()>0){
            for(GoodCartListBean item:list){
                if(!item.isDeleteStatus()){
                    totalAmount = DoubleUtil.sum(totalAmount, DoubleUtil.mul(item.getPrice(),item.getCount(),2));
                }
            }
            shopping_cart_totalamount.setText(AINYTools.subZeroAndDot1(totalAmount));
        }else{
            // A null or empty list shows "0".
            shopping_cart_totalamount.setText("0");
        }

    }

    /**
     * 全选或全不选
     */

    private void selectAll(boolean deleteStatus){
        if(list!=null&&list.size()>0){
            // The ids are joined by stripping the brackets and spaces from List.toString. For
            // example, [12, 34] becomes "12,34".
            List goodCartIdList = new ArrayList();
            for(GoodCartListBean item:list){
                goodCartIdList.add(item.getGoodCartId());
            }

            String goodCartIds = goodCartIdList.toString().replace("[", "")
                    .replace("]", "").replace(" ", "");

            // Clears here itself because, unlike the adapter callbacks, no caller clears first.
            params.clear();
            params.putParams("idlist",goodCartIds);
            params.putParams("store_id",storeId);
            params.putParams("state",String.valueOf(deleteStatus));
            requst(ShoppingCartActivity.this, "http://mall.example:8099/wemall/shop/cancelGoodsCartState.htm", RequestWrap.RQGET_NOCACHE, params, false);

        }
    }


    @Override
    protected void requestResult(String url, String json, boolean isMore) {
        super.requestResult(url, json, isMore);
        // Routes by exact URL string, so each case must match the URL that was requested.
        switch (url){
            case "http://mall.example:8099/wemall/shop/showGoodsCart.htm"://获取购物车列表
                RspShoppingCartResult result = JsonParseTools.fromJsonObject(json,RspShoppingCartResult.class);
                if(result!=null&&result.getStatus().getStatus()==2000){
                    if(result.getData()!=null){
                        // Both values are replaced before the emptiness check, so summary and
                        // settlement see the new list even if it is null or empty.
                        this.list = result.getData().getGoodCartList();
                        this.storeId = result.getData().getStoreId();
                        if(result.getData().getGoodCartList()!=null&&result.getData().getGoodCartList().size()>0){
                            shopping_cart_empty.setVisibility(View.GONE);
                            shopping_cart_listview.setVisibility(View.VISIBLE);
                            if (list != null && list.size() > 0) {
                                if(cartListAdapter==null){
                                    cartListAdapter = new ShoppingCartListAdapter(ShoppingCartActivity.this,list,cartListInf);
                                    shopping_cart_listview.setAdapter(cartListAdapter);
                                }else{
                                    cartListAdapter.refreshData(list);
                                }
                                // Ends true as soon as a line has deleteStatus true. For example,
                                // [false, true] gives true, and all false gives false, which shows
                                // the selected icon.
                                for(GoodCartListBean item : list){
                                    hasUnchecked = item.isDeleteStatus();
                                    if(hasUnchecked){
                                        break;
                                    }
                                }
                                setSelectAllState();
                            } else {//list没有数据
                                cartListAdapter.refreshData(null);//清空列表
                            }
                        }else{
                            // For an empty cart the select-all icon and hasUnchecked keep their
                            // previous values.
                            shopping_cart_empty.setVisibility(View.VISIBLE);
                            shopping_cart_listview.setVisibility(View.GONE);
                        }
                        // Runs for empty and non-empty carts alike, so the total resets to "0"
                        // when the cart empties.
                        summary();//合计
                     }else{
                        // With no data block, list, storeId and the total keep their values from
                        // the previous reply.
                        shopping_cart_empty.setVisibility(View.VISIBLE);
                        shopping_cart_listview.setVisibility(View.GONE);
                    }
                }
                break;
            case "http://mall.example:8099/wemall/shop/cancelGoodsCartState.htm"://选中状态
            case "http://mall.example:8099/wemall/shop/removeGoodsCart.htm"://删除
                // Selection and delete replies share one shape. The cart reloads only on status
                // 2000; otherwise the screen keeps its current state.
                RspResult3 rspResult = JsonParseTools.fromJsonObject(json,RspResult3.class);
                if(rspResult!=null&&rspResult.getStatus().getStatus()==2000){
                    loadData();//刷新数据
                }
                break;
            case "http://mall.example:8099/wemall/shop/goodsCartCountAdjust.htm"://修改数量
                RspShopGoodsCartCountResult shopGoodsCartCountResult = JsonParseTools.fromJsonObject(json,RspShopGoodsCartCountResult.class);
                // Reloads whenever the reply parses, without checking its status code.
                if(shopGoodsCartCountResult!=null){
                    loadData();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the confirmation screen closes the cart as well.
        if(requestCode==100&&resultCode==RESULT_OK){
            finish();
        }
    }
}
