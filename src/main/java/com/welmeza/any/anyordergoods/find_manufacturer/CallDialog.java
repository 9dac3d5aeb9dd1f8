/*
 * Shows a dialog-styled screen that offers to phone a contact whose message, number and user id
 * arrive as intent extras. Cancel just finishes the screen. Confirm asks for the CALL_PHONE
 * permission and, once it is granted, writes the number and user id into static fields before
 * dialing straight away and closing. A permanent refusal instead opens a prompt that points the
 * user to the app's settings.
 */
package com.welmeza.any.anyordergoods.find_manufacturer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.service.PhoneStatReceiver;
import com.welmeza.any.anyordergoods.tools.AinyContacts;

import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.AppSettingsDialog;

public class CallDialog extends BaseActivity
{

    private String message;
private Context mContext;
    private Button dl_close;
    private TextView dl_content;
    private Button dl_button;
    private String phone;
    private String connectUserId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_content);
        mContext = this;
        // The extras are read once here; a missing "phone" extra leaves phone null, and the later
        // string concatenation would then dial "tel:null".
        message = getIntent().getStringExtra("message");
        phone = getIntent().getStringExtra("phone");
        connectUserId = getIntent().getStringExtra("connectUserId");
        dl_close = findViewById(R.id.dlg_cancle);
        dl_content = findViewById(R.id.dlg_content);
        dl_button = findViewById(R.id.dlg_submit);
        dl_content.setText(message);

        initListener();
    }

    private void initData()
    {
    }



    private void initListener() {
        dl_close.setOnClickListener(onClick);
        dl_button.setOnClickListener(onClick);
    }

    /**
     * Created with the instance, before onCreate runs, so it is ready when initListener attaches
     * it; both buttons share it and are told apart by view id.
     */
    View.OnClickListener onClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            switch (v.getId()) {
                case R.id.dlg_cancle:
                    CallDialog.this.finish();
                    break;
                case R.id.dlg_submit:
                    // requestEach emits one Permission result per requested permission, so accept
                    // runs once here for CALL_PHONE.
                    RxPermissions rxPermissions = new RxPermissions(CallDialog.this);
                    rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // These static fields are process-wide and are written before the
                                // call intent fires, so each confirmed call overwrites the values
                                // left by the previous one.
                                PhoneStatReceiver.phoneStateFlag=true;
                                // 用户已经同意该权限
                                AinyContacts.connectUserId = connectUserId;
                                AinyContacts.connectPhone = phone;
                                // ACTION_CALL dials without a confirmation screen, which is why
                                // the CALL_PHONE grant is checked first.
                                Intent phoneIntent = new Intent("android.intent.action.CALL",
                                        Uri.parse("tel:" + phone ));
                                startActivity(phoneIntent);
                                // The screen closes only on the granted path; after a plain
                                // refusal it stays open so the user can tap confirm again.
                                finish();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                new AppSettingsDialog.Builder(CallDialog.this)
                                        .setTitle("提醒")
                                        .setRationale("拨打电话权限没有开启，您可以打开设置手动授权！")
                                        .setPositiveButton("打开设置")
                                        .setNegativeButton("退出")
                                        .build()
                                        .show();
                            }
                        }
                    });
                    break;

            }
        }
    };
}
