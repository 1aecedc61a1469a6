package com.unity3d.player;

import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.openSDK.ICallBack;
import com.unity3d.player.openSDK.TencentSDK;
import com.unity3d.player.openSDK.sdkHandler.WXAPiHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android launches UnityPlayerActivity and the game does what it does at start-up.
 * Run with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        // the device: a SIM with a line number, for the one-tap login
        ShadowTelephonyManager sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        sim.setLine1Number("13800138000");
        sim.setSimOperatorName("China Mobile");

        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        TencentSDK.init(activity, new ICallBack() {
            @Override
            public void CommonHanderFail(JSONObject errorInfo) {
                System.out.println("game <- CommonHanderFail " + errorInfo);
            }

            @Override
            public void CommonHandlerSuccess(JSONObject successInfo) {
                System.out.println("game <- CommonHandlerSuccess " + successInfo);
            }

            @Override
            public void CommonHanderDetail(JSONObject detailInfo) {
                System.out.println("game <- CommonHanderDetail " + detailInfo);
            }
        }, "wx0123456789abcdef", "1100000000");
        activity.phoneNum.sdkInit("example-secret");
        activity.phoneNum.CheckEnvAvailable(2);
        System.out.println("started " + activity.getLocalClassName() + ", WeChat installed: "
                + WXAPiHandler.wxapi.isWXAppInstalled());
    }
}
