/*
 * Wraps the WeChat open SDK in static methods that share one IWXAPI, the host activity and a
 * callback, all set by regToWx once APPID is assigned. Auth and pay first check that the app is
 * installed and otherwise show a toast. The share methods build a message from JSON fields
 * ("title", "description", "imgUrl", "targetUrl", "scene") and send it without that check.
 * handlerCode and handlerAuthFail report results to the callback as JSON tagged with platform
 * "wechat".
 */
package com.unity3d.player.openSDK.sdkHandler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.openSDK.ICallBack;

import java.io.ByteArrayOutputStream;

public class WXAPiHandler {
    /**
     * Must be set before regToWx; it is also copied into every PayReq and into the success JSON.
     */
    public static String APPID = null;
    public static IWXAPI wxapi;
    private static Activity activity;
    private static ICallBack callBack;


    /**
     * 初始化
     */
    public static void regToWx(Activity _activity, ICallBack cb) {
        if (APPID != null && _activity != null) {
            // The false argument is the SDK's checkSignature flag; registerApp then registers the
            // same APPID.
            wxapi = WXAPIFactory.createWXAPI(_activity.getApplicationContext(), APPID, false);
            wxapi.registerApp(APPID);
            activity = _activity;
            callBack = cb;
        }
    }

    /**
     * 微信授权
     */
    public static void reqAuth(String scope, String state) {
        // A null wxapi, meaning regToWx did not run, shows the same "not installed" toast as a
        // missing app.
        if (wxapi != null && wxapi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = scope;
            req.state = state;
            wxapi.sendReq(req);
        } else {
            Toast.makeText(activity, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 授权成功之后得到sdk返回的code,通知上层
     */
    public static void handlerCode(String flag, String code) {
        // Same JSON shape as the QQ handler's, but with platform "wechat".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("platform", "wechat");
        jsonObject.put("code", code);
        jsonObject.put("appid", APPID);
        jsonObject.put("flag", flag);
        callBack.CommonHandlerSuccess(jsonObject);
    }

    /**
     * 授权失败
     */
    public static void handlerAuthFail(String flag, int errCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("platform", "wechat");
        jsonObject.put("flag", flag);
        jsonObject.put("errCode", errCode);
        callBack.CommonHanderFail(jsonObject);
    }

    /**
     * 用户支付
     */
    public static void StartPay(String orderStr) {
        // Order fields are copied by name (partnerId, prepayId, packageValue, nonceStr, timeStamp,
        // sign), while appId comes from APPID and not from the order.
        JSONObject jsonOrder = JSONObject.parseObject(orderStr);
        if (wxapi != null && wxapi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = APPID;
            request.partnerId = jsonOrder.getString("partnerId");
            request.prepayId = jsonOrder.getString("prepayId");
            request.packageValue = jsonOrder.getString("packageValue");
            request.nonceStr = jsonOrder.getString("nonceStr");
            request.timeStamp = jsonOrder.getString("timeStamp");
            request.sign = jsonOrder.getString("sign");
            wxapi.sendReq(request);
        } else {
            Toast.makeText(activity, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the SDK result directly and needs regToWx to have set wxapi.
     */
    public static Boolean openWXApp() {
        return wxapi.openWXApp();
    }

    /**
     * 微信分享文本
     */
    public static void shareText(String jsonStr) {
        JSONObject jsonData = JSONObject.parseObject(jsonStr);

        WXTextObject textObject = new WXTextObject();
        // The "title" field becomes the message text; "scene" is passed straight through as the
        // SDK scene value.
        textObject.text = jsonData.getString("title");
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = jsonData.getString("description");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = jsonData.getInteger("scene");
        req.transaction = "text";
        wxapi.sendReq(req);
    }

    /**
     * 微信分享图片
     */
    public static void shareImg(String jsonStr) {
        JSONObject jsonData = JSONObject.parseObject(jsonStr);
        // "imgUrl" is a local file path that is decoded into a full bitmap for the image object. A
        // 100x100 copy compressed to PNG becomes thumbData, so a 1080x1920 picture yields a
        // 100x100 thumbnail whose aspect ratio is not kept.
        Bitmap bit = BitmapFactory.decodeFile(jsonData.getString("imgUrl"));
        WXImageObject imageObject = new WXImageObject(bit);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumb_bit = Bitmap.createScaledBitmap(bit, 100, 100, true);
        // The original bitmap is recycled right after scaling, so nothing later in this method may
        // read bit.
        bit.recycle();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb_bit.compress(Bitmap.CompressFormat.PNG, 10, baos);
        msg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = jsonData.getInteger("scene");
        req.transaction = "img";
        wxapi.sendReq(req);
    }


    /**
     * 微信分享链接
     */
    public static void shareCard(String jsonStr) {
        JSONObject jsonData = JSONObject.parseObject(jsonStr);
        // The same thumbnail steps as shareImg, but here the full bitmap is used only to make the
        // thumbnail.
        Bitmap bit = BitmapFactory.decodeFile(jsonData.getString("imgUrl"));
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = jsonData.getString("targetUrl");
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = jsonData.getString("title");
        msg.description = jsonData.getString("description");

        Bitmap thumb_bit = Bitmap.createScaledBitmap(bit, 100, 100, true);
        bit.recycle();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb_bit.compress(Bitmap.CompressFormat.PNG, 10, baos);
        msg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = jsonData.getInteger("scene");
        // Each share type sets its own transaction label: "text", "img" or "webpage".
        req.transaction = "webpage";
        wxapi.sendReq(req);
    }
}
