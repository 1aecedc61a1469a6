/*
 * Wraps the Tencent QQ SDK in static methods that share one Tencent instance, the host activity, a
 * callback and three listeners for login, share and channel requests. APPID must be set and init
 * called first, because every other method reads the fields that init fills. Login and share calls
 * hand a listener to the SDK, and when results come back through the activity, onActivityResult
 * routes each one by request code to the matching listener. handlerCode and handlerAuthFail pack
 * results into JSON tagged with platform "qq" and pass them to the callback given to init.
 */
package com.unity3d.player.openSDK.sdkHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.unity3d.player.openSDK.BaseUIListener;
import com.unity3d.player.openSDK.ICallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class QQAPiHandler {
    /**
     * Must be assigned before init; while it is null, init does nothing and every static field
     * stays unset.
     */
    public static String APPID = null;
    /**
     * Set by init; Tencent.createInstance returning null is only logged, so later calls can still
     * meet a null instance.
     */
    public static Tencent mTencent;
    private static Activity activity;
    private static ICallBack callBack;
    /**
     * Each listener is created once in init and reused for both the outgoing SDK call and the
     * result that onActivityResult hands back for its request codes.
     */
    private static IUiListener loginListener;
    private static IUiListener shareApiListener;
    private static IUiListener commonChannelApiListener;


    /**
     * 初始化
     */
    public static void init(Activity _activity, ICallBack cb) {
        // With a null APPID or activity nothing at all is assigned, including callBack, so later
        // calls find null fields.
        if (APPID != null && _activity != null) {
            mTencent = Tencent.createInstance(APPID, _activity.getApplicationContext(), "com.quweiyou.house.fileprovider");
            if (mTencent == null) {
                Log.e("QQAPiHandler", "Tencent instance create fail!");
            }
            activity = _activity;
            callBack = cb;
            // Listeners get the application context, while the activity itself is kept for login
            // and share calls that need an Activity.
            loginListener = new BaseUIListener(activity.getApplicationContext(), "login");
            shareApiListener = new BaseUIListener(activity.getApplicationContext(), "share");
            commonChannelApiListener = new BaseUIListener(activity.getApplicationContext(), "channel");
            Tencent.setIsPermissionGranted(true);
        }
    }

    /**
     * QQ授权
     */
    public static void reqAuth(String scope, String state) {
        // With no valid session this starts a login with fixed options (scope "all", QR code,
        // download link shown); with a valid session it logs out instead, so two calls in a row
        // log in and then log out.
        if (!mTencent.isSessionValid()) {
            Log.d("Session", "合法");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put(Constants.KEY_SCOPE, "all");
            params.put(Constants.KEY_QRCODE, true);
            params.put(Constants.KEY_ENABLE_SHOW_DOWNLOAD_URL, true);
            mTencent.login(activity, loginListener,params);
        } else {
            Log.d("Session", "非法");
            mTencent.logout(activity);
        }
    }

    /**
     * 授权成功之后得到sdk返回的code,通知上层
     */
    public static void handlerCode(String flag, String code) {
        // Builds {"platform":"qq","code":…,"appid":APPID,"flag":…} for the callback set in init.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", "qq");
            jsonObject.put("code", code);
            jsonObject.put("appid", APPID);
            jsonObject.put("flag", flag);
            callBack.CommonHandlerSuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 授权失败
     */
    public static void handlerAuthFail(String flag, int errCode) {
        // Same shape as handlerCode but carries errCode instead of code and appid, and goes to
        // CommonHanderFail.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", "qq");
            jsonObject.put("flag", flag);
            jsonObject.put("errCode", errCode);
            callBack.CommonHanderFail(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户支付
     */
    public static void StartPay(Object orderStr) {

    }


    /**
     * Only the listed request codes are forwarded, each paired with the listener of its request
     * kind; any other code is dropped, so a new kind of SDK request needs its own case here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TencentSDK", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        switch (requestCode) {
            case 10114:
                Tencent.onActivityResultData(requestCode, resultCode, data, commonChannelApiListener);
                break;
            case 10103:
            case 10104:
                Tencent.onActivityResultData(requestCode, resultCode, data, shareApiListener);
                break;
            case 11101:
            case 10102:
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
                break;
            default:
                break;
        }
    }

    /**
     * QQ分享文本
     */
    public static void shareText(String jsonStr) {
        // Scene 0 shares to QQ with the image URL as one string, plus appName and a cflag from
        // "extParams" (getIntValue gives 0 when it is missing). Any other scene, for example
        // {"scene":1}, goes to Qzone, where the single "imgUrl" is wrapped in a one-element string
        // list.
        JSONObject jsonData = JSONObject.parseObject(jsonStr);
        if (jsonData.getInteger("scene") == 0) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", jsonData.getString("title"));
            params.putString("summary", jsonData.getString("description"));
            params.putString("targetUrl", jsonData.getString("targetUrl"));
            params.putString("imageUrl", jsonData.getString("imgUrl"));
            params.putString("appName", jsonData.getString("appName"));
            params.putInt("cflag", jsonData.getIntValue("extParams"));
            mTencent.shareToQQ(activity, params, shareApiListener);
        } else {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            //标题
            params.putString("title", jsonData.getString("title"));
            //摘要
            params.putString("summary", jsonData.getString("description"));
            //这条分享消息被好友点击后的跳转URL。
            params.putString("targetUrl", jsonData.getString("targetUrl"));
            //图片链接
            ArrayList<String> imgArr = new ArrayList<>();
            imgArr.add(jsonData.getString("imgUrl"));
            params.putStringArrayList("imageUrl", imgArr);
            mTencent.shareToQzone(activity, params, shareApiListener);
        }
    }

    /**
     * QQ分享图片
     */
    public static void shareImg(String jsonStr) {
        // Only scene 0 sends anything; for any other scene the JSON is parsed and the method
        // returns without sharing.
        JSONObject jsonData = JSONObject.parseObject(jsonStr);
        int scene = jsonData.getInteger("scene");
        if (scene == 0) {
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            //分享的本地图片
            params.putString("imageLocalUrl", jsonData.getString("imgUrl"));
            params.putString("appName", jsonData.getString("appName"));
            params.putInt("cflag", jsonData.getIntValue("extParams"));
            mTencent.shareToQQ(activity, params, shareApiListener);
        }
    }

}
