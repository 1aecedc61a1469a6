package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.UiError;
import com.unity3d.player.openSDK.BaseUIListener;
import com.unity3d.player.openSDK.TencentSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QQ login, share and result routing; QQ answers through the activity's onActivityResult. */
public class QQTest extends GameTestBase {

    private ShadowActivity.IntentForResult startedQQ() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void qqAnswers(ShadowActivity.IntentForResult request, Intent answer) {
        shadowOf(activity).receiveResult(request.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
    }

    @Test
    public void loginSuccessReachesTheGameAndTheNextCallLogsOut() {
        TencentSDK.getLoginInfo("qq", "get_user_info", "state");
        ShadowActivity.IntentForResult login = startedQQ();
        assertEquals(11101, login.requestCode);
        assertEquals("all", login.intent.getStringExtra("scope"));
        qqAnswers(login, new Intent().putExtra("response", "{\"openid\":\"o1\"}"));

        assertEquals("qq", successes.get(0).getString("platform"));
        assertEquals("{\"openid\":\"o1\"}", successes.get(0).getString("code"));
        assertEquals("1100000000", successes.get(0).getString("appid"));
        assertEquals("login", successes.get(0).getString("flag"));

        TencentSDK.getLoginInfo("qq", "get_user_info", "state");
        assertNull(startedQQ());
        TencentSDK.getLoginInfo("qq", "get_user_info", "state");
        assertEquals(11101, startedQQ().requestCode);
    }

    @Test
    public void loginErrorAndCancelReachTheGame() {
        TencentSDK.getLoginInfo("qq", "all", "state");
        ShadowActivity.IntentForResult login = startedQQ();
        qqAnswers(login, new Intent().putExtra("error_code", 100044).putExtra("error_detail", "bad sign"));
        qqAnswers(login, null);
        assertEquals(100044, (int) failures.get(0).getInteger("errCode"));
        assertEquals(-2, (int) failures.get(1).getInteger("errCode"));
        assertEquals("login", failures.get(1).getString("flag"));
        assertTrue(successes.isEmpty());
    }

    @Test
    public void shareTextGoesToQQForScene0AndToQzoneOtherwise() {
        String text = "{\"title\":\"t\",\"description\":\"d\",\"targetUrl\":\"https://example.com\","
                + "\"imgUrl\":\"https://example.com/i.png\",\"appName\":\"house\",\"scene\":";
        TencentSDK.shareText("qq", text + "0}");
        ShadowActivity.IntentForResult toQQ = startedQQ();
        assertEquals(10103, toQQ.requestCode);
        assertEquals("d", toQQ.intent.getStringExtra("summary"));
        assertEquals("https://example.com/i.png", toQQ.intent.getStringExtra("imageUrl"));
        qqAnswers(toQQ, new Intent().putExtra("response", "{}"));
        assertEquals("share", successes.get(0).getString("flag"));

        TencentSDK.shareText("qq", text + "1}");
        ShadowActivity.IntentForResult toQzone = startedQQ();
        assertEquals(10104, toQzone.requestCode);
        assertEquals(Collections.singletonList("https://example.com/i.png"),
                toQzone.intent.getStringArrayListExtra("imageUrl"));
    }

    @Test
    public void shareImageGoesToQQForScene0Only() {
        TencentSDK.shareImage("qq", "{\"imgUrl\":\"/sdcard/shot.png\",\"appName\":\"house\",\"scene\":0}");
        ShadowActivity.IntentForResult toQQ = startedQQ();
        assertEquals(10103, toQQ.requestCode);
        assertEquals("/sdcard/shot.png", toQQ.intent.getStringExtra("imageLocalUrl"));
        TencentSDK.shareImage("qq", "{\"imgUrl\":\"/sdcard/shot.png\",\"appName\":\"house\",\"scene\":1}");
        assertNull(startedQQ());
    }

    @Test
    public void unknownRequestCodesAndCancelledListenersReachNobody() {
        activity.onActivityResult(12345, Activity.RESULT_OK, new Intent().putExtra("response", "{}"));
        BaseUIListener listener = new BaseUIListener(activity, "login");
        listener.cancel();
        listener.onComplete(new org.json.JSONObject());
        listener.onError(new UiError(1, "error", "detail"));
        listener.onCancel();
        assertTrue(successes.isEmpty());
        assertTrue(failures.isEmpty());
    }
}
