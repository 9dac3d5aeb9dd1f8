/*
 * Base activity that the app's screens extend, providing shared setup, networking, dialogs,
 * keyboard helpers and page-behavior statistics. onCreate builds image display options and a
 * preferences helper, caches the account name, and then (unless first run is flagged) calls
 * initBase, which registers for chat login-state events, measures the screen and starts page
 * timing. The requst overloads tag each HTTP call with mRequestTag, which onDestroy later uses to
 * cancel queued calls. Successful responses go either to a caller Handler or to the overridable
 * requestResult hook, and failures go to rspError. The prgProccessor handler owns the one shared
 * ProgressDialog that rspError and onDestroy close.
 */
package com.welmeza.any.anyordergoods;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xdroid.request.XRequest;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.data.StatisticsHelper;
import com.welmeza.any.anyordergoods.jchat.util.ToastUtil;
import com.welmeza.any.anyordergoods.model.BehaviorData;
import com.welmeza.any.anyordergoods.model.OperationData;
import com.welmeza.any.anyordergoods.model.UserInfoData;
import com.welmeza.any.anyordergoods.req.HttpState;
import com.welmeza.any.anyordergoods.req.OnRequestResult;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.CommonDialog;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.FileHelper;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;
import com.welmeza.any.anyordergoods.tools.PermisionUtils;
import com.welmeza.any.anyordergoods.tools.SaleContacts;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends FragmentActivity {
    /**
     * Starts as the activity itself; every request overload overwrites it with the caller's ctx,
     * so onDestroy cancels only the requests queued under the most recently used tag.
     */
    private Object mRequestTag = this;

    protected TextView tv_head;
    protected LinearLayout top_back;
    protected LinearLayout top_right;
    protected ImageView top_right_img;
    protected TextView top_save;
    protected String tag;
    /**
     * The screen metrics below are filled only by initBase, so they stay 0 when onCreate returns
     * early on first run.
     */
    protected int mWidth;
    protected int mHeight;
    protected float mDensity;
    protected int mDensityDpi;
    /**
     * Scale of the screen against a 720x1280 reference, taking the tighter axis: 1080x1920 gives
     * min(1.5, 1.5) = 1.5, while 720x1600 gives min(1.0, 1.25) = 1.0.
     */
    protected float mRatio;

    /**
     * A 50 dp avatar edge in pixels: at density 3.0 this is 150.
     */
    protected int mAvatarSize;

    public ImageLoader imageLoader;
    public DisplayImageOptions options;
    public MySharePreferences mySharePreferences;
    private StatisticsHelper statisticsHelper;

    /**
     * Failure codes that the request callbacks map to toast messages; RQST_NOR is also the
     * Message.what used for successful responses.
     */
    public static final int RQST_PROG_ERR = 0x000001;
    public static final int RQST_NET_NO_AVAI = 0x000002;
    public static final int RQST_NET_ERR = 0x000003;
    public static final int RQST_NOR =0x000004;
    public static final int RQST_Err =0x000005;
    public static final int RQST_Auth_Err =0x000006;
    /**
     * Method codes passed on to RequestWrap; RQGET1 replaces RQGET when storage permission is
     * missing.
     */
    public static final int RQPOST = 0;
    public static final int RQGET = 1;
    public static final int RQGET1 = 4;
    public static final int RQPUT = 2;
    public static final int RQDELETE = 3;
    public static final int UPLOAD=5;
    private boolean ists = false;
    /**
     * Preferences and userName must be set before initBase, because onPageStart reads userName to
     * decide whether to record statistics.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_img)// 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.empty_img)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.empty_img)// 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565).build();// 设置图片的解码类型
        // Class name relative to the package, kept for subclasses as a log tag.
        tag = getLocalClassName();
        mySharePreferences = new MySharePreferences(this);
        userName = mySharePreferences.getAccountName();
        // On first run the method returns before initBase, so there is no event receiver, no
        // metrics and statisticsHelper stays null.
        if (mySharePreferences.getFirstRun()) {
            return;
        }
        initBase();
    }


    /**
     * Public so a subclass can run it later, for example after first-run handling; it registers
     * this activity for chat events, which onDestroy undoes.
     */
    public void initBase() {

        JMessageClient.registerEventReceiver(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        mDensityDpi = metrics.densityDpi;

        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        mRatio = Math.min(mWidth / 720f, mHeight / 1280f);


        mAvatarSize = (int) (mDensity * 50);
        statisticsHelper = new StatisticsHelper(this);
        // Starts page timing; the matching onPageEnd runs in onDestroy and needs the
        // statisticsHelper created just above.
        onPageStart();

    }

    /**
     * 初始化头部文件，可选添加右边按钮事件
     *
     * @param onclick 右边按钮点击事件，可为null
     */
    protected void initHead(View.OnClickListener onclick) {
        // The content view must contain these ids; if top_back is missing, findViewById returns
        // null and setting its listener throws.
        tv_head = findViewById(R.id.top_title);
        top_back = findViewById(R.id.top_back);
        top_right = findViewById(R.id.top_right);
        top_save = findViewById(R.id.top_save);
        top_right_img = findViewById(R.id.top_right_img);
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right area gets a listener only when one is given; top_save and top_right_img are
        // only looked up, so subclasses can change them.
        if (onclick != null) {
            top_right.setOnClickListener(onclick);
        }

    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed; while any view has focus,
     * the touch hides the keyboard and returns the hide result instead of passing on to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    /**
     * Called on the main thread by the chat client for each login-state change, because initBase
     * registered this activity. The current user's name and avatar path are cached first, using
     * the avatar file if it exists and FileHelper's path otherwise, and then the client logs out
     * before the reason is handled.
     */
    public void onEventMainThread(LoginStateChangeEvent event){
        LoginStateChangeEvent.Reason reason = event.getReason();
        UserInfo myInfo = event.getMyInfo();
        if (null != myInfo) {
            String path = null;
            File file = myInfo.getAvatarFile();
            if (file != null && file.exists()) {
                path = file.getAbsolutePath();
            } else {
                String userName = myInfo.getUserName();
                path = FileHelper.getUserAvatarPath(userName);
            }

            mySharePreferences.setCachedUsername(myInfo.getUserName());
            mySharePreferences.setCachedAvatarPath(path);

            JMessageClient.logout();
        }

        // Reasons other than the two below are not handled.
        switch (reason){
            case user_logout:
                // When logged out elsewhere, a dialog offers two choices. The left choice clears
                // the saved account and opens LoginActivity. The right choice logs in again with
                // the registration name from preferences and opens LoginActivity only if that
                // login returns a non-zero code.
                DlgFactory dlgFactory = new DlgFactory();
                DialogInfo dialogInfo = new DialogInfo();
                dialogInfo.ctx = BaseActivity.this;

                dialogInfo.leftListener = new ClickEvent() {
                    @Override
                    public void click() {
                        mySharePreferences.clearAccountInfo();
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                };

                dialogInfo.rightListener = new ClickEvent() {
                    @Override
                    public void click() {
                        JMessageClient.login(mySharePreferences.getRegistrName(), "123456", new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                if (responseCode != 0) {
                                    ToastUtil.shortToast(BaseActivity.this, responseMessage);

                                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }
                };

                dlgFactory.createLogoutStatusDialog(dialogInfo);
                break;
            // On a password change the activity goes straight to login without clearing the saved
            // account info.
            case user_password_change:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * The progress dialog is dismissed before super.onDestroy so it does not outlive its window;
     * page end is recorded and the requests under the current tag are cancelled before the
     * activity goes away.
     */
    @Override
    public void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        onPageEnd();
        XRequest.getInstance().cancelAllRequestInQueueByTag(mRequestTag);
        super.onDestroy();
    }

    /**
     * Only delegates, so subclasses can override it without changing behavior here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动网络请求。
     *
     * @param ctx       请求Tag标识。
     * @param reqUrl    请求url。
     * @param rspUiPro  请求应答ui线程消息处理器，非UI线程可以为null。
     * @param rqType    请求的方法：get,post,delete,put
     * @param rqParams  请求参数，不需要参数设置为null。
     * @param cookieStr 未保存登录用户名与密码时使用的cookie
     */
    protected void requst(Context ctx, final String reqUrl, final Handler rspUiPro, int rqType,
                          RequestParams rqParams, String cookieStr) {
        // The given ctx becomes the cancel tag for this and later requests.
        mRequestTag = ctx;
        // The source parameter is added only when a params object is passed; null-param requests
        // go without it.
        if (rqParams != null)
            rqParams.putParams("source", AnySource.MOBILE_ORDER_ANDROID);
        RequestWrap req = new RequestWrap();

        UserInfoData uiData = new MySharePreferences(this)
                .getAccountInfo();
        // Saved credentials replace the given cookieStr with "name:password", so for name "a" and
        // password "b" the value is "a:b"; the argument is used only when nothing is saved.
        if (uiData != null && !TextUtils.isEmpty(uiData.getUserName())
                && !TextUtils.isEmpty(uiData.getPassword())) {
            cookieStr = uiData.getUserName() + ":" + uiData.getPassword();
        }
        // 没有存储权限时GET请求改用RQGET1
        boolean isHavePer = PermisionUtils.verifyStoragePermissions(this);

        // Only RQGET is switched to RQGET1 when storage permission is missing; POST, PUT, DELETE
        // and upload keep their type.
        if (!isHavePer) {
            if (rqType == RQGET) {
                rqType = RQGET1;
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        // Each request carries the stored user id as the any_user_id header.
        headers.put("any_user_id", mySharePreferences.getUserId());

        req.requst(mRequestTag, reqUrl, rqType, rqParams, cookieStr,
                new OnRequestResult() {

                    @Override
                    public void onRequestFailed(int errorType,
                                                String strErrorReason) {
                        // Each failure code becomes a toast through rspError, which also closes
                        // any progress dialog; unknown codes get the generic message.
                        switch (errorType) {
                            case RQST_PROG_ERR:
                                rspError("请求异常了");
                                break;
                            case RQST_NET_NO_AVAI:
                                rspError("没有可用的网络");
                                break;
                            case RQST_NET_ERR:
                                rspError("服务器错误");
                                break;
                            case RQST_NOR:
                                rspError("请求超时");
                                break;
                            case RQST_Err:
                                rspError("账号或密码错误");
                                break;
                            case HttpState.ERROR_NO_CONNECTION:
                                rspError("无法连接到服务器");
                                break;
                            default:
                                rspError("请求异常了");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String url,
                                                 String strRespContent) {
                        // The response body is posted as msg.obj with what RQST_NOR; with a null
                        // handler the response is dropped.
                        msgToUi(rspUiPro, RQST_NOR, strRespContent);
                    }
                }, headers);
    }

    /**
     * 启动网络请求。
     *
     * @param ctx       请求Tag标识。
     * @param reqUrl    请求url。
     * @param rspUiPro  请求应答ui线程消息处理器，非UI线程可以为null。
     * @param rqType    请求的方法：get,post,delete,put
     * @param rqParams  请求参数，不需要参数设置为null。
     */
    protected void loginrequst(Object ctx, final String reqUrl, final Handler rspUiPro, int rqType,
                               RequestParams rqParams) {
        // Variant for login: it sends an empty cookie string and ignores saved credentials, since
        // none may exist yet.
        mRequestTag = ctx;

        if (rqParams != null)
            rqParams.putParams("source", AnySource.MOBILE_ORDER_ANDROID);
        RequestWrap req = new RequestWrap();

        // 没有存储权限时GET请求改用RQGET1
        boolean isHavePer = PermisionUtils.verifyStoragePermissions(this);

        if (!isHavePer) {
            if (rqType == RQGET) {
                rqType = RQGET1;
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("any_user_id", mySharePreferences.getUserId());

        req.requst(mRequestTag, reqUrl, rqType, rqParams, "",
                new OnRequestResult() {

                    @Override
                    public void onRequestFailed(int errorType,
                                                String strErrorReason) {
                        switch (errorType) {
                            case RQST_PROG_ERR:
                                rspError("请求异常了");
                                break;
                            case RQST_NET_NO_AVAI:
                                rspError("没有可用的网络");
                                break;
                            case RQST_NET_ERR:
                                rspError("服务器错误");
                                break;
                            case RQST_NOR:
                                rspError("请求超时");
                                break;
                            case RQST_Err:
                                rspError("账号或密码错误");
                                break;
                            case HttpState.ERROR_NO_CONNECTION:
                                rspError("无法连接到服务器");
                                break;
                            default:
                                rspError("请求异常了");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String url,
                                                 String strRespContent) {
                        msgToUi(rspUiPro, RQST_NOR, strRespContent);
                    }
                }, headers);
    }


    /**
     * A null handler means the caller wants no reply, so nothing is sent; the handler's own looper
     * decides which thread handles it.
     */
    private void msgToUi(Handler handlerobj, int what, Object obj) {
        if (handlerobj == null)
            return;
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handlerobj.sendMessage(msg);
    }


    /**
     * Returns true only for an EditText when the touch lies strictly outside its bounds in the
     * window. For a field at (100,200) sized 300x80, a touch at (250,240) is inside and gives
     * false, and a touch at (250,300) is below the bottom edge at 280 and gives true; edge pixels
     * count as outside.
     */
    private boolean isShouldHideKeyboard(View v,
                                         MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] location = new int[]{0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left)
                    && (event.getX() < right)
                    && (event.getY() > top)
                    && (event.getY() < bottom))
                return false;
            return true;
        }
        return false;
    }

    /**
     * A null token means no focused window, so there is nothing to hide.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard for the window that holds the given view, whether or not it is showing.
     */
    public void hideInput(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Detects an open keyboard by trying to hide it; a true result is read as open, and the
     * keyboard is shown again, so the call ends with the state unchanged.
     */
    public static boolean isSHowKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean isOpen = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        if (isOpen) {
            imm.showSoftInput(v, 0);
            //隐藏成功说明软键盘原本是打开状态，重新显示
            return true;
        }
        return false;
    }

    //double click
    public abstract class OnSingleClickListener implements View.OnClickListener {
        private long preTime;  //上一个有效点击时间
        private int delaySecond = 500;  //两次点击之间的间隔阈值（毫秒）

        public OnSingleClickListener() {
        }

        /**
         * The value is compared with millisecond differences from System.currentTimeMillis.
         */
        public OnSingleClickListener(int delaySecond) {
            this();
            this.delaySecond = delaySecond;
        }

        @Override
        public void onClick(View v) {
            if (!isDoubleClick())
                onSingleClick(v);
        }

        /**
         * preTime starts at 0, so the first click always passes. It is updated on every click,
         * including dropped ones: with 500, clicks at 1000, 1300 and 1600 let only the first
         * through, since each later one is 300 after the one before.
         */
        private boolean isDoubleClick() {
            long curTime = System.currentTimeMillis();
            //两次点击的时间在阈值内判定为双击
            boolean toDoubleClickCallBack = (curTime - preTime < delaySecond);
            //记录上次点击的时间
            preTime = curTime;
            return toDoubleClickCallBack;
        }

        protected abstract void onSingleClick(View v);
    }

    /**
     * Defaults isMore to false.
     */
    protected void requst(Object ctx, final String reqUrl, int rqType,
                          RequestParams rqParams) {
        requst(ctx, reqUrl, rqType, rqParams, false);
    }

    /**
     * Defaults type to 0.
     */
    protected void requst(Object ctx, final String reqUrl, int rqType,
                          RequestParams rqParams, boolean isMore) {
        requst(ctx, reqUrl, rqType, rqParams, isMore, 0);
    }

    /**
     * Main request path: isMore and type travel through the callback unchanged to requestResult.
     * The cookie is "name:password" from saved credentials, or empty when none are saved.
     */
    protected void requst(Object ctx, final String reqUrl, int rqType,
                          RequestParams rqParams, final boolean isMore, final int type) {
        mRequestTag = ctx;
        if (rqParams != null)
            rqParams.putParams("source", AnySource.MOBILE_ORDER_ANDROID);
        RequestWrap req = new RequestWrap();

        String cookieStr = "";
        UserInfoData uiData = new MySharePreferences(this)
                .getAccountInfo();
        if (uiData != null && !TextUtils.isEmpty(uiData.getUserName())
                && !TextUtils.isEmpty(uiData.getPassword())) {
            cookieStr = uiData.getUserName() + ":" + uiData.getPassword();
        }
        // 没有存储权限时GET请求改用RQGET1
        boolean isHavePer = PermisionUtils.verifyStoragePermissions(this);

        if (!isHavePer) {
            if (rqType == RQGET) {
                rqType = RQGET1;
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("any_user_id", mySharePreferences.getUserId());
        req.requst(mRequestTag, reqUrl, rqType, rqParams, cookieStr,
                new OnRequestResult() {

                    @Override
                    public void onRequestFailed(int errorType,
                                                String strErrorReason) {
                        switch (errorType) {
                            case RQST_PROG_ERR:
                                rspError("请求异常了");
                                break;
                            case RQST_NET_NO_AVAI:
                                rspError("没有可用的网络");
                                break;
                            case RQST_NET_ERR:
                                rspError("服务器错误");
                                break;
                            case RQST_NOR:
                                rspError("请求超时");
                                break;
                            case RQST_Err:
                                rspError("账号或密码错误");
                                break;
                            case HttpState.ERROR_NO_CONNECTION:
                                rspError("无法连接到服务器");
                                break;
                            default:
                                rspError("请求异常了");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String url,
                                                 String strRespContent) {
                        // Success goes to the requestResult hook instead of a Handler, carrying
                        // the caller's isMore and type.
                        requestResult(url, strRespContent, isMore, type);
                    }
                }, headers);
    }

    /**
     * The default drops type and forwards, so a subclass may override either overload.
     */
    protected void requestResult(String url, String result, boolean isMore, int type) {
        requestResult(url, result, isMore);
    }

    /**
     * Empty default; subclasses using the handler-free requst overloads override this to read the
     * response.
     */
    protected void requestResult(String url, String result, boolean isMore) {

    }

    private Dialog dialog;

    /**
     * Closing goes through prgProccessor so the dialog is dismissed on the handler's thread; an
     * empty message closes the dialog but shows no toast.
     */
    public void rspError(String dialogContent) {
        if (prgProccessor != null) {
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
        }
        if (!TextUtils.isEmpty(dialogContent))
            showToast(dialogContent);
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private String userName;
    private BehaviorData behaviorData;
    private CommonDialog commonDialog;

    /**
     * Any dialog still showing is dismissed first, so at most one CommonDialog from this activity
     * is open; its layout must contain the content and submit ids.
     */
    public void show2Dialog(String str) {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = new CommonDialog(this);
        TextView common_dialog_content = commonDialog.findViewById(R.id.common_dialog_content);
        Button common_dialog_submit = commonDialog.findViewById(R.id.common_dialog_submit);
        common_dialog_content.setText(str);
        common_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.cancel();
            }
        });
        commonDialog.show();
    }

    // 页面行为统计
    private void onPageStart() {
        if (!TextUtils.isEmpty(userName)) {
            String name = getClass().getName();
            List<OperationData> list_operation = SaleContacts.initOperation();
            for (int i = 0; i < list_operation.size(); i++) {
                if (name.equals(list_operation.get(i).getClassName())) {
                    behaviorData = new BehaviorData();
                    behaviorData.setUid(userName);
                    behaviorData.setTid("3");
                    behaviorData.setFid(list_operation.get(i).getId());
                    behaviorData.setOperationDescription(list_operation.get(i).getOperationName());
                    behaviorData.setBd(System.currentTimeMillis() + "");
                    return;
                }
            }
        }

    }

    /**
     * Adds the end time and stores the record. behaviorData is not reset, so each call stores
     * another record with a new end time.
     */
    public void onPageEnd() {
        if (behaviorData != null) {
            behaviorData.setEd(System.currentTimeMillis() + "");
            statisticsHelper.insertData(userName, behaviorData);
        }
    }

    /**
     * Records one action at once by operation id, with a begin time and no end time. id must be
     * non-null whenever a user name is cached, since equals is called on it.
     */
    public void onEvent(String id) {
        if (!TextUtils.isEmpty(userName)) {
            List<OperationData> list_operation = SaleContacts.initOperation();
            for (int i = 0; i < list_operation.size(); i++) {
                if (id.equals(list_operation.get(i).getId())) {
                    BehaviorData behaviorData = new BehaviorData();
                    behaviorData.setUid(userName);
                    behaviorData.setTid("3");
                    behaviorData.setFid(id);
                    behaviorData.setOperationDescription(list_operation.get(i).getOperationName());
                    behaviorData.setBd(System.currentTimeMillis() + "");
                    statisticsHelper.insertData(userName, behaviorData);
                    return;
                }
            }
        }
    }

    // 进度对话框
    public final int OPEN_FLG = 0x01;
    public final int CLOSE_FLG = 0x02;
    public final int OPEN_FLG1 = 0x03;
    public final int OPEN_FLG2 = 0x04;
    public final int OPEN_FLG3 = 0x05;
    public final int OPEN_FLG4 = 0x06;
    public final int OPEN_FLG5 = 0x07;
    public final int OPEN_FLG6 = 0x08;
    public final int OPEN_FLG15 = 0x11;
    public final int OPEN_FLG16 = 0x12;

    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread, so dialogs are created there. Each open code makes a new ProgressDialog and replaces
     * the reference, so CLOSE_FLG only reaches the latest one; close before opening another.
     */
    public Handler prgProccessor = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case (OPEN_FLG): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.show();
                }
                break;

                case (CLOSE_FLG):
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;

                case (OPEN_FLG1): { // 微信支付
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在请求微信支付，请稍后...");
                    progressDialog.show();
                }
                break;

                case (OPEN_FLG2): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("请稍后...");
                    progressDialog.show();
                }
                break;
                case (OPEN_FLG3): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在登录请稍后...");
                    progressDialog.show();
                }
                break;
                case (OPEN_FLG4): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在查询统计信息，请稍后...");
                    progressDialog.show();
                }
                break;
                case (OPEN_FLG5): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在查询，请稍后...");
                    progressDialog.show();
                }
                break;
                case (OPEN_FLG6): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在注册，请稍后...");
                    progressDialog.show();
                }
                break;
                case (OPEN_FLG15): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在提交订单，请稍后...");
                    progressDialog.show();
                }
                break;
                case (OPEN_FLG16): {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("正在获取二维码，请稍后...");
                    progressDialog.show();
                }
                break;
                default:
                    break;

            }

        }
    };
    /**
     * The one dialog reference shared by prgProccessor, rspError and onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Shows DlgFactory's login prompt on the given activity.
     */
    public void tipLogin(Activity ctx) {
        DlgFactory dlgb = new DlgFactory();
        dlgb.showTipsLog(ctx);
    }

    /**
     * True only when saved account info exists with a non-empty user name and password; the
     * account info is read from preferences up to three times.
     */
    public boolean isLogin() {
        if (mySharePreferences.getAccountInfo() != null && !TextUtils.isEmpty(mySharePreferences.getAccountInfo().getUserName())) {
            return !TextUtils.isEmpty(mySharePreferences.getAccountInfo().getPassword());
        }
        return false;
    }

    /**
     * Only delegates; no extra resume work.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only delegates; no extra pause work.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    /***************************************6.0*************************************************/
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Entries are only added here, so the list also keeps permissions found missing on earlier
     * calls.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * 获取权限
     */
    public void requestPermission() {
        // Both storage permissions are checked, and the missing ones are requested in one system
        // prompt.
        List<String> REQUEST_PERMISSIONS = new ArrayList<>();
        REQUEST_PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        REQUEST_PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runtime checks are made only on API 23 and up; below that, permissions are granted at
        // install and nothing is requested.
        if (canMakeSmores()) {
            for (int i = 0; i < REQUEST_PERMISSIONS.size(); i++) {
                String permission = REQUEST_PERMISSIONS.get(i);
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            if (!mPermissionList.isEmpty()) {//存在未授予的权限时请求
                //请求权限方法
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                ActivityCompat.requestPermissions(this, permissions, REQUEST_EXTERNAL_STORAGE);
            }
        }
    }

    //6.0或以上系统
    private boolean canMakeSmores() {
        // LOLLIPOP_MR1 is API 22, so this is true from API 23.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * 不在询问设置权限的提示
     *
     * @param str
     */
    public void showSetPermission(String str) {
        // Dialog explaining why a permission is needed when the system will no longer prompt. Only
        // the right button gets a listener, and it opens this app's settings page.
        DlgFactory dirDlg = new DlgFactory();
        DialogInfo info = new DialogInfo();
        info.ctx = this;
        info.rightText = "去设置";
        info.leftText = "取消";
        info.contentText = str;
        info.rightListener = new ClickEvent() {

            @Override
            public void click() {
                Intent intent = new Intent();
                // NEW_TASK lets the settings screen start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 9 and up open the app details screen through a package: URI; older versions
                // name the settings component directly and pass the package as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName",
                            getPackageName());
                }
                startActivity(intent);
            }
        };
        dirDlg.displayDlg(info);
    }
}
