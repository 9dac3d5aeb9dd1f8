/*
 * Builds and shows alert dialogs from a DialogInfo. Each public variant sets texts or listeners,
 * then calls show with two flags: whether a left button is added, and whether back press and
 * outside touch dismiss it. show always adds a right button, falling back to default labels when a
 * text is null, and a null listener lets the button just close the dialog. createAlertDateDialog
 * is separate and static, wrapping the platform date picker.
 */
package com.welmeza.any.anyordergoods.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.fxnz.myview.view.DateClickEvent;

import java.util.Calendar;
import java.util.Locale;

/**
 * 对话框工厂：标题、内容，左按钮 leftText/leftListener，右按钮 rightText/rightListener
 */
public class DlgFactory {

    /** 两个按钮的对话框 */
    public AlertDialog displayDlg(DialogInfo info) {
        return show(info, true, true);
    }

    /** 两个按钮、不可取消的对话框 */
    public AlertDialog displayDlg1(DialogInfo info) {
        return show(info, true, false);
    }

    /** 只有右按钮、不可取消的对话框（如强制升级） */
    public AlertDialog displayDlg2(DialogInfo info) {
        return show(info, false, false);
    }

    /** 只有右按钮的提示框 */
    public AlertDialog displayDlg3(DialogInfo info) {
        return show(info, false, true);
    }

    /**
     * Same flags as displayDlg1: two buttons, not cancelable.
     */
    public AlertDialog cancleAccountDlg(DialogInfo info) {
        return show(info, true, false);
    }

    /** 账号在别处登录：左“退出”，右“重新登录” */
    public AlertDialog createLogoutStatusDialog(DialogInfo info) {
        // Overwrites any title, content and button texts the caller set; the listeners in info are
        // kept.
        info.titleText = "下线通知";
        info.contentText = "您的账号在其他设备上登录";
        info.leftText = "退出";
        info.rightText = "重新登录";
        return show(info, true, false);
    }

    /** 提示登录 */
    public AlertDialog showTipsLog(Activity activity) {
        // No listener is set, so the single default right button only dismisses.
        DialogInfo info = new DialogInfo();
        info.ctx = activity;
        info.contentText = "您还没有登录，请先登录";
        return show(info, false, true);
    }

    /** 账号计费提醒：到期后不可取消，确定即关闭页面 */
    public AlertDialog displayCheckCharge(final Activity activity, final boolean expired, int residueDay, String price) {
        DialogInfo info = new DialogInfo();
        info.ctx = activity;
        info.titleText = "续费提醒";
        // The day count appears only in the not-yet-expired text; once expired, residueDay is
        // ignored.
        info.contentText = expired ? "您的账号已到期，请续费后使用（" + price + "元/年）"
                : "您的账号还有" + residueDay + "天到期，续费价格" + price + "元/年";
        info.rightText = "确定";
        info.rightListener = new ClickEvent() {
            @Override
            public void click() {
                // Only an expired account closes the activity; otherwise the button just
                // dismisses.
                if (expired) {
                    activity.finish();
                }
            }
        };
        // Cancelable only while not expired, so an expired user can leave only through the button
        // that finishes the activity.
        return show(info, false, !expired);
    }

    /** 选择日期，回调 yyyy-MM-dd */
    public static Dialog createAlertDateDialog(Activity activity, String title, final DateClickEvent event, boolean cancelable) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dlg = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; month 0 and day 7 format as
                // -01-07, zero-padded.
                event.click(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A null title keeps the picker's default header.
        if (title != null) {
            dlg.setTitle(title);
        }
        dlg.setCancelable(cancelable);
        dlg.show();
        return dlg;
    }

    private AlertDialog show(final DialogInfo info, boolean twoButtons, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(info.ctx);
        if (info.titleText != null) {
            builder.setTitle(info.titleText);
        }
        builder.setMessage(info.contentText);
        // AlertDialog buttons dismiss the dialog on their own after the listener runs, so
        // listeners need not call dismiss.
        builder.setPositiveButton(info.rightText == null ? "确定" : info.rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (info.rightListener != null) {
                    info.rightListener.click();
                }
            }
        });
        if (twoButtons) {
            builder.setNegativeButton(info.leftText == null ? "取消" : info.leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (info.leftListener != null) {
                        info.leftListener.click();
                    }
                }
            });
        }
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        // Outside-touch dismissal follows the same flag, so a non-cancelable dialog closes only
        // through its buttons.
        dialog.setCanceledOnTouchOutside(cancelable);
        // Shown here, so callers get a dialog that is already visible.
        dialog.show();
        return dialog;
    }
}
