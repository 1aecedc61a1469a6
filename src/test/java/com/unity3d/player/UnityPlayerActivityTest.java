package com.unity3d.player;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class UnityPlayerActivityTest extends GameTestBase {

    @Test
    public void startSetsUpPhoneNumAndHandsOnResults() {
        assertNotNull(activity.phoneNum);
        // a QQ login answer reaches the game through the activity's onActivityResult
        activity.onActivityResult(11101, -1, new Intent().putExtra("response", "{\"ret\":0}"));
        assertEquals("login", successes.get(0).getString("flag"));
    }

    @Test
    public void resumeKeepsTheGamesOrientation() {
        activity.phoneNum.sdkInit("secret");
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.onResume();
        // DialogLandConfig keeps and changes the orientation only on API 26
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-port")
    public void landscapeDialogTakesTheLongerSideAsWidth() {
        activity.phoneNum.sdkInit("secret");
        activity.phoneNum.getLoginToken(5000);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        WindowManager.LayoutParams size = page.getWindow().getAttributes();
        float density = activity.getResources().getDisplayMetrics().density;
        // 800x400 dp screen: 48% x 60% = 384x240 dp
        assertEquals(Math.round(384 * density), size.width);
        assertEquals(Math.round(240 * density), size.height);
    }
}
