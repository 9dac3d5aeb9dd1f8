/*
 * Holds one static flag, isShow, which starts false and is shared by every instance.
 */
package com.welmeza.any.anyordergoods.jchat.activity;

import android.app.Activity;

/**
 * 通讯录：显示时由它自己处理好友邀请
 */
public class MailListActivity extends Activity {
    public static boolean isShow = false;
}
