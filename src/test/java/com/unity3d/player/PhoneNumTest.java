package com.unity3d.player;

import android.app.Dialog;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nirvana.prd.sms.auth.Tokens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-tap login and SMS code, through the activity's PhoneNum as the game calls it. */
public class PhoneNumTest extends GameTestBase {

    @Before
    public void initSdk() {
        activity.phoneNum.sdkInit("secret");
    }

    private Dialog showPage() {
        activity.phoneNum.getLoginToken(5000);
        return ShadowDialog.getLatestDialog();
    }

    /** 0: the page's title bar (close button, title), 1: its body (number, login button, switch button). */
    private static ViewGroup part(Dialog page, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(index);
    }

    @Test
    public void loginButtonGivesTheTokenAndClosesThePage() {
        Dialog page = showPage();
        assertEquals(Collections.singletonList("getResultWithToken(arouse)"), gameMessages());
        assertEquals(2, part(page, 0).getChildCount());
        assertEquals(3, part(page, 1).getChildCount());
        assertEquals(activity.getString(R.string.custom_title), ((TextView) part(page, 0).getChildAt(1)).getText());

        part(page, 1).getChildAt(1).performClick();
        assertFalse(page.isShowing());
        String token = gameMessages().get(1);
        assertTrue(token, token.matches("getResultWithToken\\([0-9a-f-]{36}\\)"));
    }

    @Test
    public void envCheckSendsSupport() {
        activity.phoneNum.CheckEnvAvailable(2);
        assertEquals(Collections.singletonList("getResultWithToken(support)"), gameMessages());
    }

    @Test
    public void noNumberSendsFail() {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number(null);
        activity.phoneNum.getLoginToken(5000);
        assertEquals(Collections.singletonList("getResultWithToken(fail)"), gameMessages());
    }

    @Test
    public void backingOutSendsNothing() {
        showPage().cancel();
        assertEquals(Collections.singletonList("getResultWithToken(arouse)"), gameMessages());
    }

    @Test
    public void switchButtonClosesThePageForCodeLogin() {
        Dialog page = showPage();
        part(page, 1).getChildAt(2).performClick();
        assertFalse(page.isShowing());
        assertEquals("ChangeToCodeLogin()", gameMessages().get(1));
    }

    @Test
    public void closeButtonClosesThePage() {
        Dialog page = showPage();
        part(page, 0).getChildAt(0).performClick();
        assertFalse(page.isShowing());
        assertEquals(1, gameMessages().size());
    }

    @Test
    public void verifyCodeGoesToTheGame() {
        activity.setUpdateToken(new Tokens("sts-token"));
        activity.phoneNum.initSmsAuthHelper("scene-1");
        activity.phoneNum.sendVerifyCode(86, "13800138000");
        activity.phoneNum.sendVerifyCode(86, "");
        activity.setUpdateToken(null);
        activity.phoneNum.sendVerifyCode(86, "13800138000");
        assertTrue(gameMessages().get(0).matches("SendVerifyCodeResult\\([0-9a-f-]{36}\\)"));
        assertEquals(Arrays.asList("SendVerifyCodeResult()", "SendVerifyCodeResult()"), gameMessages().subList(1, 3));
    }
}
