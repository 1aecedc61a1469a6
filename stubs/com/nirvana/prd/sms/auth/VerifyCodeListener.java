// Stand-in for the SMS verification code SDK: receives SmsAuthHelper.sendVerifyCode's result.
package com.nirvana.prd.sms.auth;

public interface VerifyCodeListener {
    void onResult(VerifyCodeRet ret);
}
