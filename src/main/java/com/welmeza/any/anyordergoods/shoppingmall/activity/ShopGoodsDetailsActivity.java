/*
 * Shows one shop item. It fetches the item's details by the id in the launching Intent, then fills
 * a banner, the name, the price and an HTML description WebView, and offers add-to-cart and
 * buy-now. Every request goes through the inherited requst, and every reply comes back into
 * requestResult, which branches on the request URL. Fields such as spec, map, keyList, unitPrice
 * and buyMode carry state from one reply to the next. For items with options, spec is parsed once
 * into map and keyList, a bottom dialog re-queries the price on each pick, and confirming posts
 * the checked option ids to the cart. The share button fetches a QR code and then opens a popup
 * that shares a link with a thumbnail.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xdroid.request.ex.RequestParams;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.OrdShopInfoResult;
import com.welmeza.any.anyordergoods.been.RspResult2;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopGoodsDetailsSubTypeAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.adapter.ShopGoodsDetailsTypeAdapter;
import com.welmeza.any.anyordergoods.shoppingmall.bean.MapBean;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspGoodsDetailsResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.tools.Tools;
import com.welmeza.any.anyordergoods.wxapi.WxShareUtils;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nongzi.hyzd.com.fxnz.base.AINYTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BasicActivity for the header views, the single-click listener type, requst, the reply
 * callbacks and the toast and dialog helpers.
 */
public class ShopGoodsDetailsActivity extends BasicActivity{
    private Banner shopping_goods_detail_banner;
    private TextView shopping_goods_detail_price;
    private TextView shopping_goods_detail_goodname;
    private WebView shop_goods_details_webview;
    private TextView shopping_goods_detail_operation;
    private TextView shopping_goods_detail_addtocart;
    TextView  dlg_shopping_choice_guige_price;
    /**
     * Parsed option spec, built by toMap and toList: each group key maps to a list whose JSON
     * objects became MapBean entries. It stays null until loadGuigePrice first runs.
     */
    Map<String, Object> map = null;
    /**
     * Group keys of map, in HashMap iteration order. An empty list tells loadGuigePrice that spec
     * has not been parsed yet, so the parse happens only once.
     */
    List<String> keyList = new ArrayList<>();
    private String  id;
    /**
     * String form of the details reply's spec. The text "{}" marks an item without options. It
     * stays null until the details reply arrives.
     */
    private String spec;
    /**
     * Price sent by addToCart. It is first set from the details reply and then replaced by each
     * option-price reply, so it follows the latest option choice.
     */
    private double unitPrice;
    private Dialog guigeDialog;
    private List<String> imgList;
    /**
     * 0 adds to the cart only; 2 also opens the cart after a successful add.
     */
    private int buyMode = 0;
    /**
     * Taken from the Intent and used only to build the share message and its thumbnail.
     */
    private String name,price,goodImg;
    private TextView top_save2;
    private PopupWindow popupWindow;
    /**
     * Shared by the banner loader: images are centred inside the view, not animated, and fall back
     * to img_faild on error.
     */
    private RequestOptions requestOptions = new RequestOptions().centerInside().dontAnimate().error(R.drawable.img_faild);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_goods_details);
        initView();
        initHead(onClick);
        tv_head.setText("商品详情");
        top_right_img.setImageResource(R.drawable.shop_cart2);
        // Share button in the header. Its reply is handled by the last branch of requestResult.
        top_save2 = findViewById(R.id.top_save2);
        top_save2.setText("分享");
        top_save2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                // Sent with no parameters. A reply with a QR code leads to the share popup.
                requst(ShopGoodsDetailsActivity.this, "http://api.shop.example/any/rest/farmer/getShopQrCode", RequestWrap.RQGET_NOCACHE, params, false);
            }
        });
        // The WebView is configured before the details request goes out, because the reply loads
        // HTML into it.
        initWeb();
        initData();
    }

    private void initView() {
        shopping_goods_detail_banner = findViewById(R.id.shopping_goods_detail_banner);
        shopping_goods_detail_price = findViewById(R.id.shopping_goods_detail_price);
        shopping_goods_detail_goodname = findViewById(R.id.shopping_goods_detail_goodname);
        shop_goods_details_webview = findViewById(R.id.shop_goods_details_webview);
        shopping_goods_detail_addtocart = findViewById(R.id.shopping_goods_detail_addtocart);
        shopping_goods_detail_operation = findViewById(R.id.shopping_goods_detail_operation);
        // Kept disabled until the details reply has set spec, because the click handler reads spec
        // to choose between a direct add and the option flow.
        shopping_goods_detail_addtocart.setEnabled(false);
        shopping_goods_detail_addtocart.setOnClickListener(onClick);
        shopping_goods_detail_operation.setOnClickListener(onClick);
    }

    private void initData() {
        // id is sent with the details, cart, option-price and share-link requests. name, price and
        // goodImg are used only for sharing.
        id=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        price=getIntent().getStringExtra("price");
        goodImg=getIntent().getStringExtra("goodImg");
        RequestParams params = new RequestParams();
        params.putParams("id",id);
        // The reply is handled by the first branch of requestResult.
        requst(this, "http://mall.shop.example:8099/wemall/shop/getGoodDetailById.htm", RequestWrap.RQGET_NOCACHE, params, false);
    }
    private void initWeb() {
        WebSettings webSettings = shop_goods_details_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(true); //是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true); //是否使用内置缩放，默认false
        webSettings.setDisplayZoomControls(false); //隐藏缩放控件
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//最大缓存为8M
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//通过 JS 打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Page script can reach InJavaScriptInterface as window.java_obj.
        shop_goods_details_webview.addJavascriptInterface(new InJavaScriptInterface(), "java_obj");
        shop_goods_details_webview.setWebViewClient(new WebViewClient() {//WebViewClient主要帮助WebView来处理各种通知、请求事件
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancels the load on any certificate error, so such pages are not shown.
                handler.cancel();
            }
            @Override//返回网络错误码和出错描述。
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override//页面开始加载
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override//当html页面加载完成之后回调
            public void onPageFinished(WebView view, String url) {
                //把页面源码回传给 java_obj
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link inside this same WebView instead of handing it to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });

        shop_goods_details_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            //加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });
        // The mixed-content setting exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * One single-click listener serves the header cart icon, add-to-cart and buy-now.
     */
    BasicActivity.OnSingleClickListener onClick=new BasicActivity.OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()){
                case R.id.top_right:
                    Intent intent=new Intent(ShopGoodsDetailsActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                    break;
                case R.id.shopping_goods_detail_addtocart://加入购物车
                    // buyMode is reset so that a later add reply does not open the cart.
                    buyMode=0;//只加入购物车，不跳转
                    // "{}" means the item has no options, so it is added at once. Otherwise
                    // loadGuigePrice fetches the price for the current choice, and its reply opens
                    // the option dialog.
                    if(spec.equals("{}")){
                        addToCart();
                    }else{
                        loadGuigePrice();
                    }
                    break;
                case R.id.shopping_goods_detail_operation://立即购买
                    if(spec!=null&&spec.equals("{}")){
                        addToCart();
                    }else if(spec!=null){
                        loadGuigePrice();
                    }
                    // Set so that a successful add reply opens the cart page.
                    buyMode=2;
                    break;
            }
        }
    };

    /**
     * Adds one unit at unitPrice with the checked option ids. The button stays disabled until the
     * add reply or rspError enables it again. For an item without options keyList is empty, the
     * loop never touches map, and gsp is sent as an empty string.
     */
    private void addToCart() {
        shopping_goods_detail_addtocart.setEnabled(false);
        RequestParams params = new RequestParams();
        params.putParams("id", id);
        params.putParams("price", String.valueOf(unitPrice));

        params.putParams("count", "1");
        List<String> idList=new ArrayList<>();
        // Reads the checked flags that toList set by default and that the dialog shares through
        // map.
        for (String key : keyList) {
            List<MapBean> mapList= (List<MapBean>) map.get(key);
            for (MapBean mapBean : mapList) {
                if(mapBean.isCheck()){
                    idList.add(mapBean.getId());
                }
            }
        }
        // Turns the list into a bare comma list: for example ids 12 and 15 print as "[12, 15]" and
        // become "12,15".
        params.putParams("gsp",idList.toString().replace("[","").replace("]","").replace(" ",""));
        requst(this, "http://mall.shop.example:8099/wemall/shop/addGoodsCart.htm", RequestWrap.RQGET_NOCACHE, params, false);
    }

    /**
     * Recursively copies a JSONObject into a HashMap. Arrays go through toList, nested objects
     * through toMap, and scalar values are kept as they are.
     */
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Converts an array element by element. Objects become MapBean, and the element at index 0
     * starts checked, so every option group has a default choice. For example, an array of two
     * objects gives [MapBean checked, MapBean unchecked]. Nested arrays are converted recursively.
     */
    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            else if(value instanceof JSONObject) {
                value = JsonParseTools.fromJsonObject(value.toString(), MapBean.class);
                //每组规格默认选中第一项
                if(i==0){
                    ((MapBean)value).setCheck(true);
                }
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Auto-play is off, so the user swipes through the images. Each image is drawn by GlideImage.
     */
    private void setBanner(List<String> imgList) {
        shopping_goods_detail_banner.setImages(imgList)
                .isAutoPlay(false)
                .setBannerStyle(2).setIndicatorGravity(7)
                .setImageLoader(new GlideImage())
                .start();


    }
    /**
     * Banner image loader. It loads each path through Glide into the banner's ImageView using the
     * activity's shared requestOptions.
     */
    public class GlideImage extends ImageLoader {
        public GlideImage() {
        }
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setAdjustViewBounds(true);
            Glide.with(ShopGoodsDetailsActivity.this).load(path).apply(requestOptions).into(imageView);
        }
    }
    public class InJavaScriptInterface {
        @JavascriptInterface
        public void showTitle(String title) {
        }

        @JavascriptInterface
        public void showSource(String html) {
        }
    }
    /**
     * Every request's reply arrives here and is matched by exact URL equality. Each branch parses
     * the reply and stops silently when it is null or when its status is not 2000.
     */
    @Override
    protected void requestResult(String url,String result, boolean isFile) {
        super.requestResult(url,result, isFile);
        if(url.equals("http://mall.shop.example:8099/wemall/shop/getGoodDetailById.htm")){
            RspGoodsDetailsResult goodsDetailsResult=JsonParseTools.fromJsonObject(result,RspGoodsDetailsResult.class);
            if(goodsDetailsResult==null){return;}
            if(goodsDetailsResult.getStatus().getStatus()!=2000){  return;}
            if(goodsDetailsResult.getData()==null){return;}
            // The banner is set only when the reply lists at least one image. imgList is also used
            // for the option dialog's thumbnail.
            if(goodsDetailsResult.getData().getImgs()!=null&& goodsDetailsResult.getData().getImgs().size()>0){
                imgList=goodsDetailsResult.getData().getImgs();
                setBanner(imgList);
            }
            shopping_goods_detail_goodname.setText(goodsDetailsResult.getData().getGoodsName());
            // Stored as the string form of the spec object. The "{}" check in the click handler
            // compares against this text.
            spec=goodsDetailsResult.getData().getSpec().toString();
            unitPrice = goodsDetailsResult.getData().getGoodStorePrice();
            shopping_goods_detail_price.setText("¥" + AINYTools.subZeroAndDot1(goodsDetailsResult.getData().getGoodStorePrice()));
            // A null base URL means relative links and images in the description do not resolve
            // against any server.
            shop_goods_details_webview.loadDataWithBaseURL(null, goodsDetailsResult.getData().getGoodsDetail(), "text/html", "utf-8", null);
            // spec is now set, so the add-to-cart handler can use it.
            shopping_goods_detail_addtocart.setEnabled(true);
        }else if(url.equals("http://mall.shop.example:8099/wemall/shop/addGoodsCart.htm")){
            // Enabled before any check, so an early return still leaves the button usable.
            shopping_goods_detail_addtocart.setEnabled(true);
            RspGoodsDetailsResult rspResult=JsonParseTools.fromJsonObject(result,RspGoodsDetailsResult.class);
            if(rspResult==null){return;}
            if(rspResult.getStatus().getStatus()!=2000){return;}
            showToast("加入购物车成功");
            // buyMode 2 comes from buy-now. Plain add-to-cart left it at 0.
            if(buyMode==2){//立即购买跳转去购物车
                Intent intent=new Intent(this,ShoppingCartActivity.class);
                startActivity(intent);
            }
            shopping_goods_detail_addtocart.setEnabled(true);
        }else if(url.equals("http://mall.shop.example:8099/wemall/shop/loadGoodsGsp.htm")){
            RspResult2  rspResult=JsonParseTools.fromJsonObject(result,RspResult2.class);
            if(rspResult==null){return;}
            if(rspResult.getStatus().getStatus()!=2000){return;}
            // The option price replaces unitPrice, so the next addToCart sends the price of the
            // current choice.
            unitPrice = rspResult.getData().getPrice().doubleValue();
            // Opens the option dialog, or only updates its price label if the dialog is already
            // open.
            showGuige(rspResult.getData().getPrice().toString());
        } else if (url.equals("http://api.shop.example/any/rest/farmer/getShopQrCode")) {//分享
            OrdShopInfoResult ordShopInfoResult= JsonParseTools.fromJsonObject(result,OrdShopInfoResult.class);
            if(ordShopInfoResult==null){return;}
            if(ordShopInfoResult.getStatus().getStatus()==2000){
                if(ordShopInfoResult.getData()!=null){
                    String qrcodeUrl = ordShopInfoResult.getData().getQrcode();
                    // The link carries the item id and the QR code address as query parameters.
                    String shareLink= "http://mall.shop.example:8099/wemall/shop/share_goods.htm"+"?id="+id+"&qrcodeUrl="+qrcodeUrl;
                    showSharePop(shareLink);
                    // Dims the activity behind the popup. The popup's dismiss listener restores
                    // full brightness.
                    lightoff();
                }else{
                    // A success status with no data shows the no-shop message. Any other status
                    // shows the server's message.
                    show2Dialog("抱歉您还没有店铺");
                }
            }else{
                show2Dialog(ordShopInfoResult.getStatus().getMessage());

            }

        }
    }
    /**
     * Any failed request enables add-to-cart again once spec is known. This covers the cart
     * request that addToCart disabled.
     */
    @Override
    public void rspError(String msg) {
        super.rspError(msg);
        if(spec!=null){//请求失败后恢复加入购物车按钮
            shopping_goods_detail_addtocart.setEnabled(true);
        }
    }
    /**
     * Called from both buttons and from every option change in the dialog. The first call parses
     * spec into map and keyList. Each call collects the checked ids and asks for the price of that
     * combination. On a JSONException the trace is printed and no request is sent.
     */
    private void loadGuigePrice() {
        try {
            if(keyList==null||keyList.size()==0){
                JSONObject jsonObject=new JSONObject(spec);
                map=toMap(jsonObject);
                keyList.addAll(map.keySet());
            }
            List<String> idList=new ArrayList<>();
            for (String key : keyList) {
                List<MapBean> mapList= (List<MapBean>) map.get(key);
                for (MapBean mapBean : mapList) {
                    if(mapBean.isCheck()){
                        idList.add(mapBean.getId());
                    }
                }
            }
            RequestParams params = new RequestParams();
            params.putParams("id",id);
            params.putParams("gsp", Tools.listToString(idList));
            requst(this, "http://mall.shop.example:8099/wemall/shop/loadGoodsGsp.htm", RequestWrap.RQGET_NOCACHE, params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the dialog is already open, only the price label changes. This is the path for option
     * changes, which re-query the price through loadGuigePrice and come back here. Otherwise a new
     * bottom dialog is built.
     */
    private void showGuige(String price) {
        if(guigeDialog!=null&& guigeDialog.isShowing()){
            if(dlg_shopping_choice_guige_price!=null){
                dlg_shopping_choice_guige_price.setText(price);
            }
            return;
        }

        guigeDialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dlg_shopping_choice_guige, null);
        guigeDialog.setContentView(inflate);
        Window window = guigeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        // Full width and half the screen height: a 1920 px tall screen gives a 960 px dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.5));
        guigeDialog.show();
        ImageView dlg_shopping_choice_guige_img = inflate.findViewById(R.id.dlg_shopping_choice_guige_img);
        dlg_shopping_choice_guige_price = inflate.findViewById(R.id.dlg_shopping_choice_guige_price);
        ImageView dlg_shopping_choice_guige_close = inflate.findViewById(R.id.dlg_shopping_choice_guige_close);

        ListView dlg_shopping_choice_guige_typelist = inflate.findViewById(R.id.dlg_shopping_choice_guige_typelist);

        Button dlg_shopping_choice_guige_determine = inflate.findViewById(R.id.dlg_shopping_choice_guige_determine);
        if(imgList!=null&&imgList.size()>0){
            // The first banner image serves as the dialog thumbnail.
            Glide.with(this).load(imgList.get(0)).into(dlg_shopping_choice_guige_img);
        }
        dlg_shopping_choice_guige_price.setText(price);
        // The adapter is given the same keyList and map from which loadGuigePrice and addToCart
        // read the checked flags. Its checkId callback ignores the id and re-queries with the
        // current checks.
        ShopGoodsDetailsTypeAdapter shopGoodsDetailsTypeAdapter = new ShopGoodsDetailsTypeAdapter(this, keyList, map,new ShopGoodsDetailsSubTypeAdapter.SubTypeInf() {
            @Override
            public void checkId(String id) {
                loadGuigePrice();
            }
        });
        dlg_shopping_choice_guige_typelist.setAdapter(shopGoodsDetailsTypeAdapter);

        dlg_shopping_choice_guige_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guigeDialog!= null) {
                    guigeDialog.dismiss();
                }
            }
        });
        dlg_shopping_choice_guige_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guigeDialog!= null) {
                    guigeDialog.dismiss();
                }
                // Confirming closes the dialog and adds the current choice. buyMode decides
                // whether the add reply opens the cart.
                addToCart();
            }
        });


    }

    /**
     * Sets the activity window alpha to 0.3 while the share popup is open.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full alpha. It is called from the share popup's dismiss listener.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
    /**
     * Builds a new bottom popup on every call. The share_to_wechat button passes scene 0 and
     * share_to_wechatmoments passes scene 1 to shareUrl.
     */
    private void showSharePop(final String url) {
        View view = View.inflate(this, R.layout.share_to_wechat, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside close the popup, and closing it runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击其他地方消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the content up from one parent height below to its resting place over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
        );

        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        view.findViewById(R.id.share_to_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareUrl(url,0);
            }
        });
        view.findViewById(R.id.share_to_wechatmoments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareUrl(url,1);
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // Anchored to the share_activity view at the bottom centre of the screen.
        popupWindow.showAtLocation((View) findViewById(R.id.share_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);
    }
    /**
     * Loads goodImg as a bitmap for the share thumbnail and falls back to the app logo if loading
     * fails. Both paths dismiss the popup, which restores brightness, and send the same title,
     * price text and link.
     */
    private void shareUrl(final String url, final int mTargetScene) {
        Glide.with(this).asBitmap().load(goodImg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                popupWindow.dismiss();
                WxShareUtils.shareUrl(ShopGoodsDetailsActivity.this,url,mTargetScene, name, "惊爆价：" + price, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                popupWindow.dismiss();
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                WxShareUtils.shareUrl(ShopGoodsDetailsActivity.this,url,mTargetScene, name, "惊爆价：" + price, icon);

            }
        });
    }
}
