/*
 * Base fragment that gives subclasses screen metrics, account-aware HTTP requests, progress
 * dialogs and handling of chat login-state events. onCreate registers the fragment with
 * JMessageClient and onDestroy unregisters it, so login-state events arrive only between those
 * calls. requst builds the cookie from stored account info and sends the call through RequestWrap.
 * The result goes back to the caller's Handler as message 3 (failure, carrying the reason) or
 * message 4 (success, carrying the body). Progress dialogs are opened and closed by sending the
 * flag constants to prgProccessor, which rspError also uses to close the dialog before an optional
 * toast.
 */
package com.welmeza.any.anyordergoods;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.jchat.util.ToastUtil;
import com.welmeza.any.anyordergoods.model.UserInfoData;
import com.welmeza.any.anyordergoods.req.HttpState;
import com.welmeza.any.anyordergoods.req.OnRequestResult;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.FileHelper;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;
import com.welmeza.any.anyordergoods.tools.PermisionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment{

    protected String tag="tag";
    /**
     * Built in onCreate, so it is null until then; requst and the login-event handler rely on it.
     */
    public MySharePreferences mySharePreferences;


	private Context mContext;
    /**
     * Set in onAttach, which runs before onCreate.
     */
    public  Activity mActivity;
    //自定义手机参数
    protected float mDensity;
    protected int mDensityDpi;
    protected int mWidth;
    protected int mHeight;
    protected float mRatio;
    protected int mAvatarSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mySharePreferences = new MySharePreferences(getActivity());
        mContext = getActivity();
        JMessageClient.registerEventReceiver(this);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        mDensityDpi = metrics.densityDpi;
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        // Scale against a 720x1280 baseline, taking the smaller axis so layouts fit both ways. For
        // example, 1080x1920 gives min(1.5, 1.5) = 1.5, while 720x1440 gives min(1.0, 1.125) =
        // 1.0.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // A 50dp avatar in pixels; at density 3.0 this is 150.
        mAvatarSize = (int) (50 * mDensity);
    }

    // 账号在别处登录事件
    public void onEventMainThread(LoginStateChangeEvent event) {
        LoginStateChangeEvent.Reason reason = event.getReason();
        UserInfo myInfo = event.getMyInfo();
        if (myInfo != null) {
            File avatar = myInfo.getAvatarFile();
            String path = "";
            // Use the downloaded avatar file if it exists, otherwise the path FileHelper derives
            // from the user name.
            if (avatar != null && avatar.exists()) {
                path = avatar.getAbsolutePath();
            } else {
                path = FileHelper.getUserAvatarPath(myInfo.getUserName());
            }
            mySharePreferences.setCachedUsername(myInfo.getUserName());
            mySharePreferences.setCachedAvatarPath(path);
            // 保存用户名, 用户头像路径
            JMessageClient.logout();
        }
        // Only logout and password change navigate. Any other reason stops after the caching and
        // logout above.
        switch (reason) {
            case user_logout:
                DlgFactory dlgFactory = new DlgFactory();
                DialogInfo dialogInfo = new DialogInfo();
                dialogInfo.ctx = getActivity();
                dialogInfo.leftListener = new ClickEvent() {
                    @Override
                    public void click() {
                        // 退出所有界面，进入登录界面
                        mySharePreferences.clearAccountInfo();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                };
                // Tries to log back in with the stored registration name. A zero response code
                // means success and leaves the screen as it is. Any other code shows the message
                // and goes to the login screen.
                dialogInfo.rightListener = new ClickEvent() {
                    @Override
                    public void click() {
                        JMessageClient.login(mySharePreferences.getRegistrName(), "123456", new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                if (responseCode == 0) {
                                    return;
                                }
                                ToastUtil.shortToast(getActivity(), responseMessage);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                    }
                };
                dlgFactory.createLogoutStatusDialog(dialogInfo);
                break;
            // A password change sends the user straight to login with no dialog and keeps the
            // stored account info.
            case user_password_change:
                startActivity(new Intent(mContext, LoginActivity.class));
                getActivity().finish();
                break;
            default:
        }
    }


	/**
	 * Values for message.what on prgProccessor. Each OPEN flag shows a progress dialog with its
	 * own text, and CLOSE_FLG hides it.
	 */
	public final int OPEN_FLG = 1;// 打开进度条
	public final int CLOSE_FLG = 2;// 关闭进度条
	public final int OPEN_FLG1 = 3;// 去验证微信支付
	public final int OPEN_FLG2 = 4;// 打开进度条
	public final int OPEN_FLG3 = 5;// 登录
	public final int OPEN_FLG4 = 6;// 统计
	public final int OPEN_FLG5 = 7;// 查询
	private Dialog dialog;

	@Override
	public void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
		// Dismisses a dialog that is still open so it does not outlive the fragment.
		if(progressDialog !=null){
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * 刷新
     */
    public void refreshUi() {
    }

    /**
     * Sends a request with the stored credentials. The result is posted to handler as what=3 with
     * the failure reason or what=4 with the response body. If handler is null, the result is
     * dropped.
     */
    protected void requst(Context mRequestTag, String reqUrl,
                          final Handler handler, int rqType, RequestParams rqParams,
                          String defaultCookie) {
        if(rqParams!=null){
            // The source id is added only when params are given; a null rqParams is passed on as
            // null.
            rqParams.putParams("source", AnySource.MOBILE_ORDER_ANDROID);
        }
        UserInfoData accountInfo = new MySharePreferences(getActivity())
                .getAccountInfo();
        String cookie = "";
        // The cookie is "userName:password" only when both are non-empty, which is the same test
        // isLogin uses. Otherwise defaultCookie is used.
        if (accountInfo != null
                && !TextUtils.isEmpty(accountInfo.getUserName())
                && !TextUtils.isEmpty(accountInfo.getPassword())) {
            cookie = accountInfo.getUserName() + ":" + accountInfo.getPassword();
        } else {
            cookie = defaultCookie;
        }
        // 没有存储权限时不做上传请求
        if (!PermisionUtils.verifyStoragePermissions(getActivity())
                && rqType == RequestWrap.RQGET) {
            rqType = RequestWrap.RQGET_NOCACHE;
        }
        Map<String, String> map = new HashMap<>();
        //加上userId
        String userId = mySharePreferences.getUserId();
        map.put("any_user_id",userId);

		new RequestWrap().requst(mRequestTag, reqUrl, rqType, rqParams,cookie, new OnRequestResult() {
					@Override
					public void onRequestFailed(int rspStatus, String rspReason) {
						// Server, timeout and unauthorized errors pass an empty message, so
						// rspError closes the dialog without a toast. Only the two connectivity
						// cases show text.
						switch (rspStatus) {
						case HttpState.ERROR_SERVER:
						case HttpState.ERROR_SOCKET_TIMEOUT:
						case HttpState.ERROR_UNAUTHORIZED:
							rspError("");
							break;
						case HttpState.ERROR_NO_CONNECTION:
							rspError("无法连接到服务器");
							break;
						case HttpState.ERROR_NOT_NETWORK:
							rspError("没有可用的网络");
							break;
						default:
							rspError("");
							break;
						}
						// The failure message is posted after rspError, so the caller sees it once
						// the close request has been queued.
						msgToUi(handler,3,rspReason);
					}

					@Override
					public void onRequestSuccess(String url,String rspData) {

						msgToUi(handler,4,rspData);
					}
				},map);
	}

    private void msgToUi(Handler rspUiPro, int msgWhat, Object msgDta) {
        if (rspUiPro == null) {
            return;
        }
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = msgDta;
        rspUiPro.sendMessage(msg);
    }

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * dialogs are created and shown on that thread.
	 */
	public Handler prgProccessor = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OPEN_FLG:
				// Each OPEN case makes a new dialog and stores it in progressDialog, which
				// CLOSE_FLG and onDestroy then dismiss.
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("正在提交，请稍后...");
				progressDialog.show();
				break;
			case CLOSE_FLG:

				// Guarded, so sending CLOSE_FLG before any OPEN flag, or twice in a row, does
				// nothing.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			case OPEN_FLG1:
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("正在请求微信支付，请稍后...");
				progressDialog.show();
				break;
			case OPEN_FLG2:
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("");
				progressDialog.show();
				break;
			case OPEN_FLG3:
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("正在登录请稍后...");
				progressDialog.show();
				break;
			case OPEN_FLG4:
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("正在查询统计信息，请稍后...");
				progressDialog.show();
				break;
			case OPEN_FLG5:
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("正在查询，请稍后...");
				progressDialog.show();
				break;

			}
		}
	};
	private ProgressDialog progressDialog;

	/**
	 * 关闭进度条并提示错误信息
	 */
	public void rspError(String msg) {
		if (prgProccessor != null) {
			prgProccessor.sendEmptyMessage(CLOSE_FLG);
		}

			if (!TextUtils.isEmpty(msg)) {
				showToast(msg);		
			}
	}

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


	/**
	 * 打开输入法
	 */

	public void toggleInput(Context context) {

		// 调出软键盘

		InputMethodManager m = (InputMethodManager) context

		.getSystemService(context.INPUT_METHOD_SERVICE);

		// Toggling shows the keyboard when it is hidden and hides it when it is shown.
		m.toggleSoftInput(0,

		InputMethodManager.HIDE_NOT_ALWAYS);

		}
	/**
	 * 关闭输入法
	 */

	public void hideInput(Context context,View view){

		InputMethodManager m = (InputMethodManager) context

		.getSystemService(context.INPUT_METHOD_SERVICE);

		  // Needs a view attached to a window, because its window token identifies the input
		  // session to hide.
		  m.hideSoftInputFromWindow(view.getWindowToken(), 0);

		}
    public void tipLogin(Activity ctx) {
        DlgFactory dlgFactory = new DlgFactory();
        dlgFactory.showTipsLog(ctx);
    }

    /**
     * True only when account info exists with a non-empty user name and password. It reads the
     * preferences fresh from ctx rather than using the mySharePreferences field.
     */
    public boolean isLogin(Activity ctx) {
        MySharePreferences mySharePreferences = new MySharePreferences(ctx);
        if (null == mySharePreferences.getAccountInfo()) {
            return false;
        } else if (TextUtils.isEmpty(mySharePreferences.getAccountInfo().getUserName())) {
            return false;
        } else if (TextUtils.isEmpty(mySharePreferences.getAccountInfo().getPassword())) {
            return false;
        } else {
            return true;
        }
    }

	
}
