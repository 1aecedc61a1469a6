// Stand-in for the one-tap login SDK: receives PhoneNumberAuthHelper's results as JSON (TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
