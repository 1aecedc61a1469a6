package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nirvana.prd.sms.auth.Tokens;
import com.unity3d.player.config.BaseUIConfig;
import com.unity3d.player.openSDK.PhoneNumSDK;
import com.unity3d.player.openSDK.TencentSDK;

/**
 * The game's activity. Results for the game go to GAME_OBJECT through UnityPlayer.UnitySendMessage,
 * with the method's own name.
 */
public class UnityPlayerActivity extends Activity {
    // 游戏里接收消息的对象名
    public static final String GAME_OBJECT = "PlatformSDK";

    // 游戏通过它调用一键登录和短信验证码
    public PhoneNumSDK.PhoneNum phoneNum;

    private Tokens mUpdateToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNum = new PhoneNumSDK.PhoneNum(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseUIConfig uiConfig = phoneNum.getUIConfig();
        if (uiConfig != null) {
            uiConfig.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TencentSDK.onActivityResult(requestCode, resultCode, data);
    }

    public void getResultWithToken(String token) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "getResultWithToken", token);
    }

    public void SendVerifyCodeResult(String smsToken) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "SendVerifyCodeResult", smsToken);
    }

    public void ChangeToCodeLogin() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "ChangeToCodeLogin", "");
    }

    // 游戏提供短信SDK所需的Token
    public void setUpdateToken(Tokens tokens) {
        mUpdateToken = tokens;
    }

    public Tokens getUpdateToken() {
        return mUpdateToken;
    }
}
