/*
 * Shows the login form and signs a user into the order app's backend and then into two chat SDKs
 * before opening MainActivity2. onCreate restores the saved account and either jumps straight to
 * MainActivity2 when auto-login is stored, or shows the agreement dialog on first run. The login
 * button validates the form, may register the name with JMessageClient, and posts the credentials;
 * loginHandler parses the reply, saves the account, and logs into JMessageClient, registering the
 * user when that login fails. Success leads to toMain, then login(String) for the TUILogin/V2TIM
 * SDK, then getUserInfo, which fills the profile and starts MainActivity2. Every step reads the
 * form fields again, so their text must stay unchanged while the chain runs.
 */
package com.welmeza.any.anyordergoods.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.debug.GenerateTestUserSig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.AnySource;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.FxnzApplication;
import com.welmeza.any.anyordergoods.MainActivity2;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspLoginResult;
import com.welmeza.any.anyordergoods.been.RspLoginState;
import com.welmeza.any.anyordergoods.been.RspPrivacyResult;
import com.welmeza.any.anyordergoods.been.UserState;
import com.welmeza.any.anyordergoods.jchat.database.UserEntry;
import com.welmeza.any.anyordergoods.jchat.util.SharePreferenceManager;
import com.welmeza.any.anyordergoods.model.UserInfoData;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.HandleResponseCode;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;
import com.welmeza.any.anyordergoods.tools.PrivacyClickEvent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    private ImageView contact_us;
    private TextView login_register;
    private Button login_btn;
    private Button login_regist_btn;
    private EditText edit_input_password;
    private EditText edit_input_user;
    /**
     * Loaded from the saved account in onCreate. When it is true and both the saved name and
     * password are non-empty, onCreate skips the form and opens MainActivity2 directly.
     */
    private boolean autoLogin = false;
    /**
     * Built in onCreate right after initView, so the handlers and dialog callbacks that use it
     * depend on onCreate having run first. It is kept apart from the inherited mySharePreferences,
     * which holds the chat registration name and pass and the privacy text.
     */
    private MySharePreferences mySpf;
    /**
     * Taken from the launch intent's "shopId" extra. It is passed on unchanged as the same extra
     * on every route into MainActivity2, and it is null when the extra is absent.
     */
    private String shopId;
    private String goodsId;
    private CheckBox remember_psd;
    private TextView privacy_statement;
    private CheckBox agree_yinsi;
    /**
     * Only read in this class. When it is false, a finished login saves the account and starts
     * MainActivity2. When it is true, the account is saved and this screen only finishes.
     */
    private boolean overdue;
    /**
     * First set from the trimmed form fields on the login click. A successful server reply then
     * overwrites both with the IM name and password it returns.
     */
    private String currentUsername, currentPassword;
    private static final String TAG = "LoginActivity";
    /**
     * Set in toMain from the server's business entity name. getUserInfo writes it as the chat
     * nickname when the fetched profile lacks a nickname or an avatar.
     */
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById there would
        // otherwise return null.
        setContentView(R.layout.activity_login);
        initView();
        mySpf = new MySharePreferences(this);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        goodsId = intent.getStringExtra("goodsId");
        // The restored name and password are written into the fields even when auto-login does not
        // fire, so the user sees the previous credentials already filled in.
        UserInfoData accountInfo = mySpf.getAccountInfo();
        if (accountInfo != null) {
            edit_input_user.setText(accountInfo.getUserName());
            // The password is set after the user name on purpose: setting the name fires the
            // watcher in initView, which clears the password. In the reverse order the restored
            // password would be wiped.
            edit_input_password.setText(accountInfo.getPassword());
            autoLogin = accountInfo.isAutoLogin();
            // For example, a saved account "user1" with password "pw" and autoLogin true goes
            // straight to the main screen. The same account with an empty password, or with
            // autoLogin false, stays on the form.
            if (!TextUtils.isEmpty(accountInfo.getUserName())
                    && !TextUtils.isEmpty(accountInfo.getPassword())
                    && autoLogin) {
                //直接登陆
                Intent mainIntent = new Intent(LoginActivity.this, MainActivity2.class);
                mainIntent.putExtra("shopId", shopId);
                mainIntent.putExtra("goodsId", goodsId);
                startActivity(mainIntent);
                // finish plus return keeps the rest of onCreate from running and removes the login
                // screen from the back stack.
                finish();
                return;
            } else {
                // Only the first run shows the agreement dialog. Its agree callback is where
                // permissions are requested and the SDKs are started.
                if (mySpf.getFirstRun()) {
                    yindiDlg();
                }
            }
        }

        if (accountInfo.getUserName() != null) {
            edit_input_user.setText(mySpf.getAccountInfo().getUserName());
            edit_input_password.setText(mySpf.getAccountInfo().getPassword());
        }

    }

    /**
     * Sends a GET request with no parameters. privacyHandler receives the reply, stores the
     * privacy text and then shows the agreement dialog.
     */
    private void getPrivacy() {
        RequestParams params = new RequestParams();
        loginrequst(this, "https://api.ordergoods.example/any/rest/getAppPrivacyContent", privacyHandler, RQGET1, params);
    }

    /**
     * Binds the views and routes every clickable view to the single onClick listener, which
     * dispatches on the view id. remember_psd and agree_yinsi are bound without listeners and are
     * only read.
     */
    private void initView() {
        edit_input_user = findViewById(R.id.edit_input_user);
        edit_input_password = findViewById(R.id.edit_input_password);
        login_register = findViewById(R.id.login_register);
        login_btn = findViewById(R.id.login_btn);
        remember_psd = findViewById(R.id.remember_psd);
        contact_us = findViewById(R.id.contact_us);
        login_regist_btn = findViewById(R.id.login_regist_btn);
        login_btn.setOnClickListener(onClick);
        contact_us.setOnClickListener(onClick);
        login_regist_btn.setOnClickListener(onClick);
        login_register.setOnClickListener(onClick);
        privacy_statement = findViewById(R.id.privacy_statement);
        privacy_statement.setOnClickListener(onClick);
        agree_yinsi = findViewById(R.id.agree_yinsi);

        // Clears the password whenever the user name changes, so a password restored or typed for
        // one account is never submitted with another name.
        edit_input_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edit_input_password.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The number dialed by the contact_us button once the CALL_PHONE permission is granted.
     */
    private String telNum = "4000000000";


    /**
     * Handles the reply to the loginByMobileBoss request. The login only goes on when the status
     * is 2000, the data is present and the user type is 3. A user of any other type gets a dialog
     * whose two buttons have empty handlers, and any other status shows the server message.
     */
    private Handler loginHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The progress indicator is closed before any branch runs, so every outcome stops the
            // spinner. That includes an unparsable body, which then shows nothing at all.
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            switch (msg.what) {
                case RQST_PROG_ERR://error
                    Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(LoginActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR://success
                    // fromJsonObject returning null, for a body that cannot be parsed, leaves the
                    // switch without any message to the user.
                    RspLoginResult rspResult = JsonParseTools.fromJsonObject((String) msg.obj, RspLoginResult.class);
                    if (rspResult != null) {
                        if (rspResult.getStatus().getStatus() == 2000) {
                            UserState loginInfo = rspResult.getData();
                            if (loginInfo != null) {
                                // Only user type 3 may continue into the chat logins. Every other
                                // value falls through to the no-permission dialog.
                                if (loginInfo.getUserType() == 3) {
                                    //登录im
                                    currentUsername = loginInfo.getImN();
                                    currentPassword = loginInfo.getImP();
                                    FxnzApplication.currentUserNick = currentUsername;
                                    // Saves the untrimmed form text as the account. The charge
                                    // state is keyed by the trimmed user name and stores the
                                    // server's UserState.
                                    mySpf.saveAccountInfo(
                                            edit_input_user.getText().toString(),
                                            edit_input_password.getText().toString());
                                    mySpf.saveChargeState(
                                            edit_input_user.getText().toString().trim(),
                                            rspResult.getData());
                                    //极光登录
                                    JMessageClient.login(edit_input_user.getText().toString().trim(), "123456", new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, final String responseMessage) {
                                            // On code 0 it caches the form password and the avatar
                                            // path, with null clearing the path. It then adds a
                                            // local UserEntry row for (userName, appKey) only if
                                            // none exists, so repeat logins do not create
                                            // duplicates, and goes on to toMain.
                                            if (responseCode == 0) {
                                                SharePreferenceManager.setCachedPsw(edit_input_password.getText().toString().trim());
                                                UserInfo myInfo = JMessageClient.getMyInfo();
                                                File avatarFile = myInfo.getAvatarFile();
                                                if (avatarFile != null) {
                                                    SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                                } else {
                                                    SharePreferenceManager.setCachedAvatarPath(null);
                                                }
                                                String userName = myInfo.getUserName();
                                                String appKey = myInfo.getAppKey();
                                                UserEntry user = UserEntry.getUser(userName, appKey);
                                                if (user == null) {
                                                    user = new UserEntry(userName, appKey);
                                                    user.save();
                                                }
                                                toMain(rspResult.getData());
                                            } else {
                                                // Any non-zero login code leads to a registration,
                                                // with the server's user name as nickname and the
                                                // untrimmed form name as account. Unlike the success
                                                // branch, this path does not cache the password or
                                                // avatar before toMain.
                                                RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
                                                info.setNickname(loginInfo.getUserName());
                                                JMessageClient.register(edit_input_user.getText().toString(), "123456", info, new BasicCallback() {
                                                    @Override
                                                    public void gotResult(int responseCode, String responseMessage) {
                                                        if (responseCode == 0) {
                                                            UserInfo myInfo = JMessageClient.getMyInfo();
                                                            String userName = myInfo.getUserName();
                                                            String appKey = myInfo.getAppKey();
                                                            UserEntry user = UserEntry.getUser(userName, appKey);
                                                            if (user == null) {
                                                                user = new UserEntry(userName, appKey);
                                                                user.save();
                                                            }
                                                            toMain(rspResult.getData());
                                                        } else {
                                                            // A failed registration shows the SDK's message. The
                                                            // progress indicator was already closed at the top
                                                            // of the handler.
                                                            Toast.makeText(LoginActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    DlgFactory factory = new DlgFactory();
                                    DialogInfo info = new DialogInfo();
                                    info.ctx = LoginActivity.this;
                                    info.contentText = "您的账号没有权限登录";
                                    info.rightText = "确定";
                                    info.leftText = "取消";
                                    info.rightListener = new ClickEvent() {
                                        @Override
                                        public void click() {

                                        }
                                    };
                                    info.leftListener = new ClickEvent() {
                                        @Override
                                        public void click() {

                                        }
                                    };
                                    factory.displayDlg2(info);
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, rspResult.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, rspResult.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Handles a login reply shaped as RspLoginState, with a flat code and msg. Code 200 with data
     * runs the same save-and-chat-login flow as loginHandler. Code 300 falls back to the
     * loginByMobileBoss request, and any other code shows the message.
     */
    private Handler ssologinHandler = new Handler() {
        public void handleMessage(Message msg) {
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            switch (msg.what) {
                case RQST_PROG_ERR://error
                    Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(LoginActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR://success
                    RspLoginState rspResult = JsonParseTools.fromJsonObject((String) msg.obj, RspLoginState.class);
                    if (rspResult != null) {
                        if (rspResult.getCode() == 200) {
                            if (rspResult.getData() != null) {
                                // Like loginHandler, the server-issued IM credentials replace the
                                // form values in currentUsername and currentPassword.
                                currentUsername = rspResult.getData().getImN();
                                currentPassword = rspResult.getData().getImP();
                                FxnzApplication.currentUserNick = currentUsername;
                                mySpf.saveAccountInfo(
                                        edit_input_user.getText().toString(),
                                        edit_input_password.getText().toString());
                                mySpf.saveChargeState(
                                        edit_input_user.getText().toString().trim(),
                                        rspResult.getData());
                                //极光登录
                                JMessageClient.login(edit_input_user.getText().toString().trim(), "123456", new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, final String responseMessage) {
                                        // On success it caches the password and avatar path, adds
                                        // the local UserEntry only if none exists for this name
                                        // and appKey, and continues to toMain.
                                        if (responseCode == 0) {
                                            SharePreferenceManager.setCachedPsw(edit_input_password.getText().toString().trim());
                                            UserInfo myInfo = JMessageClient.getMyInfo();
                                            File avatarFile = myInfo.getAvatarFile();
                                            if (avatarFile != null) {
                                                SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                            } else {
                                                SharePreferenceManager.setCachedAvatarPath(null);
                                            }
                                            String userName = myInfo.getUserName();
                                            String appKey = myInfo.getAppKey();
                                            UserEntry user = UserEntry.getUser(userName, appKey);
                                            if (user == null) {
                                                user = new UserEntry(userName, appKey);
                                                user.save();
                                            }
                                            toMain(rspResult.getData());
                                        } else if (responseCode == 871105 || responseCode == 801003 || responseCode == 898002 || responseCode == 899002) {
                                            RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
                                            info.setNickname(rspResult.getData().getUserName());
                                            // After registering, the user logs in again with the
                                            // same name and password, so the cache and UserEntry
                                            // setup run before toMain. Only a successful second
                                            // login continues.
                                            JMessageClient.register(edit_input_user.getText().toString(), "123456", info, new BasicCallback() {
                                                @Override
                                                public void gotResult(int responseCode, String responseMessage) {
                                                    if (responseCode == 0) {
                                                        JMessageClient.login(edit_input_user.getText().toString().trim(), "123456", new BasicCallback() {
                                                            @Override
                                                            public void gotResult(int responseCode, String responseMessage) {
                                                                if (responseCode == 0) {
                                                                    SharePreferenceManager.setCachedPsw(edit_input_password.getText().toString().trim());
                                                                    UserInfo myInfo = JMessageClient.getMyInfo();
                                                                    File avatarFile = myInfo.getAvatarFile();
                                                                    if (avatarFile != null) {
                                                                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                                                    } else {
                                                                        SharePreferenceManager.setCachedAvatarPath(null);
                                                                    }
                                                                    String userName = myInfo.getUserName();
                                                                    String appKey = myInfo.getAppKey();
                                                                    UserEntry user = UserEntry.getUser(userName, appKey);
                                                                    if (user == null) {
                                                                        user = new UserEntry(userName, appKey);
                                                                        user.save();
                                                                    }
                                                                    toMain(rspResult.getData());
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        Toast.makeText(LoginActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        } else {
                                            Toast.makeText(LoginActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            } else {
                                // A 200 reply without data shows the server message instead of
                                // logging in.
                                Toast.makeText(LoginActivity.this, rspResult.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } else if (rspResult.getCode() == 300) {
                            // Code 300 repeats the login against loginByMobileBoss with modelCode
                            // "boss" and no source parameter. loginHandler then handles the
                            // result, including its status 2000 and user type 3 checks.
                            RequestParams params = new RequestParams();
                            params.putParams("userName", edit_input_user.getText().toString());
                            params.putParams("password", edit_input_password.getText().toString());
                            params.putParams("modelCode", "boss");
                            loginrequst(LoginActivity.this, "https://api.ordergoods.example/any/rest/user/loginByMobileBoss", loginHandler, RQGET1, params);
                        } else {
                            Toast.makeText(LoginActivity.this, rspResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Handles the privacy text reply. Unlike the two login handlers, it does not close the
     * progress indicator. A missing result or missing data does nothing, and a valid reply saves
     * the text and then opens the agreement dialog.
     */
    private final Handler privacyHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR://error
                    Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(LoginActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR://success
                    RspPrivacyResult result = JsonParseTools.fromJsonObject((String) msg.obj, RspPrivacyResult.class);
                    if (result != null && result.getData() != null) {
                        mySharePreferences.savePrivacy(result.getData().getPrivacyContent());
                        yindiDlg();
                    }
                    break;
                default:
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls through to the superclass. shopId and goodsId keep the values read in
        // onCreate, and the new intent's extras are not read.
        super.onNewIntent(intent);
    }

    /**
     * 打电话
     */
    private void call(String phone) {
        // ACTION_CALL dials right away without a confirm screen, so it needs the CALL_PHONE
        // permission. The contact_us branch asks for that permission before calling this.
        Intent intent = new Intent();// 创建Intent对象
        intent.setAction(Intent.ACTION_CALL);// 设置Action
        intent.setData(Uri.parse("tel:" + phone));// 设置data
        startActivity(intent);// 开启Activity
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves every clickable view, and the view id picks the action.
            switch (v.getId()) {
                case R.id.contact_us:
                    final RxPermissions rxPermissions = new RxPermissions(LoginActivity.this);
                    // requestEach emits one Permission per requested name. Granted places the
                    // call. A denial with "don't ask again", where no rationale is shown, sends
                    // the user toward settings, and a plain denial does nothing.
                    rxPermissions //请求权限
                            .requestEach(Manifest.permission.CALL_PHONE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (permission.granted) {
                                        call(telNum);
                                    } else if (!permission.shouldShowRequestPermissionRationale) {
                                        showSetPermission("拨打电话，需要开启“打电话权限”！");
                                    }
                                }
                            });
                    break;
                case R.id.login_btn: {
                    // The checks run in this order: network, the raw fields being non-empty, the
                    // agreement box, then the trimmed fields. For example, a password of "   "
                    // passes the raw check but fails the trimmed one.
                    if (!isNetWorkConnected(LoginActivity.this)) {
                        Toast.makeText(LoginActivity.this, R.string.network_isnot_available,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(edit_input_user.getText().toString())) {
                        Toast.makeText(LoginActivity.this, "账号不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(edit_input_password.getText().toString())) {
                        Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!agree_yinsi.isChecked()) {
                        showToast("您未勾选阅读“爱农友用户注册协议及隐私说明”");
                        return;
                    }

                    currentUsername = edit_input_user.getText().toString().trim();
                    currentPassword = edit_input_password.getText().toString().trim();
                    if (TextUtils.isEmpty(currentUsername)) {
                        Toast.makeText(LoginActivity.this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(currentPassword)) {
                        Toast.makeText(LoginActivity.this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Opens the progress indicator. loginHandler, or login(String) when the flow
                    // reaches it, is what closes it again.
                    prgProccessor.sendEmptyMessage(OPEN_FLG3);
                    //极光注册
                    String registrName = mySharePreferences.getRegistrName();
                    String registrPass = mySharePreferences.getRegistrPass();
                     if (TextUtils.isEmpty(registrName) ||  TextUtils.isEmpty(registrPass)) {
                         JMessageClient.register(edit_input_user.getText().toString(), "123456", new BasicCallback() {
                             @Override
                             public void gotResult(int responseCode, String responseMessage) {
                                 // Success and these listed codes all count as registered, so the
                                 // name and the form password are stored and registration is not
                                 // tried again. Other codes go to HandleResponseCode.
                                 if (responseCode == 0 || responseCode == 1002 || responseCode == 810007 || responseCode == 899001 || responseCode == 898001) {
                                     mySharePreferences.setRegisterName(edit_input_user.getText().toString());
                                     mySharePreferences.setRegistePass(edit_input_password.getText().toString());

                                 } else {
                                     HandleResponseCode.onHandle(LoginActivity.this, responseCode, false);
                                 }
                             }
                         });
                     }
                    // The server login sends the untrimmed form text, an empty registrationId,
                    // modelCode "anyOrder" and the Android source constant.
                    RequestParams params = new RequestParams();
                    params.putParams("userName", edit_input_user.getText().toString());
                    params.putParams("password", edit_input_password.getText().toString());
                    params.putParams("registrationId", "");// - 推送唯一标识
                    params.putParams("modelCode", "anyOrder");
                    params.putParams("source", AnySource.MOBILE_ORDER_ANDROID);
                    loginrequst(LoginActivity.this, "https://api.ordergoods.example/any/rest/user/loginByMobileBoss", loginHandler, RQGET1, params);
                }
                    break;
                case R.id.login_regist_btn:
                // Both the register button and the register text open RegisterActivity.
                case R.id.login_register:
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.privacy_statement:
                    Intent agreementIntent = new Intent(LoginActivity.this, RegistrationAgreementActivity.class);
                    startActivity(agreementIntent);
                    break;
                default:
                    break;
            }
        }
    };

    private boolean canMakeSmores() {
        // True only above API 22, that is, on the releases where dangerous permissions are granted
        // at runtime.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin) {
        }
    }

    /**
     * check the network is enable or not
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
            }
        }

        return false;
    }

    /**
     * Shows the registration agreement dialog. Agreeing saves the first-run flag so the dialog
     * does not appear again on later launches, then requests permissions and starts the base setup
     * and the application's SDKs. Disagreeing closes this screen.
     */
    private void yindiDlg() {
        new RegistrationAgreementDialog(this, new PrivacyClickEvent() {
            @Override
            public void agree() {
                mySpf.saveFirstRun();
                requestPermission();
                initBase();
                FxnzApplication.getInstance().initSDK();
            }

            @Override
            public void disagree() {
                finish();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the business entity name for getUserInfo, then logs into the TUILogin SDK with the
     * untrimmed form user name. The JMessageClient calls use the trimmed name.
     */
    private void toMain(UserState userState) {
        nickName = userState.getBusEntName();
        // 登录视频通话用户，成功后进入主页
        login(edit_input_user.getText().toString());
    }

    /**
     * Writes the user name into the shared UserModel as both phone and userId, generates the
     * signature locally with GenerateTestUserSig, initializes TUILogin and logs in. On success
     * getUserInfo runs, and on error a toast shows the code and message.
     */
    private void login(String userName) {
        UserModelManager userModelManager = UserModelManager.getInstance();
        UserModel userModel = userModelManager.getUserModel();
        userModel.phone = userName;
        userModel.userId = userName;
        userModel.userSig = GenerateTestUserSig.genTestUserSig(userModel.userId);
        userModelManager.setUserModel(userModel);
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
        // IM SDK app id
        TUILogin.init(this, 0, null, new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {

            }

            @Override
            public void onUserSigExpired() {

            }
        });
        TUILogin.login(userModel.userId, userModel.userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(R.string.app_toast_login_fail, code, msg);
                Log.d(TAG, "login fail code: " + code + " msg:" + msg);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "login onSuccess");
                getUserInfo();
            }
        });
        // Closes the progress indicator right after the asynchronous login starts, so the spinner
        // is gone before the TUILogin result arrives.
        this.prgProccessor.sendEmptyMessage(CLOSE_FLG);
    }

    private void login() {
    }

    /**
     * Fetches the V2TIM profile of the current userId. An empty or null list returns, leaving the
     * user on this screen. When the nickname or avatar is empty it sets the nickname to nickName
     * first, otherwise it copies both into UserModel. Every path that goes on saves the account,
     * then either opens MainActivity2 or just finishes, depending on overdue.
     */
    private void getUserInfo() {
        UserModelManager userModelManager = UserModelManager.getInstance();
        UserModel userModel = userModelManager.getUserModel();
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userModel.userId);
        Log.d(TAG, "setUserInfo: userIdList = " + userIdList);
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "get group info list fail, code:" + code + " msg: " + msg);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfoList) {
                if (v2TIMUserFullInfoList == null || v2TIMUserFullInfoList.isEmpty()) {
                    return;
                }
                // Only one id was requested, so the first entry is the profile for this user.
                V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfoList.get(0);
                String userName = v2TIMUserFullInfo.getNickName();
                String userAvatar = v2TIMUserFullInfo.getFaceUrl();
                Log.d(TAG, "onSuccess: userName = " + userName + " , userAvatar = " + userAvatar);

                // For example, a profile with nickname "Shop" and an empty avatar still takes this
                // branch, and its nickname is replaced by nickName.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userAvatar)) {
                    v2TIMUserFullInfo = new V2TIMUserFullInfo();
                    v2TIMUserFullInfo.setNickname(nickName);
                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "set profile failed errorCode : " + i + " errorMsg : " + s);
                            if (!overdue) {
                                mySpf.saveAccountInfo(edit_input_user.getText().toString(),
                                        edit_input_password.getText().toString());
                                //直接登陆
                                Intent intent = new Intent(LoginActivity.this, MainActivity2.class);
                                intent.putExtra("shopId", shopId);
                                intent.putExtra("goodsId", goodsId);
                                startActivity(intent);
                                finish();
                            } else {
                                mySpf.saveAccountInfo(edit_input_user.getText().toString(),
                                        edit_input_password.getText().toString());
                                finish();
                            }
                            onEvent("1");
                        }

                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "set profile success.");
                            // Copies the values fetched before setSelfInfo into UserModel, not
                            // nickName. Because the branch was entered only when one of them was
                            // empty, at least one of these fields is empty.
                            UserModel userModel = UserModelManager.getInstance().getUserModel();
                            userModel.userName = userName;
                            userModel.userAvatar = userAvatar;
                            UserModelManager.getInstance().setUserModel(userModel);
                            if (!overdue) {
                                mySpf.saveAccountInfo(edit_input_user.getText().toString(),
                                        edit_input_password.getText().toString());
                                //直接登陆
                                Intent intent = new Intent(LoginActivity.this, MainActivity2.class);
                                intent.putExtra("shopId", shopId);
                                intent.putExtra("goodsId", goodsId);
                                startActivity(intent);
                                finish();
                            } else {
                                mySpf.saveAccountInfo(edit_input_user.getText().toString(),
                                        edit_input_password.getText().toString());
                                finish();
                            }
                            onEvent("1");
                        }
                    });
                } else {
                    // This writes to the model read at the start of getUserInfo and then stores it
                    // back, so the name and avatar from the profile become available to the rest
                    // of the app.
                    userModel.userAvatar = userAvatar;
                    userModel.userName = userName;
                    userModelManager.setUserModel(userModel);
                    if (!overdue) {
                        mySpf.saveAccountInfo(edit_input_user.getText().toString(),
                                edit_input_password.getText().toString());
                        //直接登陆
                        Intent intent = new Intent(LoginActivity.this, MainActivity2.class);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("goodsId", goodsId);
                        startActivity(intent);
                        finish();
                    } else {
                        mySpf.saveAccountInfo(edit_input_user.getText().toString(),
                                edit_input_password.getText().toString());
                        finish();
                    }
                    onEvent("1");
                }
            }
        });
    }
}
