package com.unity3d.player.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.unity3d.player.AppUtils;

/**
 * 描述: 授权页UI配置的基类，子类按 init 的 type 区分
 */
public abstract class BaseUIConfig {
    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * 3: 横屏弹窗模式 (DialogLandConfig). Other types have no config here.
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        switch (type) {
            case 3:
                return new DialogLandConfig(activity, authHelper);
            default:
                return null;
        }
    }

    public abstract void configAuthPage();

    public void onResume() {
    }

    /**
     * Screen size in dp. For a landscape orientation the longer side is the width; BEHIND takes
     * the activity's own requested orientation.
     */
    protected void updateScreenSize(int authPageScreenOrientation) {
        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            authPageScreenOrientation = mActivity.getRequestedOrientation();
        }
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int widthDp = AppUtils.px2dp(mContext, metrics.widthPixels);
        int heightDp = AppUtils.px2dp(mContext, metrics.heightPixels);
        switch (authPageScreenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                mScreenWidthDp = Math.max(widthDp, heightDp);
                mScreenHeightDp = Math.min(widthDp, heightDp);
                break;
            default:
                mScreenWidthDp = widthDp;
                mScreenHeightDp = heightDp;
        }
    }
}
