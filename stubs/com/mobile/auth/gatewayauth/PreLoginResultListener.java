// Stand-in for the one-tap login SDK: tells how PhoneNumberAuthHelper.accelerateLoginPage went.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
