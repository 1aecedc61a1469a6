// Stand-in for the SMS verification code SDK: the token that the game hands in for SmsAuthHelper.
package com.nirvana.prd.sms.auth;

public class Tokens {
    private final String token;

    public Tokens(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
