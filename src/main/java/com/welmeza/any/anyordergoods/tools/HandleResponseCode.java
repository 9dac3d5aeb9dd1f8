/*
 * Turns an IM error status into a toast: listed codes map to fixed messages, and any other code is
 * shown with its number.
 */
package com.welmeza.any.anyordergoods.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 极光IM错误码提示
 */
public class HandleResponseCode {
    public static void onHandle(Context context, int status, boolean isLong) {
        String msg;
        switch (status) {
            // Two codes share one message.
            case 801003:
            case 898002:
                msg = "用户名不存在";
                break;
            case 801004:
                msg = "密码错误";
                break;
            case 898001:
                msg = "用户名已存在";
                break;
            case 871300:
                msg = "尚未登录";
                break;
            case 871301:
                msg = "参数不合法";
                break;
            default:
                msg = "IM错误码：" + status;
        }
        // isLong picks the long or short toast duration.
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
