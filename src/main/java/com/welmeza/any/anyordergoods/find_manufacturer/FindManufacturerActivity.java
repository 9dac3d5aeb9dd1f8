/*
 * Lists manufacturers in a paged, pull-to-refresh list, with search and a route to a video call
 * with a manufacturer's area salesman. Refresh resets to page 1 and replaces the list, while
 * load-more requests the next page and appends to it. Both requests share the params object, so a
 * search query stays on every later page. The call path works in two steps. The adapter's
 * startCall stores the manufacturer in callTvUser and requests the salesman. requestResult,
 * dispatching on the request URL, then either shows a message or records a call and starts it
 * through the calling manager.
 */
package com.welmeza.any.anyordergoods.find_manufacturer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.fxnz.myview.view.ClearEditText;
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
import com.welmeza.any.anyordergoods.find_manufacturer.adapter.TVUsersListAdapter;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.RspCallSalesmanResult;
import com.welmeza.any.anyordergoods.find_manufacturer.bean.RspManufactorUsersResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

public class FindManufacturerActivity extends BaseActivity
{
    private ClearEditText search_edit;
    private Button search_button;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Only ever set to 2 in this class, just before startCallSomeone, which branches on it.
     */
    private int mType;           // 区分通话类型
    /**
     * Shared by the list requests so a search query survives paging; pageNo and pageSize are
     * overwritten on every request.
     */
    private RequestParams params = new RequestParams();
    /**
     * Page numbers are 1-based; refresh resets the value to 1 and loadMore increments it before
     * requesting.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private RecyclerView recyclerView;
    private TVUsersListAdapter adapter;
    private int totalPage;
    /**
     * Bridges the two steps of a call, because the salesman response carries no manufacturer while
     * startCallSomeone needs its name and id.
     */
    private RspManufactorUsersResult.DataBean callTvUser;
    private Button video_recharge;
    private TextView busAmount;
    private TextView personAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_manufacturer);
        // The click listener is passed in so header taps reach the switch below, which handles
        // R.id.top_right.
        initHead(onClick);
        tv_head.setText("赚钱找厂家");
        top_save.setText("提现");
        search_button = findViewById(R.id.search_button);
        search_button.setOnClickListener(onClick);
        search_edit = findViewById(R.id.search_edit);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        initRecycler();

    }


    private void initRecycler()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts without data; the refresh at the end of this method fills it.
        adapter = new TVUsersListAdapter(this, null, new TVUsersListAdapter.Call()
        {
            @Override
            public void startCall(RspManufactorUsersResult.DataBean manufacturer)
            {
                // Kept because the salesman response carries no manufacturer. startCallSomeone
                // reads its name and id. The progress message sent here is matched by
                // sendEmptyMessage(CLOSE_FLG) when the response arrives.
                callTvUser = manufacturer;
                prgProccessor.sendEmptyMessage(OPEN_FLG);
                RequestParams params = new RequestParams();
                // A local params object is used so the salesman lookup does not disturb the shared
                // paging and query parameters.
                params.put("salemanBusId", manufacturer.getId());
                requst(FindManufacturerActivity.this, "http://api.example/any/rest/saleman/getAreaSaleManUser", RQGET1, params, false);
            }

            @Override
            public void viewGoods(RspManufactorUsersResult.DataBean manufacturer)
            {
                Intent intent = new Intent(FindManufacturerActivity.this, ManufacturerGoodsActivity.class);
                // Passed as an intent extra, so the bean must be storable in an Intent for this
                // overload to accept it.
                intent.putExtra("manufacture", manufacturer);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(adapter);

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            public void onRefresh(RefreshLayout refreshlayout)
            {
                refresh();
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                loadMore();
            }
        });

        // Triggers the first page load as soon as the list is set up.
        refresh();
    }


    private void refresh()
    {
        pageNo = 1;
        AddItemToContainer(pageNo, 1, pageSize);
    }

    private void loadMore()
    {
        pageNo++;
        AddItemToContainer(pageNo, 2, pageSize);

    }

    /**
     * type 1 sends request code RQGET with isMore false, and type 2 sends RQGET1 with isMore true;
     * requestResult uses isMore to choose between replacing and appending, and any other type
     * sends nothing.
     */
    private void AddItemToContainer(int pageNo, int type, int pageSize)
    {
        if (type == 1)
        {
            params.putParams("pageNo", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://api.example/any/rest/saleman/getManufactor", RQGET, params, false);
        } else if (type == 2)
        {
            params.putParams("pageNo", pageNo + "");
            params.putParams("pageSize", pageSize + "");
            requst(this, "http://api.example/any/rest/saleman/getManufactor", RQGET1, params, true);
        }
    }


    BaseActivity.OnSingleClickListener onClick = new BaseActivity.OnSingleClickListener()
    {

        @Override
        protected void onSingleClick(View view)
        {
            switch (view.getId())
            {
                case R.id.search_button:
                    // The query is stored in the shared params, so it also applies to the pages
                    // that load-more fetches afterwards; refresh then restarts from page 1.
                    params.putParams("query", search_edit.getText().toString().trim());
                    refresh();

                    break;

                case R.id.top_right:
                    Intent intent = new Intent(FindManufacturerActivity.this, WithdrawalActivity.class);
                    startActivity(intent);
                    break;


            }
        }


    };

    /**
     * 将userId目标用户进行视/音频通话
     * <p>
     * Start video/voice call to the targeted user of userId.
     *
     * @param callUser
     */
    private void startCallSomeone(RspCallSalesmanResult.DataBean callUser)
    {
        // The video path saves a call record before calling; the audio path below places the call
        // without one.
        if (mType == 2)
        {
            ToastUtils.showShort(getString(R.string.toast_video_call, callTvUser.getBusEntName()));

            // The record combines the manufacturer from callTvUser with the salesman from the
            // response and is stored under the key "callInfo" before the call starts; the
            // salesman's login name is used as the phone.
            CallInfo call = new CallInfo();
            call.setRecord(true);
            call.setStartTime(DateTools.getTodayDate());
            call.setConnectBusName(callTvUser.getBusEntName());
            call.setConnectUserId(callUser.getId());
            call.setSalemanBusId(callTvUser.getId());
            call.setSalemanPhone(callUser.getLoginName());
            Hawk.put("callInfo", call);

            String[] userIds = new String[]{callUser.getId()};
            Bundle bundle = new Bundle();
            bundle.putString("type", "video");
            bundle.putStringArray("userIDs", userIds);
            bundle.putString("groupId", "");

            // Calls exactly one user, the salesman returned by the lookup.
            TUICallingManager.sharedInstance().call(userIds, TUICalling.Type.VIDEO);

        } else if (mType == 1)
        {

            ToastUtils.showShort(getString(R.string.toast_video_call, callTvUser.getBusEntName()));
            String[] userIds = new String[]{callUser.getId()};
            Bundle bundle = new Bundle();
            bundle.putString("type", "audio");
            bundle.putStringArray("userIDs", userIds);
            bundle.putString("groupId", "");

            TUICallingManager.sharedInstance().call(userIds, TUICalling.Type.AUDIO);

        }
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore)
    {
        super.requestResult(reqUrl, data, isMore);
        // Both requests report through this one callback, so the URL decides which response is
        // being handled.
        if (reqUrl.equals("http://api.example/any/rest/saleman/getManufactor"))   // 获取厂家列表
        {
            // Both spinners are stopped before the status check, so a failed response still ends
            // the refresh or load-more animation.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            RspManufactorUsersResult rspManufactorUsersResult = JsonParseTools.fromJsonObject(data, RspManufactorUsersResult.class);
            // Only a status of 2000 updates the list; any other status leaves the list unchanged.
            if (rspManufactorUsersResult.getStatus().getStatus() == 2000)
            {
                if (isMore)
                {
                    //设置add数据
                    adapter.addData(rspManufactorUsersResult.getData());
                } else
                {
                    //设置新data
                    adapter.getData().clear();
                    // On a refresh the old rows are cleared first, so page 1 replaces the list
                    // instead of being appended to it.
                    adapter.addData(rspManufactorUsersResult.getData());

                }

                rspManufactorUsersResult.getPagger().getTotalPage();
                // For example, with 3 total pages, loading page 3 keeps load-more enabled; the
                // next pull requests page 4, and because 3 < 4 the list is marked as having no
                // more data.
                if (rspManufactorUsersResult.getPagger().getTotalPage() < pageNo) //总页数 < 页码
                {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.setNoMoreData(true);
                } else
                {
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }

        } else if (reqUrl.equals("http://api.example/any/rest/saleman/getAreaSaleManUser"))
        {
            // Closes the progress indicator that startCall opened, before the response is parsed,
            // so it also closes when the status is not 2000.
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            RspCallSalesmanResult rspCallSalesmanResult = JsonParseTools.fromJsonObject(data, RspCallSalesmanResult.class);
            if (rspCallSalesmanResult.getStatus().getStatus() == 2000)
            {
                if (null != rspCallSalesmanResult.getData())
                {
                    // A state of 0 means the manufacturer has not provided a video-call bonus, so
                    // a message is shown instead of a call; any other state starts a video call.
                    if (rspCallSalesmanResult.getData().getState() == 0)
                    {
                        show2Dialog("厂家尚未提供视频通话奖金，请您明天再进行拨打，谢谢！");
                    } else
                    {
                        mType = 2;
                        startCallSomeone(rspCallSalesmanResult.getData());
                    }
                } else
                {
                    // A successful response with no salesman data shows a "no manufacturer
                    // salesman found" message.
                    show2Dialog("未发现厂商业务员");
                }


            }
        }
    }


}
