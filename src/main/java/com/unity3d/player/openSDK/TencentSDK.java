/*
 * Static facade over the WeChat and QQ handlers. init stores the activity and the host callback,
 * sets both app ids, then registers one internal callback with each handler. Login, pay and share
 * calls pick a handler from the platform string, "wechat" or "qq", and do nothing for any other
 * value. Login results flow from the handlers through the internal callback to getUserInfoSuccess
 * or getUserInfoFail and on to the host callback, so init must run before any result arrives.
 */
package com.unity3d.player.openSDK;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.openSDK.sdkHandler.QQAPiHandler;
import com.unity3d.player.openSDK.sdkHandler.WXAPiHandler;

public class TencentSDK {
    /**
     * Host callback. It is null until init runs, and the forwarding methods below dereference it
     * without a check.
     */
    public static ICallBack callBack;
    private static Boolean isRelease = true;
    private static Activity activity;


    public static void init(Activity _activity, ICallBack _callBack, String wechatAppID, String qqAppID) {
        activity = _activity;
        callBack = _callBack;
        WXAPiHandler.APPID = wechatAppID;
        QQAPiHandler.APPID = qqAppID;

        apiInit();
    }


    public static void debug(Boolean debug) {
        // Null or false leaves release mode true; only true turns it off.
        isRelease = debug == null || !debug;
    }


    private static void apiInit() {
        // Detail results are dropped; success and failure are routed to the public static
        // forwarders.
        ICallBack thisCallBack = new ICallBack() {
            @Override
            public void CommonHanderFail(JSONObject errorInfo) {
                getUserInfoFail(errorInfo);
            }

            @Override
            public void CommonHandlerSuccess(JSONObject successInfo) {
                getUserInfoSuccess(successInfo);
            }

            @Override
            public void CommonHanderDetail(JSONObject detailInfo) {

            }
        };

        //注册到微信
        WXAPiHandler.regToWx(activity, thisCallBack);
        //初始化qq api
        QQAPiHandler.init(activity, thisCallBack);
    }

    //用户登录接口
    public static void getLoginInfo(String platform, String scope, String state) {
        // A null platform throws NullPointerException, and unknown names are ignored.
        if (platform.equals("wechat")) {
            WXAPiHandler.reqAuth(scope, state);
        } else if (platform.equals("qq")) {
            QQAPiHandler.reqAuth(scope, state);
        }
    }

    //获取微信和QQ登录成功信息
    public static void getUserInfoSuccess(JSONObject successInfo) {
        callBack.CommonHandlerSuccess(successInfo);
    }

    //获取微信和QQ登录失败后调用
    public static void getUserInfoFail(JSONObject errorInfo) {
        callBack.CommonHanderFail(errorInfo);
    }

    //支付
    public static void StartPay(String platform, String orderStr) {
        if (platform.equals("wechat")) {
            WXAPiHandler.StartPay(orderStr);
        } else if (platform.equals("qq")) {
            QQAPiHandler.StartPay(orderStr);
        }
    }

    //分享文本
    public static void shareText(String platform, String jsonStr) {
        if (platform.equals("wechat")) {
            WXAPiHandler.shareText(jsonStr);
        } else if (platform.equals("qq")) {
            QQAPiHandler.shareText(jsonStr);
        }
    }

    //分享图片
    public static void shareImage(String platform, String jsonStr) {
        if (platform.equals("wechat")) {
            WXAPiHandler.shareImg(jsonStr);
        } else if (platform.equals("qq")) {
            QQAPiHandler.shareImg(jsonStr);
        }
    }

    //分享卡片
    public static void shareLink(String platform, String jsonStr) {
        if (platform.equals("wechat")) {
            WXAPiHandler.shareCard(jsonStr);
        } else if (platform.equals("qq")) {
        }
    }

    //和QQ登录的那个回调挂钩，封装到原本的sdk里
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result, unfiltered, to the QQ handler only.
        QQAPiHandler.onActivityResult(requestCode, resultCode, data);
    }


    public static void openWeChatApp() {
        WXAPiHandler.openWXApp();
    }
}
