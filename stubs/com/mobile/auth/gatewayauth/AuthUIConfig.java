// Stand-in for the one-tap login SDK's auth page config: PhoneNumberAuthHelper's plain page shows
// the background, the dialog size and the login button; the other settings are taken and not shown.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    String pageBackgroundPath;
    int dialogWidth;
    int dialogHeight;
    String logBtnText;
    String logBtnBackgroundPath;
    int logBtnWidth;
    int logBtnHeight;
    int logBtnOffsetY;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setPageBackgroundPath(String path) { config.pageBackgroundPath = path; return this; }
        public Builder setDialogWidth(int dp) { config.dialogWidth = dp; return this; }
        public Builder setDialogHeight(int dp) { config.dialogHeight = dp; return this; }
        public Builder setLogBtnText(String text) { config.logBtnText = text; return this; }
        public Builder setLogBtnBackgroundPath(String path) { config.logBtnBackgroundPath = path; return this; }
        public Builder setLogBtnWidth(int dp) { config.logBtnWidth = dp; return this; }
        public Builder setLogBtnHeight(int dp) { config.logBtnHeight = dp; return this; }
        public Builder setLogBtnOffsetY(int dp) { config.logBtnOffsetY = dp; return this; }

        public Builder setDialogBottom(boolean bottom) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyOffsetY_B(int dp) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavReturnHidden(boolean hidden) { return this; }
        public Builder setCheckboxHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setNumberLayoutGravity(int gravity) { return this; }
        public Builder setNumberSizeDp(int dp) { return this; }
        public Builder setNumFieldOffsetY(int dp) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setLogBtnTextSizeDp(int dp) { return this; }
        public Builder setLogBtnLayoutGravity(int gravity) { return this; }
        public Builder setAuthPageActIn(String enterAnim, String exitAnim) { return this; }
        public Builder setAuthPageActOut(String enterAnim, String exitAnim) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public Builder setProtocolGravity(int gravity) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }

        public AuthUIConfig create() {
            return config;
        }
    }
}
