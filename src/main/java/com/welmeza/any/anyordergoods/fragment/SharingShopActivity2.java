/*
 * Fetches the farmer's shop QR code and invitation code, shows them, and lets the user share the
 * QR image to WeChat chat or Moments. onCreate sends a progress message and issues the request.
 * requestResult closes progress, parses the response, fills the invitation text and stores the
 * image URL in qrcode. The share button opens a bottom popup and dims the window. Each popup
 * option loads qrcode as a Bitmap through Glide, then dismisses the popup and hands the bitmap to
 * WxShareUtils. Dismissing the popup restores full opacity.
 */
package com.welmeza.any.anyordergoods.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.OrdShopInfoResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.wxapi.WxShareUtils;

public class SharingShopActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView sharing_shop_qrcode;
    private Button sharing_shop_share;
    private LinearLayout share_activity;
    /**
     * URL of the QR image. It is assigned only in requestResult and read by both share handlers at
     * click time.
     */
    private String qrcode;
    private TextView user_invitation_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing_shop2);
        initHead(null);
        tv_head.setText("农户宝分享码");
        initView();
        // The OPEN_FLG16 message goes out before the request; requestResult sends CLOSE_FLG when a
        // response comes back.
        prgProccessor.sendEmptyMessage(OPEN_FLG16);
        // The same URL literal is compared in requestResult to pick out this response, so the two
        // must change together.
        requst(SharingShopActivity2.this, "http://api.example/any/rest/farmer/getShopQrCode", RQGET1,new RequestParams(),false);
    }

    private void initView() {
        sharing_shop_qrcode = findViewById(R.id.sharing_shop_qrcode);
        sharing_shop_share = findViewById(R.id.sharing_shop_share);
        share_activity = findViewById(R.id.share_activity);
        sharing_shop_share.setOnClickListener(this);
        user_invitation_code = findViewById(R.id.user_invitation_code);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sharing_shop_share) {
            // The popup is shown first and the window dimmed after; lighton in the popup's dismiss
            // listener undoes the dimming.
            showSharePop();
            //设置透明
            lightoff();
        }

    }
    /*设置透明*/
    private void lightoff() {
        // An alpha of 0.3 draws the whole activity window at 30% opacity behind the popup.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;//设置窗体的透明度
        getWindow().setAttributes(layoutParams);
    }
    /*设置不透明*/
    private void lighton() {
        // Resets alpha to 1 (fully opaque) and undoes lightoff.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;//设置窗体的透明度
        getWindow().setAttributes(layoutParams);
    }

    private void showSharePop() {
        View view = View.inflate(SharingShopActivity2.this, R.layout.share_to_wechat, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every way the popup closes goes through this listener: either share callback, or a tap
        // outside. So the dimming is always removed in one place.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // A background drawable together with focusable and outside-touchable lets taps outside
        // the popup close it, which fires onDismiss.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Only Y moves: it starts at 1 (one full parent height below its resting place) and ends
        // at 0, so the content slides up from the bottom edge over 200 ms, speeding up.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        view.findViewById(R.id.share_to_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // asBitmap makes Glide decode a static Bitmap. Sharing only starts in
                // onResourceReady, after the image at qrcode has loaded, and the popup is
                // dismissed first. On failure the popup still closes and a retry toast is shown.
                Glide.with(SharingShopActivity2.this).asBitmap()  //Asbitmap 强制Gilde加载静态图片
                        .load(qrcode)
                        .into(new SimpleTarget<Bitmap>() {
                            // 获得图片后会回调这个方法
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // 使用获得到的图片来做分享操作
                                popupWindow.dismiss();
                                WxShareUtils.shareWXSceneSession(SharingShopActivity2.this, resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                popupWindow.dismiss();
                                Toast.makeText(SharingShopActivity2.this, "获取二维码失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });
        // Same flow as the chat option, but the decoded bitmap goes to shareWXSceneTimeline
        // (Moments) instead of shareWXSceneSession.
        view.findViewById(R.id.share_to_wechatmoments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(SharingShopActivity2.this).asBitmap()  //Asbitmap 强制Gilde加载静态图片
                        .load(qrcode)
                        .into(new SimpleTarget<Bitmap>() {
                            // 获得图片后会回调这个方法
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // 使用获得到的图片来做分享操作
                                popupWindow.dismiss();
                                WxShareUtils.shareWXSceneTimeline(SharingShopActivity2.this, resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                popupWindow.dismiss();
                                Toast.makeText(SharingShopActivity2.this, "获取二维码失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();//这里是隐藏
            lighton();
        }
        // Anchored to the activity's root layout at bottom centre with no offset. The slide-in
        // animation starts on the content view once it is showing.
        popupWindow.showAtLocation((View) findViewById(R.id.share_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(anim);
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        // Progress is closed before the URL check, so it closes for any response delivered here.
        prgProccessor.sendEmptyMessage(CLOSE_FLG);
        if (reqUrl.equals("http://api.example/any/rest/farmer/getShopQrCode")){
            OrdShopInfoResult result = JsonParseTools.fromJsonObject(data, OrdShopInfoResult.class);
            if (result!=null){
                // A status of 2000 takes the data path. Any other status shows the server's
                // message in a dialog.
                if (result.getStatus().getStatus()==2000){
                    if (result.getData()!=null) {
                        user_invitation_code.setText(result.getData().getInvitationCode());
                        // The URL is stored so the share handlers can load it; the display load
                        // below trims surrounding whitespace first.
                        qrcode = result.getData().getQrcode();
                        Glide.with(this).load(qrcode.trim()).into(sharing_shop_qrcode);
                    }else {
                        // A success status with null data shows the no-shop message, and qrcode
                        // keeps its previous value.
                        show2Dialog("抱歉您还没有店铺");
                    }
                }else {
                    show2Dialog(result.getStatus().getMessage());
                }
            }
        }
    }
    
}
