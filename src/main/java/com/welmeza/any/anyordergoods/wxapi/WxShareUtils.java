/*
 * Shares to WeChat: image shares go to a chat or the timeline, and link shares take a scene number
 * from the caller. Both kinds build a WXMediaMessage with a 120 px thumbnail and go through send,
 * which registers the app, stops with a toast when WeChat is missing, and otherwise sends a
 * request tagged with a transaction string.
 */
package com.welmeza.any.anyordergoods.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：图片分享到会话/朋友圈，网页链接分享
 */
public class WxShareUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //分享图片到微信好友
    public static void shareWXSceneSession(Context context, Bitmap bitmap) {
        shareImage(context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    //分享图片到朋友圈
    public static void shareWXSceneTimeline(Context context, Bitmap bitmap) {
        shareImage(context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareImage(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // createScaledBitmap ignores aspect ratio, so a non-square image gets a stretched 120×120
        // thumbnail.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        send(context, "img", msg, scene);
    }

    //分享网页链接，scene 0 好友 1 朋友圈
    public static void shareUrl(Activity activity, String url, int scene, String title, String description, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        // A link without a thumb is sent with no thumbnail.
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        send(activity, "webpage", msg, scene);
    }

    private static void send(Context context, String type, WXMediaMessage msg, int scene) {
        // true asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        // When WeChat is absent, the request is never sent and the toast is the only sign; the
        // caller gets no result.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix joined with the millisecond clock, e.g. "webpage" followed by digits,
        // tells requests apart and shows their kind.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
