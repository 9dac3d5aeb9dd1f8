/*
 * Shows one manufacturer's stock as a two-column grid that can be filtered by category tabs, and
 * starts a video call to that manufacturer's area salesman. The manufacturer arrives as an intent
 * extra. Its id, the selected tab's category id and the paging values all sit in the shared params
 * object, which every inventory request reuses, so a tab change only swaps the category and
 * restarts at page 1. Pull-to-refresh and load-more both go through AddItemToContainer.
 * requestResult routes each reply by URL: inventory pages fill the adapter, while the salesman
 * lookup either shows a dialog or passes the salesman to startCallSomeone.
 */
package com.welmeza.any.anyordergoods.find_manufacturer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.model.impl.TUICallingManager;
import nongzi.hyzd.com.fxnz.base.DateTools;
import com.tencent.liteav.trtccalling.ui.videocall.CallInfo;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.find_manufacturer.adapter.ManufactGoodsAdapter;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.RspCallSalesmanResult;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.RspManufactorUsersResult;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.RspStockList;
import com.welmeza.any.anyordergoods.tools.AinyContacts;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.Iterator;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.BaseData;

/**
 *
 * 按类别分页查询厂家商品列表 点击按钮拨打视频
 */
public class ManufacturerGoodsActivity extends BaseActivity {
    private XTabLayout xTabLayout;
    /**
     * Shared query for every inventory page request, so the manufacturer id set in onCreate and
     * the category set by the tabs carry over into refresh and load-more.
     */
    private RequestParams params = new RequestParams();
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based page index: refresh resets it to 1, loadMore advances it before requesting, and
     * requestResult compares it with the server's total page count.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Manufacturer passed in under the "manufacture" extra; its id scopes both the inventory list
     * and the salesman lookup.
     */
    private RspManufactorUsersResult.DataBean bean;
    private TextView manufactorName;
    private Button btn_start_call;
    /**
     * Call kind read by startCallSomeone: 2 places a video call and 1 an audio call.
     */
    private int mType;
    private ManufactGoodsAdapter adapter;
    /**
     * Set when the call button is pressed; startCallSomeone reads the manufacturer's name and id
     * from it.
     */
    private RspManufactorUsersResult.DataBean callTvUser;//需要拨打的厂家
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manufacturer_goods);
        initHead(null);
        tv_head.setText("厂家商品");
        bean = (RspManufactorUsersResult.DataBean) getIntent().getSerializableExtra("manufacture");
        xTabLayout = findViewById(R.id.xtablayout);
        manufactorName = findViewById(R.id.tv_user_name);
        btn_start_call = findViewById(R.id.btn_start_call);

        // Adds one tab per category in list order, labelled by the category name, so tab index i
        // matches list entry i.
        List<BaseData> tabs = AinyContacts.initTab();
        for (int i = 0; i < tabs.size(); i++) {
            xTabLayout.addTab(xTabLayout.newTab());
            xTabLayout.getTabAt(i).setText(tabs.get(i).getName());
        }
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // This filter stays in params for every later page request.
        params.put("salemanBusId",bean.getId());
        if (bean!=null){
            manufactorName.setText(bean.getBusEntName());
        }
        // The first page load runs here, before the tab listener is attached, so that request
        // carries no category until a tab is selected.
        initRecycler();
        // Tabs are matched back to categories by display text, and the first name that equals the
        // tab text supplies the id. If no name matches, the previous category stays in params.
        // Every selection reloads from page 1.
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tabs!=null){
                    for (BaseData baseData : tabs) {
                        if (baseData.getName().equals(tab.getText())){
                            params.put("category",baseData.getId());
                            break;
                        }
                    }
                }
                refresh();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Shows the progress indicator, then looks up the area salesman. It uses a fresh params
        // object so the list's paging and category values are not sent; the indicator is closed
        // when the reply reaches requestResult.
        btn_start_call.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                callTvUser = bean;
                prgProccessor.sendEmptyMessage(OPEN_FLG);
                RequestParams params = new RequestParams();
                params.put("salemanBusId",bean.getId());
                requst(ManufacturerGoodsActivity.this, "http://goods-api.example/any/rest/saleman/getAreaSaleManUser", RQGET1,params,false);
            }
        });
    }

    /**
     * Two-column grid whose adapter starts empty; both refresh gestures are wired to the paging
     * methods below.
     */
    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new ManufactGoodsAdapter(this, null);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        refresh();
    }

    /**
     * Page 1 is requested with request code RQGET and the append flag false, so the reply replaces
     * the adapter contents.
     */
    private void refresh() {
        pageNo = 1;
        AddItemToContainer(pageNo, 1, pageSize);
    }

    /**
     * Advances before requesting: after pages 1 and 2 have loaded, this asks for page 3 with the
     * append flag true, so rows are added after the existing ones.
     */
    private void loadMore() {
        pageNo = pageNo + 1;
        AddItemToContainer(pageNo, 2, pageSize);
    }

    /**
     * The two types differ only in request code and append flag; any other type sends no request.
     */
    private void AddItemToContainer(int pageNo, int type, int pageSize) {
        if (type == 1) {
            params.putParams("pageNo", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://goods-api.example/any/rest/saleman/getInventoryListForSale", RQGET, params,false);
        } else if (type == 2) {
            params.putParams("pageNo", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://goods-api.example/any/rest/saleman/getInventoryListForSale", RQGET1, params,true);
        }
    }

    @Override
    protected void requestResult(String reqUrl, String result, boolean more) {
        super.requestResult(reqUrl, result, more);
        if (reqUrl.equals("http://goods-api.example/any/rest/saleman/getInventoryListForSale")) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            RspStockList resultData = JsonParseTools.fromJsonObject(result, RspStockList.class);
            if (resultData.getStatus().getStatus() == 2000) {
                if (more) {
                    adapter.addData(resultData.getData());
                } else {
                    // A refresh clears the old rows first, and adds new ones only when the data is
                    // non-null.
                    adapter.getData().clear();
                    if (resultData.getData() != null) {
                        adapter.addData(resultData.getData());
                    }

                }
                resultData.getPagger().getTotalPage();
                // Loading stops once the server's total page count is below the current page. With
                // totalPage 3, page 3 still enables loading; the next loadMore asks for page 4,
                // and its reply (3 < 4) ends paging.
                if (resultData.getPagger().getTotalPage() < pageNo) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        }else if (reqUrl.equals("http://goods-api.example/any/rest/saleman/getAreaSaleManUser")){
            // Closes the indicator opened by the call button.
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            RspCallSalesmanResult rspCallSalesmanResult = JsonParseTools.fromJsonObject(result, RspCallSalesmanResult.class);
            if (rspCallSalesmanResult.getStatus().getStatus()==2000){
                if (rspCallSalesmanResult.getData()!=null) {
                    // State 0 means the manufacturer has not funded the video call bonus, so only
                    // a dialog is shown and no call is placed.
                    if (rspCallSalesmanResult.getData().getState() == 0) {
                        show2Dialog("厂家尚未提供视频通话奖金，请您明天再进行拨打，谢谢！");
                    } else {
                        mType = 2;
                        startCallSomeone(rspCallSalesmanResult.getData());
                    }
                }else {
                    // A success status with no data means no salesman was found for this
                    // manufacturer.
                    show2Dialog("未发现厂商业务员");
                }
            }
        }
    }

    /**
     * For a video call, this first records a CallInfo built from the manufacturer held in
     * callTvUser and the salesman passed in, then dials that one salesman id through
     * TUICallingManager. The toast names the manufacturer, not the salesman.
     */
    private void startCallSomeone(RspCallSalesmanResult.DataBean user) {
        if (mType == 2) {
            ToastUtils.showShort(getString(R.string.toast_video_call, callTvUser.getBusEntName()));
            CallInfo callInfo = new CallInfo();
            callInfo.setRecord(true);
            callInfo.setStartTime(DateTools.getTodayDate());
            callInfo.setConnectBusName(callTvUser.getBusEntName());
            callInfo.setConnectUserId(user.getId());
            callInfo.setSalemanBusId(callTvUser.getId());
            // The salesman's login name is stored as the phone value.
            callInfo.setSalemanPhone(user.getLoginName());
            // Saved in Hawk storage under the "callInfo" key before the call starts.
            Hawk.put("callInfo", callInfo);
            String[] userIds = {user.getId()};
            Bundle bundle = new Bundle();
            bundle.putString("type", "video");
            bundle.putStringArray("userIDs", userIds);
            bundle.putString("groupId", "");
            TUICallingManager.sharedInstance().call(userIds, TUICalling.Type.VIDEO);
        } else if (mType == 1) {
            ToastUtils.showShort(getString(R.string.toast_video_call, callTvUser.getBusEntName()));
            String[] userIds = {user.getId()};
            Bundle bundle = new Bundle();
            bundle.putString("type", "audio");
            bundle.putStringArray("userIDs", userIds);
            bundle.putString("groupId", "");
            TUICallingManager.sharedInstance().call(userIds, TUICalling.Type.AUDIO);
        }
    }
}
