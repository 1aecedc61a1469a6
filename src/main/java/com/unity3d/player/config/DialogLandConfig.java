/*
 * Sets up the phone-number auth page as a centred dialog sized from the screen, and replaces its
 * default extra views with a switch-to-SMS image, a close image and a title. configAuthPage must
 * run before the page is shown. It clears views registered earlier, registers the three custom
 * views with their click handlers, then builds and applies the UI config. On API 26 it also turns
 * the host activity to sensor landscape and keeps the old orientation in a field, which onResume
 * puts back.
 */
package com.unity3d.player.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.unity3d.player.AppUtils;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 描述: SDK授权页横竖屏适配弹窗模式的配置
 */
public class DialogLandConfig extends BaseUIConfig {

    /**
     * Orientation the activity requested before configAuthPage changed it. It is written and read
     * only on API 26, so on other versions it stays 0 and onResume never reads it.
     */
    private int mOldScreenOrientation;

    public DialogLandConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    /**
     * Both remove calls come first so that views or XML configs registered earlier on the shared
     * helper, by this or another config, do not stay on the page.
     */
    @Override
    public void configAuthPage() {
        //移除授权页默认xml布局配置
        mAuthHelper.removeAuthRegisterXmlConfig();
        //移除授权页默认的自定义view配置
        mAuthHelper.removeAuthRegisterViewConfig();
        //Android 8.0 上单独处理屏幕方向
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // On API 26 only, the host activity itself is turned to sensor landscape and the auth page
        // gets SCREEN_ORIENTATION_BEHIND, so the page follows the activity below it instead of
        // requesting its own orientation. Other versions pass sensor landscape straight to the
        // page.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            mOldScreenOrientation = mActivity.getRequestedOrientation();
            mActivity.setRequestedOrientation(screenOrientation);
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // Refreshes the base class screen size fields for the chosen orientation; the dialog size
        // below is derived from them, so this must come first.
        updateScreenSize(screenOrientation);

        // The dialog is 48% of the screen width and 60% of its height in dp, truncated by the int
        // cast. A 731 by 411 dp screen gives 350.88 to 350 wide and 246.6 to 246 high.
        int dialogWidth = (int)(mScreenWidthDp * 0.48);
        int dialogHeight = (int)(mScreenHeightDp * 0.6);

        //通过自定义控件的形式添加切换到短信登录控件
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchBtn(115))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Closes the one-tap page before asking the host to show its code login.
                        // The cast requires mActivity to be a UnityPlayerActivity and throws
                        // ClassCastException otherwise.
                        mAuthHelper.quitLoginPage();
                        ((UnityPlayerActivity) mActivity).ChangeToCodeLogin();
                    }
                }).
                        build());

        //通过自定义控件的形式添加一个返回按钮
        mAuthHelper.addAuthRegistViewConfig("btnclose", new AuthRegisterViewConfig.Builder()
                .setView(initReturnBtn(0))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_TITLE_BAR)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Only closes the page; no host activity method is called from here.
                        mAuthHelper.quitLoginPage();
                    }
                }).
                        build());

        // The title has no click handler, so it only displays text; the 5 passed to initTitle
        // becomes its top margin in dp.
        mAuthHelper.addAuthRegistViewConfig("title", new AuthRegisterViewConfig.Builder()
                .setView(initTitle(5))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_TITLE_BAR)
                .build());

        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        // The nav bar stays visible with empty text and its own return button hidden, so the title
        // bar shows the title and close views registered above. Logo, slogan, checkbox and
        // switch-account are hidden. Pixel sizes such as 72, 353 and 127 go through AppUtils.px2dp
        // before being passed as dp. The last call passes on the orientation chosen above, which
        // is BEHIND on API 26.
        builder.setPageBackgroundPath("loginbk")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setDialogBottom(false)
                .setAppPrivacyOne("《自定义隐私协议》", "https://www.baidu.com")
                .setAppPrivacyColor(Color.GRAY, Color.RED)
                .setPrivacyOffsetY_B(20)
                .setNavHidden(false)
                .setNavText("")
                .setNavReturnHidden(true)
                .setCheckboxHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setNumberSizeDp(AppUtils.px2dp(mContext, 72F))
                .setNumFieldOffsetY(0)
                .setNumberColor(0xffa16952)
                .setLogBtnOffsetY(70)
                .setLogBtnText("一键登录")
                .setLogBtnTextSizeDp(1)
                .setLogBtnWidth(AppUtils.px2dp(mContext, 353F))
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnHeight(AppUtils.px2dp(mContext,127F))
                .setLogBtnBackgroundPath("btnlogin")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setProtocolGravity(Gravity.CENTER_VERTICAL)
                .setScreenOrientation(screenOrientation);

        //设置授权页面弹窗模式配置
        mAuthHelper.setAuthUIConfig(builder.create());
    }

    /**
     * Builds a horizontally centred TextView 50 dp tall, with actionBarHeight converted from dp as
     * its top margin. Its text size is 53 px converted to dp and then applied as sp.
     */
    private View initTitle(int actionBarHeight){
        TextView titleView = new TextView(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(mActivity, 50));
        layoutParams.setMargins(0, AppUtils.dp2px(mContext, actionBarHeight), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        titleView.setText(R.string.custom_title);
        titleView.setTextColor(0xFFC78E7B);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.px2dp(mContext, 53));
        titleView.setLayoutParams(layoutParams);
        return titleView;
    }

    //自定义切换按钮
    private ImageView initSwitchBtn(int marginTop) {
        ImageView switch_msg = new ImageView(mContext);
        // Width 249 and height 66 are raw pixels, not dp, and marginTop is also in pixels, so the
        // on-screen size depends on screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(249, 66);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        layoutParams.topMargin = marginTop;
        switch_msg.setLayoutParams(layoutParams);
        switch_msg.setBackgroundResource(R.drawable.switch_msg);
        switch_msg.setScaleType(ImageView.ScaleType.CENTER);
        return switch_msg;
    }

    //自定义返回按钮
    private ImageView initReturnBtn(int marginTop) {
        ImageView return_bg = new ImageView(mContext);
        // A 100 by 100 pixel box aligned to the parent's right edge. The drawable is set as the
        // background, which fills the box, so the CENTER scale type has no effect on it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        layoutParams.topMargin = marginTop;
        return_bg.setLayoutParams(layoutParams);
        return_bg.setBackgroundResource(R.drawable.btn_close);
        return_bg.setScaleType(ImageView.ScaleType.CENTER);
        return return_bg;
    }

    /**
       横屏弹窗的自定义切换视图
     */
    private View createLandDialogCustomSwitchView() {
        // Inflates with a throwaway RelativeLayout as parent and attachToRoot false, so the
        // layout's root attributes resolve without attaching the view. The params set next replace
        // them with full width, wrap height and vertical centring.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_switch_other, new RelativeLayout(mContext), false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Puts back the orientation saved in configAuthPage, which saves and changes it only on
     * API 26. The compare avoids a redundant request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && mOldScreenOrientation != mActivity.getRequestedOrientation()) {
            mActivity.setRequestedOrientation(mOldScreenOrientation);
        }
    }
}
