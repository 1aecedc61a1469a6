/*
 * Wraps the one-tap phone-number auth helper and the SMS auth helper for the host activity,
 * reporting results back to the activity as strings. sdkInit must run first. It builds the token
 * listener, gets the helper singleton with it, sets the secret, applies the UI config and starts a
 * pre-fetch. Later calls such as getLoginToken, CheckEnvAvailable and quitLoginPage use that
 * helper, and the listener turns known result codes into support, arouse, a token or fail. The SMS
 * path needs initSmsAuthHelper before sendVerifyCode, and it gets refreshed tokens from the
 * activity when the helper asks.
 */
package com.unity3d.player.openSDK;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.nirvana.prd.sms.auth.SmsAuthHelper;
import com.nirvana.prd.sms.auth.TokenUpdater;
import com.nirvana.prd.sms.auth.Tokens;
import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.config.BaseUIConfig;

public class PhoneNumSDK {

    /**
     * Also serves as the SMS helper's token updater, which is why initSmsAuthHelper registers this
     * instance.
     */
    public static class PhoneNum implements TokenUpdater {
        private UnityPlayerActivity mainActivity;
        // 日志标签
        private final String TAG = UnityPlayerActivity.class.getSimpleName();
        // 初始化sdk
        private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
        // 初始化UI
        private BaseUIConfig mUIConfig;
        // 页面跳转传值
        private TextView mTvResult;
        // 初始化判断是否环境检查成功回调监听器
        private TokenResultListener mTokenResultListener;
        // 进度框
        private ProgressDialog mProgressDialog;

        private SmsAuthHelper mSmsAuthHelper;

        /**
         * 构造函数
         *
         * @param activity
         */
        public PhoneNum(UnityPlayerActivity activity) {
            mainActivity = activity;
        }

        public void sdkInit(String secretInfo) {
            //开始初始化sdk
            mTokenResultListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {


                    // Each payload carries one code, so at most one of the separate ifs below
                    // matches. Parse errors are only printed, and nothing reaches the activity.
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(s);
                        if ("600024".equals(tokenRet.getCode())) { // 单项能力，检测当前运营商网络环境是否支持认证
                            //"终端支持号码认证"
                            accelerateLoginPage(3000); // 可以选择加速拉起授权页
                            // After starting a pre-fetch with a 3000 timeout, the activity is told
                            // "support".
                            getResultWithToken("support");
                        }
                        if ("600001".equals(tokenRet.getCode())) { // getLoginToken 拉起授权页成功
                            Log.i("TAG", "唤起授权页成功：" + s);
                            getResultWithToken("arouse");
                        }
                        if ("600000".equals(tokenRet.getCode())) {//获取token成功
                            Log.i("TAG", "获取token成功：" + tokenRet.getCode());

                            // The page is closed, the token is passed on and the listener is
                            // detached, so later results no longer reach this listener.
                            mPhoneNumberAuthHelper.quitLoginPage();
                            getResultWithToken(tokenRet.getToken());
                            mPhoneNumberAuthHelper.setAuthListener(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTokenFailed(String s) {
                    Log.e(TAG, "获取token失败：" + s);
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(s);
                        // Every failure code except 700000 reports "fail" to the activity. That
                        // one code, like a parse error, sends nothing.
                        if (!"700000".equals(tokenRet.getCode())) {
                            getResultWithToken("fail");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after any failure, even a parse error, so a single failure also
                    // detaches the listener.
                    mPhoneNumberAuthHelper.setAuthListener(null);

                }
            };

            //sdk单例初始化，传入 TokenResultListener 回调监听
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mainActivity, mTokenResultListener);
            //开启日志
            mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
            //设置SDK秘钥信息
            mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
            //UI配置项
            mUIConfig = BaseUIConfig.init(3, mainActivity, mPhoneNumberAuthHelper);
            // 配置自定义控件、授权页面UI等
            mUIConfig.configAuthPage();
            // Pre-fetch with a 5000 timeout straight after setup; its result is only logged.
            accelerateLoginPage(5000);// 可以选择加速拉起授权页
        }

        public BaseUIConfig getUIConfig() {
            return mUIConfig;
        }

        public void getLoginToken(int timeOut) {
            // The outcome arrives through the listener set in sdkInit, not as a return value.
            mPhoneNumberAuthHelper.getLoginToken(mainActivity, timeOut);
        }

        public void getResultWithToken(String token) {//获取token成功返回值
            mainActivity.getResultWithToken(token);
        }

        public void CheckEnvAvailable(int type) {
            mPhoneNumberAuthHelper.checkEnvAvailable(type);
        }

        public void quitLoginPage() {
            mPhoneNumberAuthHelper.quitLoginPage();
        }

        public void accelerateLoginPage(int timeOut) {
            mPhoneNumberAuthHelper.accelerateLoginPage(timeOut, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String vendor) {
                    Log.e(TAG, "预取号成功: " + vendor);
                }

                @Override
                public void onTokenFailed(String vendor, String ret) {
                    Log.e(TAG, "预取号失败：" + ", " + ret);
                }
            });
        }
        /**
         * Must run before sendVerifyCode, which otherwise dereferences a null helper.
         */
        public void initSmsAuthHelper(String sCode){
            mSmsAuthHelper = new SmsAuthHelper(mainActivity, sCode);
            mSmsAuthHelper.setTokenUpdater(this);
        }
        /**
         * Called by the SMS helper when it needs fresh tokens; each call fetches them from the
         * activity.
         */
        @Override
        public Tokens updateToken() {
            Log.e(TAG, "获取到更新的Token");
            return mainActivity.getUpdateToken();
        }

        public void sendVerifyCode(int countryCode,String phoneNumber) {
            //短信发送接口回调
            mSmsAuthHelper.sendVerifyCode(countryCode, phoneNumber, ret -> {
                Log.e("xxffc","Ret:"+ret.toString());
                // Code 600000 passes the SMS verify token to the activity. Any other code passes
                // an empty string, which is how the activity learns the send failed.
                if("600000".equals(ret.getCode()))
                {
                    // 发送成功，得到 sms verify token
                    mainActivity.SendVerifyCodeResult(ret.getSmsVerifyToken());
                }else {
                    mainActivity.SendVerifyCodeResult("");
                }

            }, 5000);
        }
    }



}
