package com.unity3d.player;

import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.openSDK.ICallBack;
import com.unity3d.player.openSDK.TencentSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and the game's start-up calls, and records what the game gets. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected UnityPlayerActivity activity;
    protected final List<JSONObject> successes = new ArrayList<>();
    protected final List<JSONObject> failures = new ArrayList<>();

    @Before
    public void startGame() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setLine1Number("13800138000");
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        TencentSDK.init(activity, new ICallBack() {
            @Override
            public void CommonHanderFail(JSONObject errorInfo) {
                failures.add(errorInfo);
            }

            @Override
            public void CommonHandlerSuccess(JSONObject successInfo) {
                successes.add(successInfo);
            }

            @Override
            public void CommonHanderDetail(JSONObject detailInfo) {
            }
        }, "wx0123456789abcdef", "1100000000");
    }

    /** What the game received through UnityPlayer.UnitySendMessage, as "method(value)". */
    protected List<String> gameMessages() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream()
                .map(log -> log.msg.substring(UnityPlayerActivity.GAME_OBJECT.length() + 1))
                .collect(Collectors.toList());
    }
}
