/*
 * One-button dialog shell that applies the app dialog theme and inflates its layout when
 * constructed, so callers find views right after creating it.
 */
package com.welmeza.any.anyordergoods.tools;

import android.app.Activity;
import android.app.Dialog;

import com.welmeza.any.anyordergoods.R;

/**
 * 一个按钮的提示框（common_dialog_content 内容，common_dialog_submit 按钮）
 */
public class CommonDialog extends Dialog {
    public CommonDialog(Activity context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.common_dialog);
    }
}
