package com.unity3d.player;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.quweiyou.house.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unity3d.player.openSDK.TencentSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login, pay, share and open on the real WeChat SDK; WeChat itself is a package installed in Robolectric. */
public class WeChatTest extends GameTestBase {
    private static final String WECHAT = "com.tencent.mm";

    private void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.PayEntry");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.installPackage(wechat);
        ComponentName launcher = new ComponentName(WECHAT, WECHAT + ".ui.LauncherUI");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);
    }

    private Bundle sentToWeChat() {
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT, sent.getComponent().getPackageName());
        return sent.getExtras();
    }

    /** WeChat's reply to an auth request, as WeChat signs it, brought to WXEntryActivity. */
    private void weChatReplies(SendAuth.Resp resp) {
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        Intent reply = new Intent(activity, WXEntryActivity.class)
                .putExtras(register.getExtras())
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Robolectric.buildActivity(WXEntryActivity.class, reply.putExtras(answer)).create();
    }

    private String writeImage() throws IOException {
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void assertThumb100x100(SendMessageToWX.Req req) {
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(100, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
    }

    @Test
    public void loginSendsAnAuthRequestAndTheReplyReachesTheGame() {
        installWeChat();
        TencentSDK.getLoginInfo("wechat", "snsapi_userinfo", "state-1");
        SendAuth.Req req = new SendAuth.Req(sentToWeChat());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("state-1", req.state);

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.code = "auth-code";
        weChatReplies(ok);
        assertEquals("wechat", successes.get(0).getString("platform"));
        assertEquals("auth-code", successes.get(0).getString("code"));
        assertEquals("wx0123456789abcdef", successes.get(0).getString("appid"));
        assertEquals("login", successes.get(0).getString("flag"));

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = -4;
        weChatReplies(denied);
        assertEquals(-4, (int) failures.get(0).getInteger("errCode"));
    }

    @Test
    public void loginWithoutWeChatShowsAToast() {
        TencentSDK.getLoginInfo("wechat", "snsapi_userinfo", "state-1");
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void payBuildsThePayRequestFromTheOrder() {
        installWeChat();
        TencentSDK.StartPay("wechat", "{\"partnerId\":\"p1\",\"prepayId\":\"wx201\",\"packageValue\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n1\",\"timeStamp\":\"1765800000\",\"sign\":\"s1\"}");
        PayReq pay = new PayReq();
        pay.fromBundle(sentToWeChat());
        assertEquals("wx0123456789abcdef", pay.appId);
        assertEquals("p1", pay.partnerId);
        assertEquals("wx201", pay.prepayId);
        assertEquals("Sign=WXPay", pay.packageValue);
        assertEquals("n1", pay.nonceStr);
        assertEquals("1765800000", pay.timeStamp);
        assertEquals("s1", pay.sign);
    }

    @Test
    public void shareTextSendsTextDescriptionAndScene() {
        installWeChat();
        TencentSDK.shareText("wechat", "{\"title\":\"hello\",\"description\":\"d\",\"scene\":1}");
        SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWeChat());
        assertEquals("hello", ((WXTextObject) req.message.mediaObject).text);
        assertEquals("d", req.message.description);
        assertEquals(1, req.scene);
    }

    @Test
    public void shareImageAndLinkSendThumbnails() throws IOException {
        installWeChat();
        String image = writeImage();
        TencentSDK.shareImage("wechat", "{\"imgUrl\":\"" + image + "\",\"scene\":0}");
        assertThumb100x100(new SendMessageToWX.Req(sentToWeChat()));

        TencentSDK.shareLink("wechat", "{\"imgUrl\":\"" + image + "\",\"targetUrl\":\"https://example.com/a\","
                + "\"title\":\"t\",\"description\":\"d\",\"scene\":0}");
        SendMessageToWX.Req link = new SendMessageToWX.Req(sentToWeChat());
        assertThumb100x100(link);
        assertEquals("https://example.com/a", ((WXWebpageObject) link.message.mediaObject).webpageUrl);
    }

    @Test
    public void openWeChatAppStartsWeChat() {
        installWeChat();
        TencentSDK.openWeChatApp();
        sentToWeChat();
    }
}
