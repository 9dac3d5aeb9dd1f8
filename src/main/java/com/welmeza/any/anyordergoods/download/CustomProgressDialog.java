/*
 * A modal download-progress dialog with a bar, a percentage label, an error line and two buttons
 * whose actions come from a DialogInfo. The constructor builds the view at 80% of screen width and
 * wires the buttons. setMax and setProgress then drive the bar and the label, and showError
 * reveals the error line. Losing window focus dismisses it.
 */
package com.welmeza.any.anyordergoods.download;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.tools.DialogInfo;

/**
 * 自定义进度条弹出窗口
 */
public class CustomProgressDialog extends Dialog {
	private ProgressBar loadingImageView;
	private TextView percent;
	private TextView error;
	private int max=100;
	private Button dlg_cancle;
	private Button dlg_submit;
	private int progress;
	// 创建自定义进度条进度显示的效果
	public CustomProgressDialog(Context ctx, int themeResId , final DialogInfo info , int which) {
		super(ctx, themeResId);
		setCanceledOnTouchOutside(false);
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);

		LinearLayout.LayoutParams p;
		int realWidth = dm.widthPixels;
		// 80% of the display width in pixels, e.g. 1080 gives 864, with a wrapping height.
		p = new LinearLayout.LayoutParams((int) (realWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

		setCanceledOnTouchOutside(false);
		// 设置窗口是否可以按退回键关闭
		setCancelable(true);

		// 初始化自定义进度条进度显示的效果
		LayoutInflater inflater = getLayoutInflater();//调用Dialog的getLayoutInflater()

		View dialogView = inflater.inflate(R.layout.customprogressdialog, null);
		setContentView(R.layout.customprogressdialog);

		// This call sets dialogView with the params p as the content, and the views below are
		// looked up in dialogView, so they are the ones on screen.
		setContentView(dialogView, p);
		getWindow().getAttributes().gravity = Gravity.CENTER;


		percent = dialogView.findViewById(R.id.id_tv_loadingmsg);
		loadingImageView = dialogView.findViewById(R.id.loadingImageView);


		dlg_cancle = dialogView.findViewById(R.id.dlg_cancle);
		error = dialogView.findViewById(R.id.error);
		error.setVisibility(View.GONE);

		// which == 1 hides the cancel button, leaving only submit.
		if(which == 1){
			dlg_cancle.setVisibility(View.GONE);
		}


		dlg_submit = dialogView.findViewById(R.id.dlg_submit);
		dlg_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit runs the right listener first, then hides the error line; the dialog
				// itself is not dismissed here.
				if(info.rightListener!=null) {
					info.rightListener.click();
				}
				error.setVisibility(View.GONE);

			}
		});

		dlg_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 使前进度条对话框取消并消失
				CustomProgressDialog.this.dismiss();
				// The dialog is dismissed before the left listener runs.
				if(info.leftListener!=null) {
					info.leftListener.click();
				}
			}
		});
	}

	public CustomProgressDialog(Context ctx, DialogInfo info , int which) {
		this(ctx, R.style.CustomProgressDialog, info , which);
	}

	/*
	 * 窗口焦点改变时调用
	 * @see android.app.Dialog#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Any loss of focus closes the dialog, so a window drawn over it dismisses it.
		if (!hasFocus) {
			dismiss();
		}
	}

	public void setMax(int max){
		this.max = max;
		loadingImageView.setMax(max);
	}

	public void setProgress(int progress){
		loadingImageView.setProgress(progress);
		// Percent is progress over max, computed in double and then truncated: progress 37 with
		// max 200 shows 18%. max starts at 100, so by default the progress value is shown as is.
		percent.setText((int)(1.0*progress/max*100)+"%");
	}


	public void showError(int type){
		// Only code 101 shows the error line; other codes are ignored.
		if(type == 101) {
			error.setVisibility(View.VISIBLE);
		}
	}

}
