// Stand-in for the SMS verification code SDK: the result of SmsAuthHelper.sendVerifyCode.
package com.nirvana.prd.sms.auth;

public class VerifyCodeRet {
    private final String code;
    private final String smsVerifyToken;

    VerifyCodeRet(String code, String smsVerifyToken) {
        this.code = code;
        this.smsVerifyToken = smsVerifyToken;
    }

    public String getCode() {
        return code;
    }

    public String getSmsVerifyToken() {
        return smsVerifyToken;
    }

    @Override
    public String toString() {
        return "code=" + code + ", smsVerifyToken=" + smsVerifyToken;
    }
}
