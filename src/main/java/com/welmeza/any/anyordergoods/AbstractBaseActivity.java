/*
 * Base activity that fixes the setup order: after the parent onCreate it calls the view, head,
 * data and event hooks in turn, and offers short toast helpers taking a string resource id or
 * plain text.
 */
package com.welmeza.any.anyordergoods;

import android.os.Bundle;
import android.widget.Toast;

public abstract class AbstractBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are built first, so initData and initEvent in subclasses can use them.
        initView();
        initHead(null);
        initData();
        initEvent();
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化控件内部 数据
     */
    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * 根据string.xml 信息提示
     * @param msgId
     */
    protected void showMsg(int msgId) {
        Toast.makeText(this, getString(msgId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出提示信息
     * @param msg
     */
    protected void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
