/*
 * Modal dialog that shows the privacy text in a WebView and asks the user to agree before
 * continuing. The page comes from the stored privacy HTML in the preferences or, when none is
 * stored, from the bundled asset page. Agreeing reports agree() to the PrivacyClickEvent and
 * closes the dialog. Declining closes it and opens a second, smaller confirmation from
 * yinsiDialog2, whose buttons report agree() or disagree(). show() resizes the window once it is
 * up, and dismiss() destroys the WebView.
 */
package com.welmeza.any.anyordergoods.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.tools.DensityUtil;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;
import com.welmeza.any.anyordergoods.tools.PrivacyClickEvent;
import com.welmeza.any.anyordergoods.tools.ScreenUtil;

/**
 * Must be built with an Activity as context, because the decline button casts mContext to Activity
 * to open the follow-up prompt.
 */
public class RegistrationAgreementDialog extends Dialog {
     private WebView internetWebview;
     private ProgressBar internetProgressbar;
     private Context mContext;
     private PrivacyClickEvent privacyClickEvent;
     private String htmlString = "<style type='text/css'> img{display:block;width:100%} </style>";
    private MySharePreferences mySharePreferences;
    /**
     * Shows the progress bar while a page loads and hides it when loading finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            internetProgressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            internetProgressbar.setVisibility(View.VISIBLE);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {


        // Shows the page's alert as an app dialog and confirms the JsResult at once, so the script
        // does not wait for the button.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * 获取网页标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webtitle", "网页标题:" + title);
        }

        // Progress from 0 to 100 goes straight to the bar.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            internetProgressbar.setProgress(newProgress);
        }
    };

    /**
     * Uses the loading_dialog style. The preferences object is created here so that initWebView,
     * called from onCreate, can read the stored privacy text.
     */
    public RegistrationAgreementDialog(Context context, PrivacyClickEvent privacyClickEvent) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.privacyClickEvent = privacyClickEvent;
        mySharePreferences = new MySharePreferences(context);
    }

    /**
     * Dialog.onCreate runs during the first show(), so the views and WebView exist only from then
     * on. Back and outside touches are both disabled, which leaves the two buttons as the only
     * ways out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        internetWebview = findViewById(R.id.internet_webview);
        internetProgressbar = findViewById(R.id.internet_progressbar);
        Button tv_sure = findViewById(R.id.tv_sure);
        Button tv_cancle = findViewById(R.id.tv_cancle);
        initWebView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed; the dialog still closes.
                if (privacyClickEvent!=null){
                    privacyClickEvent.agree();
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow-up prompt is opened before this dialog closes, so a prompt stays on
                // screen throughout. The follow-up's own buttons report the final choice.
                yinsiDialog2((Activity) mContext, privacyClickEvent);
                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }

    /**
     * Sizing happens after super.show(), once the window exists and onCreate has run. The window
     * gets 90 percent of screen width and 70 percent of screen height, so a 1080 by 2340 screen
     * gives 972 by 1638 pixels. The decor padding is zeroed so the content fills that area.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.9);
        wlp.height = (int) (DensityUtil.getScreenHeight(mContext) * 0.7);
        (getWindow().getDecorView()).setPadding(0, 0, 0, 0);
        window.setAttributes(wlp);
    }

    /**
     * 设置WebView属性，能够执行Javascript脚本
     */
    private void initWebView() {
        // Uses the same settings as the agreement screen: JavaScript and DOM storage on, no cache,
        // text at 230 percent, and on API 21 and later mixed content allowed.
        internetWebview.setWebChromeClient(webChromeClient);
        internetWebview.setWebViewClient(webViewClient);
        WebSettings webSettings = internetWebview.getSettings();
        // setMediaPlaybackRequiresUserGesture is only available from API 17, so older systems skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置媒体播放时是否需要用户手动进行(点击)
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setSupportZoom(false);           // 不支持缩放
        webSettings.setDisplayZoomControls(false);   // 不显示webview缩放按钮
        webSettings.setAllowFileAccess(true);        // 允许访问文件
        webSettings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);        // 将图片调整到适合webview的大小
        // Automatic image loading is off, so images in the privacy HTML are not fetched.
        webSettings.setLoadsImagesAutomatically(false);// 先不要展示网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);     // 支持插件(flash)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(230);
        //适应https使用http的图片
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Stored HTML is used first. The bundled asset page is loaded when the stored entry is
        // empty or missing.
        if (!TextUtils.isEmpty(mySharePreferences.getPrivacy())){
            internetWebview.loadDataWithBaseURL(null, mySharePreferences.getPrivacy(), "text/html", "utf-8", null);
        }else {
            internetWebview.loadUrl("file:///android_asset/privacyThat.html");
        }
    }

    /**
     * super.dismiss() runs first, then the WebView is blanked, stopped, detached from both clients
     * and destroyed. The field is nulled so that a second dismiss skips the teardown.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (internetWebview != null) {
            internetWebview.loadUrl("about:blank");
            internetWebview.stopLoading();
            internetWebview.setWebChromeClient(null);
            internetWebview.setWebViewClient(null);
            internetWebview.destroy();
            internetWebview = null;
        }
    }

    /**
     * 清空WebView的一些历史缓存
     */
    public void clear() {
        // Uses internetWebview without a null check, so it applies only before dismiss has
        // destroyed and nulled the view.
        internetWebview.clearHistory();
        internetWebview.clearCache(true);      // 清空WebView控件缓存，包括资源
        internetWebview.clearFormData();
        internetWebview.clearMatches();
        internetWebview.clearSslPreferences();
    }

    /**
     * Second-chance prompt shown when the user declines. It explains that the app exits unless the
     * privacy terms are accepted and offers exit or agree-and-continue. It needs a live Activity
     * for its layout inflater and window manager, and both buttons only report through the
     * callback.
     */
    public static void yinsiDialog2(final Activity act, final PrivacyClickEvent privacyClickEvent) {
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(act, R.style.DialogTheme).create();

        // The title feature must be dropped before show(). show() comes before setContentView
        // because the platform AlertDialog installs its own layout when first created, which would
        // replace any view set earlier.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.show();
        View view = act.getLayoutInflater().inflate(R.layout.dlg_content, null);

        Display d = act.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm); // 获取屏幕的分辨率
        // The width is 80 percent of the display width and the height wraps the content, so a
        // 1080-pixel-wide display gives 864 pixels.
        dlg.setContentView(view, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        TextView content = view.findViewById(R.id.dlg_content);
        Button cancle = view.findViewById(R.id.dlg_cancle);
        Button submit = view.findViewById(R.id.dlg_submit);
        content.setText("进入农资售货宝前，需先同意隐私声明，否则将退出应用");
        cancle.setText("退出应用");
        submit.setText("同意并继续");


        // The exit path dismisses first and then reports disagree(); the caller decides what
        // exiting means.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                if (privacyClickEvent!=null){
                    privacyClickEvent.disagree();
                }
            }
        });
        // The agree path reports agree() first and then closes the prompt.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacyClickEvent!=null){
                    privacyClickEvent.agree();
                }
                dlg.dismiss();
            }
        });
    }

}
