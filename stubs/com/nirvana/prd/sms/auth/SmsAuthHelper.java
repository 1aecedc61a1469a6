// Stand-in for the SMS verification code SDK, which no registry serves: it sends no SMS. With
// tokens from the TokenUpdater, a scene code and a phone number of digits it answers success and a
// verify token made from them; otherwise a failure code. The answer comes at once.
package com.nirvana.prd.sms.auth;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SmsAuthHelper {
    private static final String CODE_SUCCESS = "600000";
    private static final String CODE_FAILED = "600011";

    private final String mSceneCode;
    private TokenUpdater mTokenUpdater;

    public SmsAuthHelper(Context context, String sceneCode) {
        mSceneCode = sceneCode;
    }

    public void setTokenUpdater(TokenUpdater tokenUpdater) {
        mTokenUpdater = tokenUpdater;
    }

    public void sendVerifyCode(int countryCode, String phoneNumber, VerifyCodeListener listener, int timeout) {
        Tokens tokens = mTokenUpdater == null ? null : mTokenUpdater.updateToken();
        if (tokens == null || TextUtils.isEmpty(tokens.getToken()) || TextUtils.isEmpty(mSceneCode)
                || phoneNumber == null || !phoneNumber.matches("\\d+")) {
            listener.onResult(new VerifyCodeRet(CODE_FAILED, null));
            return;
        }
        String seed = tokens.getToken() + mSceneCode + countryCode + phoneNumber;
        listener.onResult(new VerifyCodeRet(CODE_SUCCESS,
                UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString()));
    }
}
