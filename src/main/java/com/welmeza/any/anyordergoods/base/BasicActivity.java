/*
 * Supplies the shared base that app screens extend: on creation it sets up image-loading options,
 * reads the stored account name and opens a page-visit statistics record, and on destruction it
 * closes that record, dismisses the progress dialog and cancels queued network requests.
 * Subclasses start HTTP calls through requst, which adds source, basic-auth and user-id data and
 * routes the reply either to their requestResult override or to rspError. Progress dialogs are
 * driven by sending the OPEN_FLG-style codes to the prgProccessor handler. It also hides the soft
 * keyboard when a touch lands outside the focused EditText, and offers a debounced click listener,
 * a login check and a one-button message dialog.
 */
package com.welmeza.any.anyordergoods.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xdroid.request.XRequest;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.AnySource;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.data.StatisticsHelper;
import com.welmeza.any.anyordergoods.model.BehaviorData;
import com.welmeza.any.anyordergoods.model.OperationData;
import com.welmeza.any.anyordergoods.model.UserInfoData;
import com.welmeza.any.anyordergoods.req.HttpState;
import com.welmeza.any.anyordergoods.req.OnRequestResult;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.CommonDialog;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;
import com.welmeza.any.anyordergoods.tools.PermisionUtils;
import com.welmeza.any.anyordergoods.tools.SaleContacts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses call initHead after setting a layout that contains the shared header views, override
 * requestResult to handle replies, and use the handler codes to show or hide progress.
 */
public class BasicActivity extends FragmentActivity {
    /**
     * Starts as the activity itself but is replaced by the extTag of each requst call, so
     * onDestroy cancels only requests under the most recently used tag.
     */
    private Object mRequestTag=this;
    private ProgressDialog progressDialog;
    protected LinearLayout top_back,top_right;
    protected TextView tv_head,top_save;
    protected ImageView top_right_img;
    protected String tag;//标签名称

    private CommonDialog commonDialog;
    private boolean ists=false;
    private StatisticsHelper statisticsHelper;
    private BehaviorData behaviorData;
    private String userName;
    public MySharePreferences mySharePreferences;

    //全局的图片加载
    public ImageLoader imageLoader;
    /**
     * One placeholder drawable serves for loading, empty URI and failure; RGB_565 uses two bytes
     * per pixel instead of four, at the cost of alpha.
     */
    public DisplayImageOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全局的图片加载
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_img)
                .showImageForEmptyUri(R.drawable.empty_img)
                .showImageOnFail(R.drawable.empty_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // getLocalClassName gives the class name relative to the application package.
        tag=this.getLocalClassName();
        mySharePreferences=new MySharePreferences(BasicActivity.this);
        // Read once here, so a login or logout during this activity's life does not change the
        // statistics user for this page.
        userName=mySharePreferences.getAccountName();

        //统计工具的使用
        statisticsHelper=new StatisticsHelper(BasicActivity.this);

        // Must follow the creation of mySharePreferences and the reading of userName, since
        // onPageStart depends on userName.
        onPageStart();
    }



    /**
     * Requires a content view that holds all five header ids; the back button always finishes the
     * activity, and the right button gets a listener only when one is passed.
     */
    protected void initHead(View.OnClickListener onclick) {
        tv_head=findViewById(R.id.top_title);
        top_back=findViewById(R.id.top_back);
        top_right=findViewById(R.id.top_right);
        top_save=findViewById(R.id.top_save);
        top_right_img=findViewById(R.id.top_right_img);


        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(onclick!=null)
        top_right.setOnClickListener(onclick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only ACTION_DOWN is checked, so the keyboard is hidden at the start of a touch; the event is
     * then passed on unchanged, so the tapped view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            hideKeyboard(ev,v,this);
        }

        return super.dispatchTouchEvent(ev);
    }
    /**
     * Acts only when the focused view is an EditText; any exception is printed and swallowed so
     * that touch dispatch carries on.
     */
    public void hideKeyboard(MotionEvent ev, View v, Activity activity) {
        try {
            if (v != null && (v instanceof EditText)) {
                // Window coordinates of the view's top-left corner, which are then compared with
                // raw screen coordinates of the touch.
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                // Example: an EditText at (100,200) sized 300x50 has right 400 and bottom 250; a
                // touch at raw (50,220) lies left of 100, so the keyboard hides, while a touch
                // exactly on an edge such as x=100 counts as inside.
                if(ev.getRawX()<left||ev.getRawX()> right ||ev.getRawY()<top||ev.getRawY()>bottom){

                    // 获取输入法管理器
                    IBinder token = v.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity
                            .getSystemService(activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击EditText之外的地方，隐藏输入法
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true when the event lies outside the EditText; the strict comparisons count edge
        // points as outside, and getX/getY here are the event's coordinates rather than raw screen
        // ones.
        if ((v != null) && (v instanceof EditText)) {

            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Does nothing for a null token, such as when the view is not attached to a window.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Message codes for prgProccessor; CLOSE_FLG dismisses, and each other code opens a progress
     * dialog with its own message.
     */
    public final int OPEN_FLG=1;
    public final int CLOSE_FLG=2;
    public final int OPEN_FLG1=3;
    public final int OPEN_FLG2=4;
    public final int OPEN_FLG3=5;
    public final int OPEN_FLG4=6;
    public final int OPEN_FLG5=7;
    /**
     * Created in a field initializer without an explicit Looper, so it binds to the thread that
     * constructs the activity; other threads can post codes here to touch the dialog safely.
     */
    public Handler prgProccessor = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OPEN_FLG:
                    openDlg("正在提交，请稍后...");
                    break;
                case CLOSE_FLG:
                    // Unknown codes fall to default and are ignored; CLOSE_FLG is harmless when no
                    // dialog is showing.
                    if (progressDialog!=null&&progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                case OPEN_FLG1:
                    openDlg("正在请求微信支付，请稍后...");
                    break;
                case OPEN_FLG2:
                    openDlg("请稍后...");
                    break;
                case OPEN_FLG3:
                    openDlg("正在登录请稍后...");
                    break;
                case OPEN_FLG4:
                    openDlg("正在查询统计信息，请稍后...");
                    break;
                case OPEN_FLG5:
                    openDlg("正在查询，请稍后...");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dismisses any showing dialog before creating a new one, so at most one progress dialog is
     * visible and the newest message wins.
     */
    private void openDlg(String str){
        if (progressDialog!=null&&progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog=new ProgressDialog(BasicActivity.this);
        progressDialog.setMessage(str);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; the dialog is dismissed, the visit record is closed, and
        // then pending requests are cancelled by tag.
        if (progressDialog!=null) progressDialog.dismiss();
        onPageEnd();
        XRequest.getInstance().cancelAllRequestInQueueByTag(mRequestTag);

    }

    /**
     * 隐藏键盘输入
     * @param context
     * @param editText
     */
    public void hideInput(Context context ,View editText) {
        // A flag of 0 hides the keyboard whether it was opened explicitly or implicitly.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }



    //记录页面访问情况
    private void onPageStart(){
        // No record is opened for an anonymous user, and none for a class missing from the
        // operation list; in either case behaviorData stays null.
        if (!TextUtils.isEmpty(userName)){
            String className=this.getClass().getName();
            List<OperationData> data= SaleContacts.initOperation();
            OperationData operationData;
            // The first entry whose class name matches the full runtime class name wins.
            for(int i=0;i<data.size();i++){
                if(className.equals(data.get(i).getClassName())){
                    operationData=data.get(i);

                    behaviorData=new BehaviorData();
                    behaviorData.setUid(userName);
                    behaviorData.setTid("3");
                    behaviorData.setFid(operationData.getId());
                    behaviorData.setOperationDescription(operationData.getOperationName());
                    // Start time in epoch milliseconds as a string; onPageEnd later adds the end
                    // time in the same form.
                    behaviorData.setBd(System.currentTimeMillis() + "");
                    break;
                }
            }
        }

    }
    //记录页面离开情况
    public void onPageEnd(){
        // Writes a single row per activity instance holding both start and end times, and only if
        // onPageStart created a record.
        if (behaviorData!=null){
            behaviorData.setEd(System.currentTimeMillis() + "");
            statisticsHelper.insertData(userName, behaviorData);
        }
    }

    //记录单个操作事件
    public void onEvent(String id){
        // Looks the id up in the same operation list used for page visits; an unknown id or an
        // empty user name records nothing.
        if (!TextUtils.isEmpty(userName)){
            List<OperationData> operationDatas=SaleContacts.initOperation();
            OperationData operationData=null;
            for(int i=0;i<operationDatas.size();i++){
                if(id.equals(operationDatas.get(i).getId())){
                    operationData=operationDatas.get(i);
                    break;
                }
            }

            // Single events store only a start time, unlike page records, which also get an end
            // time.
            if(operationData!=null){
                BehaviorData behaviorData=new BehaviorData();
                behaviorData.setUid(userName);
                behaviorData.setTid("3");
                behaviorData.setFid(id);
                behaviorData.setOperationDescription(operationData.getOperationName());
                behaviorData.setBd(System.currentTimeMillis() + "");
                statisticsHelper.insertData(userName, behaviorData);
            }

        }
    }

    public void tipLogin(Activity mContext){
        DlgFactory dlgFactory=new DlgFactory();
        dlgFactory.showTipsLog(mContext);
    }

    /**
     * True only when stored account info exists and both its user name and password are non-empty.
     */
    public boolean isLogin(){
        if(mySharePreferences.getAccountInfo()==null||TextUtils.isEmpty(mySharePreferences.getAccountInfo().getUserName())||TextUtils.isEmpty(mySharePreferences.getAccountInfo().getPassword()))
            return false;
        else
            return true;
    }



    //发起网络请求，extTag为额外请求的TAG
    protected void requst(Object extTag, final String reqUrl, final int rqType, RequestParams rqParams, final boolean isMore) {
        this.mRequestTag = extTag;
        // The source marker is added only when parameters were given; a null rqParams is passed on
        // as is.
        if (rqParams != null)
            rqParams.putParams("source", AnySource.MOBILE_ORDER_ANDROID);

        UserInfoData userInfoData = new MySharePreferences(this).getAccountInfo();
        String authInfo = "";
        // Builds "user:password" when a user name is stored, otherwise leaves it empty, so the
        // request goes out without credentials.
        if (userInfoData != null && !TextUtils.isEmpty(userInfoData.getUserName())) {
            authInfo = userInfoData.getUserName() + ":" + userInfoData.getPassword();
        }

        int type=rqType;
        // Without storage permission a plain GET is downgraded to the no-cache variant, for
        // example RQGET becomes RQGET_NOCACHE, while other request types pass through unchanged.
        if(!PermisionUtils.verifyStoragePermissions(this)){
            if(rqType==RequestWrap.RQGET)
            type=RequestWrap.RQGET_NOCACHE;
        }
        // Extra user-id entry handed to RequestWrap with the request.
        Map<String,String> map=new HashMap<String,String>();
        map.put("any_user_id",mySharePreferences.getUserId());
        RequestWrap requestWrap = new RequestWrap();
        requestWrap.requst(extTag, reqUrl, type, rqParams, authInfo, new OnRequestResult() {

            @Override
            public void onRequestFailed(int errorType, String erroeInfo) {
                // Maps each HttpState error code to a user message; any unknown code gets the
                // generic request-error text.
                switch (errorType) {
                    case HttpState.ERROR_NOT_NETWORK:
                        rspError("没有可用的网络");
                        break;
                    case HttpState.ERROR_SERVER:
                        rspError("服务器错误");
                        break;
                    case HttpState.ERROR_SOCKET_TIMEOUT:
                        rspError("请求超时");
                        break;
                    case HttpState.ERROR_UNAUTHORIZED:
                        rspError("账号或密码错误");
                        break;
                    case HttpState.ERROR_NO_CONNECTION:
                        rspError("无法连接到服务器");
                        break;
                    default:
                        rspError("请求异常了");
                        break;
                }
            }

            @Override
            public void onRequestSuccess(String url, String result) {
                // isMore is passed through untouched, so the subclass can tell apart the calls
                // that it made itself.
                requestResult(url, result, isMore);
            }
        },map);

    }

    /**
     * 请求到结果后会调用此方法进行业务处理
     */
    protected void  requestResult(String url, String result,boolean isMore){}

    /**
     * 自定义错误信息
     */
    public void rspError(String msg){
        // Closes the progress dialog through the handler, so the dismissal runs on the handler's
        // thread after any queued open message; an empty msg closes the dialog without showing a
        // toast.
        if(prgProccessor!=null){
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
        }
        if(!TextUtils.isEmpty(msg))
            showToast(msg);
    }

    public void showToast(String msg){
        Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    //防止重复点击
    public abstract static class OnSingleClickListener implements View.OnClickListener{

        /**
         * Time of the last click, kept whether or not that click was handled; it starts at 0, so
         * the first click always passes.
         */
        private long preTime;
        /**
         * Compared with a difference of currentTimeMillis, so the value is in milliseconds despite
         * its name; the default is 500 ms.
         */
        private int delaySecond = 500;


        public OnSingleClickListener() {
        }

        public OnSingleClickListener(int delaySecond) {
            this();
            this.delaySecond = delaySecond;
        }

        @Override
        public void onClick(View v) {
            if(!isDoubleClick()){
                onSingleClick(v);
            }
        }

        protected abstract void onSingleClick(View v);



        private boolean isDoubleClick(){
            long current = System.currentTimeMillis();
            // Example: clicks at 1000 and 1300 ms give a gap of 300, which is under 500, so the
            // second click is dropped; because preTime updates on every click, steady taps 400 ms
            // apart keep being dropped after the first.
            boolean isDoubleClick = (current - preTime) < delaySecond;
            preTime = current;
            return isDoubleClick;
        }


    }

    /*****************************对话框提示*****************************************/
    public void show2Dialog(String str){

        // Only one CommonDialog is kept; a new call replaces a showing dialog instead of stacking
        // on top of it.
        if(commonDialog!=null&&commonDialog.isShowing())commonDialog.dismiss();

        commonDialog=new CommonDialog(this);
        // Requires the CommonDialog layout to contain the content text and submit button ids; the
        // button only cancels the dialog.
        TextView mTextView=commonDialog.findViewById(R.id.common_dialog_content);
        Button mbutton=commonDialog.findViewById(R.id.common_dialog_submit);
        mTextView.setText(str);
        mbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.cancel();
            }
        });
        commonDialog.show();
    }

}
