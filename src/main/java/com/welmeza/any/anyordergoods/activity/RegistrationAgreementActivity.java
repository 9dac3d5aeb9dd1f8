/*
 * Shows the registration agreement and privacy text in a WebView and refreshes the stored copy
 * from the server. onCreate first builds the page from the privacy HTML held in the preferences.
 * When none is stored, it loads a bundled asset page instead. Only then does it start the request
 * whose reply reaches privacyHandler. A successful reply is parsed and written back to the
 * preferences, but the visible page is not reloaded, so new text appears on the next opening.
 * onDestroy tears the WebView down and drops the reference.
 */
package com.welmeza.any.anyordergoods.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspPrivacyResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

public class RegistrationAgreementActivity extends BaseActivity {
    WebView internetWebview;
    ProgressBar internetProgressbar;
    String url = "https://files.example/ftpfle/nhb.htm";
    //用户协议
    private final Handler privacyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(RegistrationAgreementActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(RegistrationAgreementActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:

                    Toast.makeText(RegistrationAgreementActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;

                case RQST_NOR:
                    // Parsing can yield null or a result without data. Both are skipped, so an
                    // empty or malformed reply never overwrites the stored privacy text.
                    RspPrivacyResult rspPrivacyResult = JsonParseTools.fromJsonObject((String) msg.obj, RspPrivacyResult.class);
                    if (rspPrivacyResult!=null&&rspPrivacyResult.getData()!=null){
                       mySharePreferences.savePrivacy(rspPrivacyResult.getData().getPrivacyContent());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ties the progress bar to page loading: the bar is shown when a page starts and hidden once
     * it finishes.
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


        // Replaces the page's alert with an app dialog. The JsResult is confirmed right away, so
        // the page's script resumes without waiting for the OK button.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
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

        // The WebView reports progress from 0 to 100, and the value is passed to the bar
        // unchanged.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            internetProgressbar.setProgress(newProgress);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_layout);
        initHead(null);
        tv_head.setText("用户协议及隐私说明");
        internetWebview = findViewById(R.id.internet_webview);
        internetProgressbar = findViewById(R.id.internet_progressbar);
        // initWebView runs before getPrivacy. The page is built from the stored copy, and the
        // request only refreshes that copy for later openings.
        initWebView();
        getPrivacy();

    }
    /**
     * 获取隐私协议内容
     */
    private void getPrivacy() {
        // No parameters are sent. The reply is routed through privacyHandler rather than a
        // callback.
        RequestParams params = new RequestParams();
        loginrequst(RegistrationAgreementActivity.this,"https://api.example/any/rest/getAppPrivacyContent",privacyHandler,RQGET,params);
    }

    /**
     * 设置WebView属性，能够执行Javascript脚本
     */
    private void initWebView() {
        internetWebview.setWebChromeClient(webChromeClient);
        internetWebview.setWebViewClient(webViewClient);
        WebSettings webSettings = internetWebview.getSettings();
        // setMediaPlaybackRequiresUserGesture exists from API 17 (JELLY_BEAN_MR1) onward, hence
        // the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置媒体播放时是否需要用户手动进行(点击)
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setSupportZoom(false);           // 不支持缩放
        webSettings.setDisplayZoomControls(false);   // 不显示webview缩放按钮
        webSettings.setAllowFileAccess(true);        // 允许访问文件
        webSettings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);        // 将图片调整到适合webview的大小
        // With automatic image loading off, images in the HTML are not fetched, even though the
        // next line leaves network images unblocked.
        webSettings.setLoadsImagesAutomatically(false);// 先不要展示网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);     // 支持插件(flash)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);   // 提高渲染优先级
        webSettings.setDomStorageEnabled(true);
        // Text renders at 230 percent of its default size, so a 16px font shows at about 37px.
        webSettings.setTextZoom(230);

        //适应https使用http的图片
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content modes exist from API 21. This mode lets an https page pull in http
            // resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Stored privacy HTML wins over the asset page. With a null base URL it is rendered as
        // utf-8 HTML, and an empty or missing entry falls back to the bundled page.
        if (!TextUtils.isEmpty(mySharePreferences.getPrivacy())){
            internetWebview.loadDataWithBaseURL(null, mySharePreferences.getPrivacy(), "text/html", "utf-8", null);
        }else {
            internetWebview.loadUrl("file:///android_asset/privacyThat.html");
        }



    }

    /**
     * The page is blanked and stopped, then both clients are detached before destroy, so no later
     * load callback touches the progress bar. Nulling the field makes the null check skip this
     * teardown if it runs again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
        internetWebview.clearHistory();
        internetWebview.clearCache(true);      // 清空WebView控件缓存，包括资源
        internetWebview.clearFormData();
        internetWebview.clearMatches();
        internetWebview.clearSslPreferences();
    }

}
