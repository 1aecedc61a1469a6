// Stand-in for the one-tap login SDK: a view that PhoneNumberAuthHelper adds to its auth page.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    View view;
    int rootViewId;
    CustomInterface customInterface;

    public static class RootViewId {
        public static final int ROOT_VIEW_ID_TITLE_BAR = 0;
        public static final int ROOT_VIEW_ID_BODY = 1;
    }

    public static class Builder {
        private final AuthRegisterViewConfig config = new AuthRegisterViewConfig();

        public Builder setView(View view) { config.view = view; return this; }
        public Builder setRootViewId(int rootViewId) { config.rootViewId = rootViewId; return this; }
        public Builder setCustomInterface(CustomInterface customInterface) { config.customInterface = customInterface; return this; }

        public AuthRegisterViewConfig build() {
            return config;
        }
    }
}
