/*
 * Runs the app's main screen after login. A five-tab bottom bar switches fragments inside one
 * frame, but two of the tabs instead ask the server whether the mall account is authorized and
 * then open a separate activity. onCreate first sends users with no stored password to login and
 * stops. Otherwise it starts the version check, the profile fetch, chat registration and login,
 * link handling, and finally the IM and push login. Network results come back as Handler messages,
 * one handler per request. Friend-invitation events update local friend records, and call-end
 * events on EventBus send call time and call records to the server.
 */
package com.welmeza.any.anyordergoods;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.trtccalling.ui.videocall.CallInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.xdroid.request.XRequest;
import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.utils.CLog;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.been.RspResult2;
import com.welmeza.any.anyordergoods.been.RspUserInfo;
import com.welmeza.any.anyordergoods.download.DownloadAppTools;
import com.welmeza.any.anyordergoods.find_manufacturer.CallDialog;
import com.welmeza.any.anyordergoods.fragment.AgriculturalCircleOfFriendsFragment;
import com.welmeza.any.anyordergoods.fragment.HomeFragment;
import com.welmeza.any.anyordergoods.fragment.MoreFragment;
import com.welmeza.any.anyordergoods.fragment.OrdersGoodsFragment;
import com.welmeza.any.anyordergoods.jchat.activity.MailListActivity;
import com.welmeza.any.anyordergoods.jchat.database.FriendEntry;
import com.welmeza.any.anyordergoods.jchat.database.FriendRecommendEntry;
import com.welmeza.any.anyordergoods.jchat.database.UserEntry;
import com.welmeza.any.anyordergoods.jchat.entity.Event;
import com.welmeza.any.anyordergoods.jchat.entity.EventType;
import com.welmeza.any.anyordergoods.jchat.entity.FriendInvitation;
import com.welmeza.any.anyordergoods.jchat.util.SharePreferenceManager;
import com.welmeza.any.anyordergoods.jchat.util.ThreadUtil;
import com.welmeza.any.anyordergoods.jchat.util.pinyin.HanziToPinyin;
import com.welmeza.any.anyordergoods.model.UserInfoData;
import com.welmeza.any.anyordergoods.ordergoods.OrderGoodsDetailsActivity;
import com.welmeza.any.anyordergoods.ordergoods.OrderShopActivity;
import com.welmeza.any.anyordergoods.service.WhiteService;
import com.welmeza.any.anyordergoods.shoppingmall.activity.AuthorizedLandingActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.FlashSaleActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShoppingMallActivity;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspRegisterOnceResult;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.HandleResponseCode;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.tools.MyAnimations;
import com.welmeza.any.anyordergoods.tools.permission.FloatWindowManager;
import com.welmeza.any.anyordergoods.tools.permission.MobileButlerUtil;
import com.welmeza.any.anyordergoods.trace.TraceabilityInfoActivity;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The request helper requst, mySharePreferences, isLogin, tag and the RQST_* and RQGET* codes are
 * not declared here, so they come from BaseActivity. Each requst call names the Handler that
 * receives its result, or uses requestResult when no handler is given.
 */
public class MainActivity2 extends BaseActivity {
    protected static final String TAG = "MainActivity";
    /**
     * Request code matched in onActivityResult. A scan result that comes back with any other code
     * is ignored.
     */
    private static final int REQUEST_CODE_SCAN1 = 001;
    /**
     * Extra key that holds the decoded scan text in the result Intent.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    // IM SDK 应用 ID
    private static final int SDKAPPID = 0;
    private ProgressDialog pBar;
    /**
     * List position, tab index and fragment tag all match: the fragment at position i is added
     * under the tag String.valueOf(i). Entries 1 and 2 are bare Fragments that onSelected never
     * commits, because those tabs open activities instead.
     */
    private List<Fragment> mFragments;
    private PageNavigationView pagerBottomTab;
    private NavigationController navigationController;
    private UserInfoData userInfoData;
    private boolean isCurrentAccountRemoved = false;
    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }
    private ImageView scan_code;
    private Handler handler1 = new Handler();
    /**
     * Receives the app-version response. RQST_NOR carries the raw JSON string in msg.obj, and the
     * other codes show a network-error toast.
     */
    private Handler versionHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_NOR:
                    RspResult2 versionResult = JsonParseTools.fromJsonObject((String) msg.obj, RspResult2.class);
                    // Status 2000 is the success code used by every handler in this class. A null
                    // parse result skips the update check but still reaches the log line below.
                    if (versionResult != null && versionResult.getStatus().getStatus() == 2000) {
                        if (!TextUtils.isEmpty(versionResult.getData().getVersion())) {
                            //检查更新
                            try {
                                // The server version must be an integer. A value like "12" is
                                // compared with the installed versionCode, and a non-numeric value
                                // makes parseInt throw, which the catch swallows, so no dialog
                                // appears.
                                if (isNeedUpdate(Integer.parseInt(versionResult.getData().getVersion())))
                                    showUpdateDialog(versionResult.getData().getVersion(), versionResult.getData().getDownLoadUrl());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    CLog.e("version", getVersion() + "111111" + versionResult);
                    break;
                case RQST_PROG_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(MainActivity2.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView. It may call finish() to redirect to login, and the
        // isFinishing check on the next line then stops the rest of the setup.
        getExternalData();//获取外部唤起数据
        if (isFinishing()) return;
        // Registers this activity with the application's activity list before the UI is built.
        FxnzApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_main2);
        requestPermission();
        MyAnimations.initOffset(this);
        pagerBottomTab = findViewById(R.id.pager_bottom_tab);

        // Fragments must exist before the tab bar is built, because initFragment already commits
        // tab 0 and the tab listener indexes into mFragments.
        initFragment();
        initBottomTab();
        getPermission();
        //获取版本Id接口
        RequestParams params = new RequestParams();
        // Fires the version check on every creation, whether or not the user is logged in. Its
        // result is handled by versionHandler.
        requst(MainActivity2.this, "http://api.example/any/app/getOrderAppVersion", versionHandler, RQGET1, params, "");
        RequestParams params1 = new RequestParams();
        // The profile fetch only runs for a logged-in user. userHandler stores the result and may
        // update the chat nickname.
        if (isLogin()) {
            requst(MainActivity2.this, "http://api.example/any/rest/user/getUser", userHandler, RQGET1, params1, "");
        }
        userInfoData = mySharePreferences.getAccountInfo();
        String accountName = userInfoData.getUserName();
        String accountPassword = userInfoData.getPassword();
        // When the stored charge state for this account is overdue, a dialog is shown. The boolean
        // argument is false while remaining days are above zero and true once they reach zero or
        // less.
        if (mySharePreferences.getChartState(accountName).isOverDueStatus()) {
            if (mySharePreferences.getChartState(accountName).getResidueDay() > 0) {
                new DlgFactory().displayCheckCharge(MainActivity2.this, false, mySharePreferences.getChartState(accountName).getResidueDay(), mySharePreferences.getChartState(accountName).getPrice());
            } else {
                new DlgFactory().displayCheckCharge(MainActivity2.this, true, mySharePreferences.getChartState(accountName).getResidueDay(), mySharePreferences.getChartState(accountName).getPrice());
            }
        }
        String registrName = mySharePreferences.getRegistrName();
        String registrPass = mySharePreferences.getRegistrPass();
        // Chat registration is attempted only while no registration name or password is stored, so
        // after it succeeds once it is skipped on later launches.
        if (TextUtils.isEmpty(registrName) || TextUtils.isEmpty(registrPass)) {
            JMessageClient.register(accountName, "PASSWORD_PLACEHOLDER", new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    // Besides 0, the codes 1002, 810007, 899001 and 898001 are also treated as
                    // success and stored, so they do not trigger another register attempt next
                    // time. Every other code goes to HandleResponseCode.
                    if (responseCode == 0 || responseCode == 1002 || responseCode==810007 ||responseCode==899001|| responseCode==898001) {
                        mySharePreferences.setRegisterName(accountName);
                        mySharePreferences.setRegistePass("PASSWORD_PLACEHOLDER");
                    } else {
                        HandleResponseCode.onHandle(MainActivity2.this, responseCode, false);
                    }
                }
            });
        }
        // Login runs on every creation without waiting for the register callback above. A non-zero
        // result only shows the server message as a toast.
        JMessageClient.login(accountName, "PASSWORD_PLACEHOLDER", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode != 0) {
                    Toast.makeText(MainActivity2.this, responseMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mAllUnReadMsg = findViewById(R.id.all_unread_number);
        // Seeds the badge with the unread count the chat client already holds. The onEvent
        // handlers keep it current afterwards.
        setUnReadMsg(JMessageClient.getAllUnReadMsgCount());
        Intent intent = getIntent();
        // Handles shopId and goodsId passed as Intent extras. getExternalData has already handled
        // the same keys from a view URI, so a link can trigger both paths.
        isHaveId(intent.getStringExtra("shopId"), intent.getStringExtra("goodsId"));
        // Subscribes callExitEventBus. The registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        // IM login runs last, and only if nothing above has finished the activity.
        if (!isFinishing()) initImData();
    }

    private TextView mAllUnReadMsg;

    /**
     * Safe to call from any thread because the update is posted to the UI thread. A count of 0 or
     * less hides the badge, 1 to 99 shows the number, and 100 or more shows "99+".
     */
    public void setUnReadMsg(final int unReadCount) {

        ThreadUtil.runInUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAllUnReadMsg != null) {
                    if (unReadCount > 0) {
                        mAllUnReadMsg.setVisibility(View.VISIBLE);
                        if (unReadCount < 100) {
                            mAllUnReadMsg.setText(unReadCount + "");
                        } else {
                            mAllUnReadMsg.setText("99+");
                        }
                    } else {
                        mAllUnReadMsg.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds the five tab entries in tab order and shows tab 0 at once. Without this first commit
     * the frame would stay empty until a tab is tapped.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());//首页
        mFragments.add(new Fragment());//秒杀
        mFragments.add(new Fragment());//优质生活
        mFragments.add(new OrdersGoodsFragment());//订货
        mFragments.add(new MoreFragment());//更多
        commitAllowingStateLoss(0);
    }

    /**
     * The tab items are added in the same order as mFragments, so the selected index also indexes
     * the fragment list. Every tab uses the same selected color.
     */
    private void initBottomTab() {
        navigationController = pagerBottomTab.material()
                                             .addItem(R.mipmap.menu_home, "首页", Color.parseColor("#22AC38"))
                                             .addItem(R.mipmap.miaosha_icon, "秒杀", Color.parseColor("#22AC38"))
                                             .addItem(R.mipmap.life_icon, "优质生活", Color.parseColor("#22AC38"))
                                             .addItem(R.mipmap.menu_shop, "订货", Color.parseColor("#22AC38"))
                                             .addItem(R.mipmap.menu_more, "更多", Color.parseColor("#22AC38"))
                                             .setDefaultColor(ContextCompat.getColor(this, R.color.textColorVice))
                                             .build();
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {

                // Tabs 1 and 2 never swap fragments. Each sends the registerOnce request, and its
                // handler opens the flash-sale or mall activity, or the authorization screen. Any
                // other index shows the fragment at that position.
                if (index == 1) {
                    RequestParams params = new RequestParams();
                    requst(MainActivity2.this, "http://shop.example:8099/wemall/user/registerOnce.htm", flashSaleHandler, RQGET1, params, "");
                } else if (index == 2) {
                    RequestParams params = new RequestParams();
                    requst(MainActivity2.this, "http://shop.example:8099/wemall/user/registerOnce.htm", shopHandler, RQGET1, params, "");
                } else {
                    commitAllowingStateLoss(index);
                }
            }

            @Override
            public void onRepeat(int index) {
                if (index == 2) {
                    RequestParams params = new RequestParams();
                    requst(MainActivity2.this, "http://shop.example:8099/wemall/user/registerOnce.htm", shopHandler, RQGET1, params, "");
                } else if (index == 1) {
                    RequestParams params = new RequestParams();
                    requst(MainActivity2.this, "http://shop.example:8099/wemall/user/registerOnce.htm", flashSaleHandler, RQGET1, params, "");
                }
            }
        });
    }

    /**
     * Hides every added fragment, then either shows the existing fragment under tag index or adds
     * mFragments.get(index) under that tag the first time. For example, index 3 adds
     * OrdersGoodsFragment as "3" once, and later calls only show it.
     */
    private void commitAllowingStateLoss(int index) {
        hideAllFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Looking the fragment up by tag avoids adding a second copy when the tab is selected
        // again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(index + "");
        if (fragment != null) {
            ft.show(fragment);
        } else {
            ft.add(R.id.frameLayout, mFragments.get(index), index + "");
        }
        // Commits even after state saving, so a tab switch during a state save is applied and not
        // thrown as an exception.
        ft.commitAllowingStateLoss();

    }

    /**
     * 隐藏全部的Fragment
     */
    private void hideAllFragment() {
        // Uses its own transaction, committed before commitAllowingStateLoss opens its show/add
        // transaction. It checks only tags "0" to size-1, the tags that method assigns.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (getSupportFragmentManager().findFragmentByTag(i + "") != null)
                ft.hide(getSupportFragmentManager().findFragmentByTag(i + ""));
        }
        ft.commitAllowingStateLoss();
    }
    /**
     * 切换Fragment
     *
     * @param index
     */
    public void changeFragment(int index) {
        navigationController.setSelect(index);
    }

    /**
     * Only a successful result under REQUEST_CODE_SCAN1 with non-null data is acted on: the
     * decoded text is forwarded as "scanContent" to the traceability screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SCAN1:
                    if (data != null) {
                        String content = data.getStringExtra(DECODED_CONTENT_KEY);
                        Intent intent = new Intent(MainActivity2.this, TraceabilityInfoActivity.class);
                        intent.putExtra("scanContent", content);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in onCreate. It also shuts down the shared
        // XRequest instance, which affects every later request made through it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        XRequest.getInstance().shutdown();
    }

    /**
     * Static, so one flag is shared by all instances. It is true between onResume and onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onPause() {
        isForeground = false;
        // Reports the pause to JCoreInterface before the superclass call. onResume does the
        // matching report.
        JCoreInterface.onPause(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        isForeground = true;
        JCoreInterface.onResume(MainActivity2.this);
        super.onResume();
    }

    /**
     * Handles the goods-list response for a shop ID passed in by a link or an extra. Only the
     * first entry of a non-empty list is used, to open the shop page.
     */
    private Handler installDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    OrderGoodsResult result = JsonParseTools.fromJsonObject((String) msg.obj, OrderGoodsResult.class);
                    if (result != null && result.getStatus().getStatus() == 2000) {
                        // An empty data list opens nothing and shows no message. userType is sent
                        // as a String by appending "".
                        if (result != null && result.getData().size() > 0) {
                            Intent intent = new Intent(MainActivity2.this, OrderShopActivity.class);
                            intent.putExtra("busEntId", result.getData().get(0).getBusEntId());
                            intent.putExtra("userType", result.getData().get(0).getUserType() + "");
                            intent.putExtra("orgName",result.getData().get(0).getOrgName());
                            startActivity(intent);
                        }
                    }

                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(MainActivity2.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };
    /**
     * Handles a registration-ID response. On success it only logs the result.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    RspResult result = JsonParseTools.fromJsonObject((String) msg.obj, RspResult.class);
                    if (result != null && result.getStatus().getStatus() == 2000) {
                        CLog.e("RegisterId", result.toString());
                    }
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(MainActivity2.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Stores the fetched profile locally and fills in the chat nickname when the current one is
     * empty. Nothing is changed when the status is not 2000 or the data is null.
     */
    private Handler userHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String jsonStr = (String) msg.obj;
                    CLog.i("tag", jsonStr);
                    RspUserInfo rspUserInfo = JsonParseTools.fromJsonObject(jsonStr, RspUserInfo.class);
                    if (rspUserInfo != null && rspUserInfo.getStatus().getStatus() == 2000 && rspUserInfo.getData() != null) {
                        mySharePreferences.saveUserInfo(rspUserInfo.getData());
                        UserInfo info = JMessageClient.getMyInfo();
                        if (info != null) {
                            // Only an empty nickname is replaced with the profile contact name, so
                            // a nickname the user already set is kept. The update callback ignores
                            // its result.
                            if (info.getNickname().equals("")) {
                                info.setNickname(rspUserInfo.getData().getContactName());
                                JMessageClient.updateMyInfo(UserInfo.Field.nickname, info, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {

                                    }
                                });
                            }
                        }
                    }
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(MainActivity2.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * 优质生活：已授权进入商城，否则去授权登录
     */
    private final Handler shopHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    // A parse failure, a non-2000 status or null data opens nothing. Only a data
                    // code of 500 leads to the mall itself.
                    RspRegisterOnceResult result = JsonParseTools.fromJsonObject((String) msg.obj, RspRegisterOnceResult.class);
                    if (result != null && result.getStatus().getStatus() == 2000 && result.getData() != null) {
                        if (result.getData().getCode() == 500) {
                            Intent intent = new Intent(MainActivity2.this, ShoppingMallActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MainActivity2.this, AuthorizedLandingActivity.class);
                            // "from" 1 tells the authorization screen the request came from the
                            // mall tab. The flash-sale handler sends 2.
                            intent.putExtra("from", 1);
                            startActivity(intent);
                        }
                    }
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(MainActivity2.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 秒杀：已授权进入秒杀页，否则去授权登录
     */
    private final Handler flashSaleHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    // Same decision as shopHandler, but a data code of 500 opens the flash-sale
                    // screen instead.
                    RspRegisterOnceResult result = JsonParseTools.fromJsonObject((String) msg.obj, RspRegisterOnceResult.class);
                    if (result != null && result.getStatus().getStatus() == 2000 && result.getData() != null) {
                        if (result.getData().getCode() == 500) {
                            Intent intent = new Intent(MainActivity2.this, FlashSaleActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MainActivity2.this, AuthorizedLandingActivity.class);
                            intent.putExtra("from", 2);
                            startActivity(intent);
                        }
                    }
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(MainActivity2.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(MainActivity2.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Shows a dialog with only a confirm button. Confirming downloads the package from fileUrl and
     * saves it as "anyOrder.apk". The versionCode argument is not used in the dialog text.
     */
    private void showUpdateDialog(String versionCode, String fileUrl) {
        //更新
        DlgFactory df = new DlgFactory();
        DialogInfo dlgInfo = new DialogInfo();
        dlgInfo.ctx = MainActivity2.this;
        dlgInfo.rightText = "立即升级";
        dlgInfo.contentText = "App新版本已发布，请升级。";
        dlgInfo.rightListener = new ClickEvent() {
            @Override
            public void click() {
                //更新的动作
                DownloadAppTools downloadAppTools = new DownloadAppTools();
                downloadAppTools.downloadAppFile(MainActivity2.this, fileUrl, 1, "anyOrder.apk");
            }
        };
        df.displayDlg2(dlgInfo);
    }
    /**
     * True only when the server version is strictly greater. For example, server 12 against
     * installed 11 gives true, and 11 against 11 gives false.
     */
    private boolean isNeedUpdate(int serviceVerCode) {
        return serviceVerCode > getVersion();
    }
    /**
     * Returns the installed package's versionCode. It falls back to 1 when the package lookup
     * throws NameNotFoundException.
     */
    private int getVersion() {
        int versionCode = 1;
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * True when at least one activity can handle the intent with MATCH_DEFAULT_ONLY.
     */
    private boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    /**
     * True on API level 23 and above, since 22 is LOLLIPOP_MR1.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * 收到消息
     *
     * @param event 消息事件
     */
    public void onEvent(MessageEvent event) {
        // The badge is refreshed from the chat client's total unread count, except while
        // AgriculturalCircleOfFriendsFragment.isShow is set.
        if (!AgriculturalCircleOfFriendsFragment.isShow) {
            setUnReadMsg(JMessageClient.getAllUnReadMsgCount());
        }
    }

    /**
     * 收到离线消息
     *
     * @param event 离线消息事件
     */
    public void onEvent(OfflineMessageEvent event) {
        // Offline batches refresh the badge in the same way as single messages, under the same
        // isShow condition.
        if (!AgriculturalCircleOfFriendsFragment.isShow) {
            setUnReadMsg(JMessageClient.getAllUnReadMsgCount());
        }
    }

    /**
     * 收到好友邀请事件，接受被邀请事件，或被拒绝事件.
     *
     * @param event
     */
    public void onEvent(ContactNotifyEvent event) {
        // While the contacts screen is showing, this handler does nothing and leaves the event to
        // that screen.
        if (MailListActivity.isShow) {
            return;
        }
        // user is the current user's local entry and scopes every friend and recommendation lookup
        // below.
        final UserEntry user = FxnzApplication.getUserEntry();
        String reason = event.getReason();
        final String username = event.getFromUsername();
        final String appKey = event.getfromUserAppKey();
        // For an accepted invite, the friend row is saved asynchronously in the user-info
        // callback. The recommendation state and the conversation are updated right away, without
        // waiting for that callback.
        if (event.getType() == ContactNotifyEvent.Type.invite_accepted) {//被邀请方同意
            JMessageClient.getUserInfo(username, appKey, new GetUserInfoCallback() {
                @Override
                public void gotResult(int status, String desc, UserInfo userInfo) {
                    FriendEntry entry;
                    // A failed user-info lookup saves no friend row. An existing friend row is
                    // also left unchanged, so a repeated accept creates no duplicate.
                    if (status == 0) {
                        String name = userInfo.getNickname();
                        String nameStr = TextUtils.isEmpty(name) ? userInfo.getUserName() : name;
                        FriendEntry friend = FriendEntry.getFriend(user, username, appKey);
                        if (friend == null) {
                            entry = new FriendEntry(userInfo.getUserID(), username, userInfo.getNotename(),
                                    userInfo.getNickname(), appKey, userInfo.getAvatar(), nameStr, getLetter(nameStr), user);
                            entry.save();
                        }
                    }
                }
            });

            FriendRecommendEntry entry = FriendRecommendEntry.getEntry(user, username, appKey);
            entry.state = FriendInvitation.ACCEPTED.getValue();
            entry.save();
            Conversation conversation = JMessageClient.getSingleConversation(username);
            // A conversation is created only when none exists. Posting createConversation lets
            // other subscribers add it to their lists.
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(username);
                EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conversation).build());
            }

        } else if (event.getType() == ContactNotifyEvent.Type.invite_declined) {
            // Removing the name from forAddFriend lets a later invite from the same user be
            // processed again.
            FxnzApplication.forAddFriend.remove(username);
            FriendRecommendEntry entry = FriendRecommendEntry.getEntry(user, username, appKey);
            entry.state = FriendInvitation.BE_REFUSED.getValue();
            entry.reason = reason;
            entry.save();

        } else if (event.getType() == ContactNotifyEvent.Type.invite_received) {//收到加好友邀请
            // forAddFriend is used to drop duplicate invites. While a username is in the set,
            // further invite_received events from that user return here.
            if (FxnzApplication.forAddFriend.size() > 0) {
                for (String str : FxnzApplication.forAddFriend) {
                    if (str.equals(username)) {
                        return;
                    }
                }
            }
            // The name is added before the asynchronous lookup, so a second invite arriving during
            // the lookup is already dropped.
            FxnzApplication.forAddFriend.add(username);
            JMessageClient.getUserInfo(username, appKey, new GetUserInfoCallback() {
                @Override
                public void gotResult(int status, String desc, UserInfo userInfo) {
                    if (status == 0) {
                        String name = userInfo.getNickname();
                        String nameStr = TextUtils.isEmpty(name) ? userInfo.getUserName() : name;
                        FriendRecommendEntry entry = FriendRecommendEntry.getEntry(user, username, appKey);
                        // A new recommendation row is created only when none exists. An existing
                        // row is reset to INVITED with the new reason instead.
                        if (entry == null) {
                            // With an avatar, the local avatar file path and the
                            // nickname-or-username display name are stored. Without one, the path
                            // is null and the username is stored as the display name.
                            if (userInfo.getAvatar() != null) {
                                String path = userInfo.getAvatarFile().getPath();
                                entry = new FriendRecommendEntry(userInfo.getUserID(), username, userInfo.getNotename(),
                                        userInfo.getNickname(), appKey, path, nameStr, reason,
                                        FriendInvitation.INVITED.getValue(), user, 0);
                            } else {
                                entry = new FriendRecommendEntry(userInfo.getUserID(), username, userInfo.getNotename(),
                                        userInfo.getNickname(), appKey, null, username, reason,
                                        FriendInvitation.INVITED.getValue(), user, 0);
                            }
                        } else {
                            entry.state = FriendInvitation.INVITED.getValue();
                            entry.reason = reason;
                        }
                        entry.save();
                        // Raises the cached new-friend count by one for each invite that was
                        // saved.
                        int currentNewFriendNum = SharePreferenceManager.getCachedNewFriendNum();
                        SharePreferenceManager.setCachedNewFriendNum(currentNewFriendNum + 1);
                    }
                }
            });
        } else if (event.getType() == ContactNotifyEvent.Type.contact_deleted) {
            //好友已被删除
            FxnzApplication.forAddFriend.remove(username);
            // Deletes the local friend row for the removed contact.
            FriendEntry.getFriend(user, username, appKey).delete();
        }
    }

    /**
     * Builds a sort letter from the display name. Tokens of type PINYIN add their target text and
     * all others add their source text, then the first character is uppercased. A result in A–Z is
     * returned; anything else gives "#". For example, "alice" gives "A" and "9lives" gives "#".
     */
    private String getLetter(String name) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (HanziToPinyin.Token.PINYIN == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        String sortString = sb.toString().substring(0, 1).toUpperCase();
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase();
        }
        return "#";
    }

    /**
     * 外部唤起此页面
     */
    private void getExternalData() {
        // Reads shopId and goodsId only from an ACTION_VIEW intent that has a data URI. Otherwise
        // both stay "".
        Intent intent = getIntent();
        String shopId = "";
        String goodsId = "";
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                shopId = uri.getQueryParameter("shopId");
                goodsId = uri.getQueryParameter("goodsId");
            }
        }
        //未登录时跳转登录页
        if (TextUtils.isEmpty(mySharePreferences.getAccountInfo().getPassword())) {
            // With no stored password, the IDs are passed on to the login screen and this activity
            // finishes, which makes onCreate return right after this call.
            Intent loginIntent = new Intent(MainActivity2.this, LoginActivity.class);
            loginIntent.putExtra("shopId", shopId);
            loginIntent.putExtra("goodsId", goodsId);
            startActivity(loginIntent);
            finish();
        } else {
            isHaveId(shopId, goodsId);
        }
    }

    /**
     * 是否有商品或者店铺
     */
    private void isHaveId(String shopId, String goods) {
        // Each ID is handled on its own. A goodsId opens the goods detail page, and a shopId
        // requests that shop's goods list, which installDataHandler turns into the shop page. Both
        // can happen from one call.
        if (!TextUtils.isEmpty(goods)) {
            Intent intent = new Intent(MainActivity2.this, OrderGoodsDetailsActivity.class);
            intent.putExtra("goodsId", goods);
            startActivity(intent);
        }
        if (!TextUtils.isEmpty(shopId)) {
            RequestParams paramsShopId = new RequestParams();
            paramsShopId.putParams("shopId", shopId);
            requst(MainActivity2.this, "http://api.example/any/rest/order/ordGoodsListByOrderApp", installDataHandler, RQGET, paramsShopId, "");
        }
    }

    private void initImData() {
        final UserModel userModel = UserModelManager.getInstance().getUserModel();
        // Without a stored user ID and signature, the IM login cannot run, so the local login is
        // cleared and the user is sent to the login screen.
        if (TextUtils.isEmpty(userModel.userId) || TextUtils.isEmpty(userModel.userSig)) {
            ToastUtils.showLong("登录失效请重新登录");
            mySharePreferences.exitLogin();
            startLoginActivity();
            return;
        }
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
        // Both listener callbacks set their flag, show the matching toast through checkUserStatus,
        // clear the login and go to the login screen.
        TUILogin.init(this, SDKAPPID, null, new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                Log.d(tag, "You have been kicked off the line. Please log in again!");
                mIsKickedOffline = true;
                checkUserStatus();
                mySharePreferences.exitLogin();
                startLoginActivity();
            }

            @Override
            public void onUserSigExpired() {
                mIsUserSigExpired = true;
                Log.d(tag, "Your user signature information has expired");
                checkUserStatus();
                mySharePreferences.exitLogin();
                startLoginActivity();
            }
        });
        // Push setup runs only after the IM login succeeds, so a failed login never binds the user
        // ID.
        TUILogin.login(userModel.userId, userModel.userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                Log.d(tag, "login fail code: " + code + " msg:" + msg);
                // Other error codes are only logged, and the user stays on this screen.
                if (6206 == code) { // 票据过期，需要重新登录
                    ToastUtils.showLong(R.string.user_sig_expired);
                    mySharePreferences.exitLogin();
                    startLoginActivity();
                }
            }

            @Override
            public void onSuccess() {
                Log.d(tag, "login onSuccess");
                initPush(userModel.userId);
            }
        });
    }
    /**
     * Push must be set up before bindUserID attaches the user ID to it.
     */
    public void initPush(String userId) {
        FxnzApplication.getInstance().initPush();    // 初始化推送服务
        FxnzApplication.getInstance().bindUserID(userId);   // 绑定用户ID
    }
    /**
     * Set by the TUILogin listener and read by checkUserStatus. Neither is reset within this
     * class.
     */
    private boolean mIsKickedOffline  = false;
    private boolean mIsUserSigExpired = false;
    /**
     * Shows one toast for each flag that is set. Returns true only when neither flag is set.
     */
    private boolean checkUserStatus() {
        if (mIsKickedOffline) {
            ToastUtils.showShort(getString(R.string.trtccalling_user_kicked_offline));
        }
        if (mIsUserSigExpired) {
            ToastUtils.showShort(getString(R.string.trtccalling_user_sig_expired));
        }
        return !(mIsKickedOffline || mIsUserSigExpired);
    }
    /**
     * Finishes this activity so that Back from the login screen cannot return to it.
     */
    private void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 接受通话结束信息
     *
     * @param callInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callExitEventBus(CallInfo callInfo) {
        // Type 1 reports the call duration with type 1. Other types report the duration only if
        // the call has a start time, and use the record saved under "callInfo" in Hawk to log the
        // call.
        Log.i("wwwww", callInfo.toString());
        if (callInfo != null) {
            if (callInfo.getType() == 1) {
                RequestParams requestParams = new RequestParams();
                requestParams.putParams("startTime", callInfo.getStartTime());
                requestParams.putParams("endTime", callInfo.getEndTime());
                requestParams.putParams("connectUserId", callInfo.getConnectUserId());
                requestParams.putParams("type", 1);
                requst(MainActivity2.this, "http://api.example/any/rest/saleman/deductVideoCall", RQGET1, requestParams, false);
            } else {
                // The record saved under "callInfo" holds the saleman details and is needed for
                // the call record and the phone-call prompt below.
                CallInfo savedCallInfo = Hawk.get("callInfo");
                RequestParams requestParams = new RequestParams();
                // A start time means the call connected: the duration is reported and phoneState
                // becomes 1. Otherwise, when a saved record exists, phoneState is 0 and a dialog
                // offers to phone the saleman instead.
                if (!TextUtils.isEmpty(callInfo.getStartTime())) {
                    RequestParams requestParams2 = new RequestParams();
                    requestParams2.putParams("startTime", callInfo.getStartTime());
                    requestParams2.putParams("endTime", callInfo.getEndTime());
                    requestParams2.putParams("callId", callInfo.getCallId());
                    requestParams2.putParams("connectUserId", callInfo.getConnectUserId());
                    requst(MainActivity2.this, "http://api.example/any/rest/saleman/deductVideoCall", RQGET1, requestParams2, false);
                    requestParams.putParams("phoneState", 1);//通话状态
                } else if (savedCallInfo != null) {
                    requestParams.putParams("phoneState", 0);//通话状态   未接通
                    //视频邀请没成功,打电话
                    Intent intent = new Intent(this, CallDialog.class);
                    intent.putExtra("message", "您好，" + savedCallInfo.getConnectBusName() + "厂家业务员没接到您的视频邀请，直接拨打电话给他可以吗？当业务员接通电话时您的收益为0.5元");
                    intent.putExtra("phone", savedCallInfo.getSalemanPhone());
                    intent.putExtra("connectUserId", savedCallInfo.getConnectUserId());
                    // Sets FLAG_ACTIVITY_NEW_TASK on the dialog activity when it is started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // The call record is sent only when a saved record exists, and the record is
                // deleted afterwards so the same call is not reported twice.
                if (savedCallInfo != null) {
                    requestParams.putParams("callSoleId", savedCallInfo.getCallId());
                    requestParams.putParams("calledId", savedCallInfo.getConnectUserId());
                    requestParams.putParams("dialTime", savedCallInfo.getStartTime());
                    requestParams.putParams("salemanBusId", savedCallInfo.getSalemanBusId());
                    requestParams.putParams("callSource", 3);//通话来源
                    requst(MainActivity2.this, "http://api.example/any/rest/saleman/addVideoCallRecord", RQPOST, requestParams, false);
                    Hawk.delete("callInfo");
                }
            }

        }
    }

    /**
     * Receives results of requst calls made without a handler. Only the call-deduction response is
     * checked, and on status 2000 a String event is posted on EventBus for its subscribers.
     */
    @Override
    protected void requestResult(String reqUrl, String response, boolean isMore) {
        super.requestResult(reqUrl, response, isMore);
        if (reqUrl.equals("http://api.example/any/rest/saleman/deductVideoCall")) {
            RspResult rspResult = JsonParseTools.fromJsonObject(response, RspResult.class);
            if (rspResult.getStatus().getStatus() == 2000) {
                EventBus.getDefault().post("扣费成功");
            }
        }
    }

    /**
     * Runs the startup checks in order: the keep-alive service, the notification dialog, the
     * floating-window permission, and on first run only, the auto-start dialog.
     */
    private void getPermission(){
        //启动白名单守护服务
        try {
            Intent whiteService = new Intent(this, WhiteService.class);
            // The service is started only on API 26 and above, as a foreground service. Older
            // versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(whiteService);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //检查通知权限
        checkNotifySetting();
        //请求悬浮窗权限
        FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
        //判断是否第一次运行权限
        if (mySharePreferences.getPermissionFirstRun()) {
            // The flag is saved right after the dialog is shown, so the prompt appears once,
            // whichever button is pressed.
            DlgFactory dlgFactory = new DlgFactory();
            DialogInfo dlgInfo = new DialogInfo();
            dlgInfo.ctx = this;
            dlgInfo.titleText = "提示";
            dlgInfo.rightText = "去设置";
            dlgInfo.leftText = "取消";
            dlgInfo.contentText = "为了更好的通话体验需要您打开自启动权限，是否立即去设置？取消之后将不再提示，您可以点击系统设置去设置。";
            dlgInfo.rightListener = new ClickEvent() {
                @Override
                public void click() {
                    // Opens the auto-start page for the detected phone brand. Any exception falls
                    // back to this app's system details page, and an unknown brand opens nothing.
                    try {
                        MobileButlerUtil mobileButlerUtil = new MobileButlerUtil(MainActivity2.this);
                        if (mobileButlerUtil.isHuawei()) {
                            mobileButlerUtil.goHuaweiSetting();
                        } else if (mobileButlerUtil.isXiaomi()) {
                            mobileButlerUtil.goXiaomiSetting();
                        } else if (mobileButlerUtil.isOPPO()) {
                            mobileButlerUtil.goOPPOSetting();
                        } else if (mobileButlerUtil.isVIVO()) {
                            mobileButlerUtil.goVIVOSetting();
                        } else if (mobileButlerUtil.isMeizu()) {
                            mobileButlerUtil.goMeizuSetting();
                        } else if (mobileButlerUtil.isSamsung()) {
                            mobileButlerUtil.goSamsungSetting();
                        } else if (mobileButlerUtil.isLeTV()) {
                            mobileButlerUtil.goLetvSetting();
                        } else if (mobileButlerUtil.isSmartisan()) {
                            mobileButlerUtil.goSmartisanSetting();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent appInfoIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appInfoIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(appInfoIntent);
                    }
                }
            };
            dlgInfo.leftListener = new ClickEvent() {
                @Override
                public void click() {

                }
            };
            AlertDialog alertDialog = dlgFactory.displayDlg(dlgInfo);
            if(alertDialog!=null){
                alertDialog.setCanceledOnTouchOutside(false);
            }
            mySharePreferences.savePermissionFirstRun();
        }

    }
    /**
     * Counts Back presses within the exit window. It goes back to 0 two seconds after the first
     * press.
     */
    int backCnt=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press is consumed and shows a toast. A second press within 2000 ms finds
        // backCnt at 1 and falls through to the default handling. For example, presses at 0 ms and
        // 1500 ms reach super, but a press at 2500 ms shows the toast again.
        if(KeyEvent.KEYCODE_BACK == keyCode)
        {
            if(backCnt < 1) {
                backCnt++;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (backCnt != 0) backCnt = 0;
                    }
                }, 2000);

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }
    /**
     * Shows a dialog only when notifications are disabled for the app. Confirming opens the app's
     * notification settings.
     */
    private void checkNotifySetting() {
        // 检查通知权限
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            DlgFactory dlgFactory = new DlgFactory();
            DialogInfo dialogInfo = new DialogInfo();
            dialogInfo.ctx = this;
            dialogInfo.titleText = "提示";
            dialogInfo.rightText = "去开启";
            dialogInfo.leftText = "取消";
            dialogInfo.contentText = "还没有开启通知权限，点击去开启";
            dialogInfo.rightListener = new ClickEvent() {
                @Override
                public void click() {
                    try {
                        // 跳转应用通知设置页
                        Intent intent = new Intent();
                        // The standard APP_PACKAGE extra and the "app_package" and "app_uid"
                        // extras are both set, so the same intent carries the package under either
                        // naming.
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        // If the notification settings page cannot be started, the app's system
                        // details page is opened instead.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }
            };
            dialogInfo.leftListener = new ClickEvent() {
                @Override
                public void click() {

                }
            };
            AlertDialog alertDialog = dlgFactory.displayDlg(dialogInfo);
            alertDialog.setCanceledOnTouchOutside(false);
        }
    }
}
