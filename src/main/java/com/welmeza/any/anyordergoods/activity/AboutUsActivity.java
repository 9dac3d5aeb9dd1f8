/*
 * Shows the app name and the installed version name under a fixed title.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initHead(null);
        tv_head.setText("关于我们");
        ((TextView) findViewById(R.id.about_us_name)).setText(R.string.app_name);
        try {
            // Reads this app's own package info. If NameNotFoundException is thrown, the trace is
            // printed and the version view keeps its layout text.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.about_us_version)).setText("版本 " + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
