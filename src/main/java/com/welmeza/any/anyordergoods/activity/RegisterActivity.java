/*
 * Registers a phone number in the first step of sign-up: it asks the server for an SMS code, then
 * checks that code before moving on. The get-code button sends the phone number through requst to
 * getCodeHandler. When that reply carries status 2000, a Timer starts a 45-second countdown that
 * disables the button and relabels it every second on the UI thread. Submit checks the form
 * locally, then sends the phone and code to mHandler. On status 2000 it opens
 * RegisterBasicInfoActivity with request code 1001, and this screen finishes when that one returns
 * RESULT_OK.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText register2_phone, register2_verificationcode, register2_password, register2_confirmpassword;
    private Button register2_getverificationcode, register2_nextstep;
    private TextView registration_greement;
    /**
     * Seconds left before the code can be requested again. It is reset to 45 on each successful
     * send, decremented on the Timer's thread, and read by the runnables posted to the UI thread.
     */
    int alltime = 45;
    private CheckBox agree_yinsi;
    /**
     * Null until the first successful code send, and replaced by a new Timer on every later
     * success. onDestroy cancels it if it is set.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        initView();
        initHead(null);
        tv_head.setText("注册");
    }

    private void initView() {
        register2_phone = findViewById(R.id.register2_phone);
        register2_verificationcode = findViewById(R.id.register2_verificationcode);
        register2_getverificationcode = findViewById(R.id.register2_getverificationcode);
        register2_password = findViewById(R.id.register2_password);
        register2_confirmpassword = findViewById(R.id.register2_confirmpassword);
        register2_nextstep = findViewById(R.id.register2_nextstep);
        registration_greement = findViewById(R.id.registration_greement);
        register2_getverificationcode.setOnClickListener(this);
        register2_nextstep.setOnClickListener(this);
        registration_greement.setOnClickListener(this);
        // The checkbox gets no listener; its checked state is only read in submit.
        agree_yinsi = findViewById(R.id.agree_yinsi);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register2_getverificationcode://获取验证码
                // Only emptiness of the trimmed number is checked here. A badly formed number is
                // left to the server, and the server's status message is shown in getCodeHandler.
                if (TextUtils.isEmpty(register2_phone.getText().toString().trim())) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                RequestParams params = new RequestParams();
                params.putParams("phone", register2_phone.getText().toString().trim());
                // The reply is delivered to getCodeHandler as one of the RQST_* messages; the
                // countdown starts only from there, not here.
                requst(this, "https://aioapi.example/any/app/sendVerificationReg", getCodeHandler, RQGET1, params, "");
                break;
            case R.id.register2_nextstep://提交
                submit();
                break;
            case R.id.registration_greement://注册协议
                startActivity(new Intent(this, RegistrationAgreementActivity.class));
                break;
        }
    }

    /**
     * Checks run in order: phone, code, password, confirmation, agreement box, then equality. The
     * first failure shows a toast and stops. Only the phone and code go to the server at this
     * step; the password travels onward in the intent once the code is accepted.
     */
    private void submit() {
        String _phone = register2_phone.getText().toString().trim();
        if (TextUtils.isEmpty(_phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String _verify = register2_verificationcode.getText().toString().trim();
        if (TextUtils.isEmpty(_verify)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        String _password = register2_password.getText().toString().trim();
        if (TextUtils.isEmpty(_password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String _confirmPassword = register2_confirmpassword.getText().toString().trim();
        if (TextUtils.isEmpty(_confirmPassword)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!agree_yinsi.isChecked()) {
            showToast("您未勾选阅读“爱农友用户注册协议及隐私说明”");
            return;
        }
        // Both sides are trimmed before comparing, so "abc " and "abc" count as equal.
        if (_confirmPassword.equals(_password)) {
            RequestParams params = new RequestParams();
            params.putParams("loginName", _phone);
            params.putParams("verification", _verify);
            requst(this, "https://aioapi.example/any/app/busEnterprise/verificationCode", mHandler, RQGET1, params, "");

        } else {
            Toast.makeText(this, "您两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the send-code reply. A null body, JSON that does not parse, or a missing status
     * object all produce the data_err toast and nothing else.
     */
    private Handler getCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(RegisterActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String body = (String) msg.obj;
                    if (body == null) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RspResult result = JsonParseTools.fromJsonObject(body, RspResult.class);
                    if (result == null || result.getStatus() == null) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int code = result.getStatus().getCode();
                    // 2000 is the only status treated as "code sent"; any other status shows the
                    // server's message and leaves the button usable.
                    if (code == 2000) {
                        Toast.makeText(RegisterActivity.this, "验证码已发送到您的手机", Toast.LENGTH_SHORT).show();
                        // Disabling the button stops a second send, and a second Timer, while the
                        // countdown runs. It is re-enabled only when the countdown reaches zero.
                        register2_getverificationcode.setEnabled(false);
                        alltime = 45;
                        // By the time the button can be pressed again the previous Timer has
                        // cancelled itself, so replacing the reference leaves no running task
                        // behind.
                        timer = new Timer();
                        // The first run is immediate (delay 0), then once every 1000 ms. Because
                        // the decrement comes first, the label starts at "44s" and the 45th run
                        // (about 44 s after sending) brings alltime to 0, cancels the timer and
                        // restores the button.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                alltime--;
                                if (alltime <= 0) {
                                    timer.cancel();
                                    // TimerTask runs on the Timer's own thread, so every view
                                    // change is posted to the UI thread.
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            register2_getverificationcode.setText("获取验证码");
                                            register2_getverificationcode.setEnabled(true);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            // Shows the seconds left followed by the "resend
                                            // later" text.
                                            register2_getverificationcode.setText(alltime + "s 后可重新发送");
                                        }
                                    });
                                }
                            }
                        }, 0, 1000);
                    } else {
                        Toast.makeText(RegisterActivity.this, result.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(RegisterActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(RegisterActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Handles the code-verification reply, parsing it the same way as getCodeHandler. On status
     * 2000 it starts the next step; otherwise it shows the server message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(RegisterActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String body = (String) msg.obj;
                    if (body == null) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RspResult result = JsonParseTools.fromJsonObject(body, RspResult.class);
                    if (result == null || result.getStatus() == null) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int code = result.getStatus().getCode();
                    if (code == 2000) {
                        Intent intent = new Intent(RegisterActivity.this, RegisterBasicInfoActivity.class);
                        // Phone and password are read again from the fields when the reply
                        // arrives, not taken from the values checked in submit.
                        intent.putExtra("phone", register2_phone.getText().toString().trim());
                        intent.putExtra("password", register2_password.getText().toString().trim());
                        // 1001 is the request code onActivityResult checks before finishing this
                        // screen.
                        startActivityForResult(intent, 1001);
                    } else {
                        Toast.makeText(RegisterActivity.this, result.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(RegisterActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(RegisterActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is still null if no code was ever sent successfully. Cancelling it stops the task
        // from posting label updates after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 1001 closes this screen. Backing out of the next step leaves
        // this one open so the user can try again.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finish();
        }
    }
}
