// Stand-in for the SMS verification code SDK: SmsAuthHelper asks it for Tokens before sending.
package com.nirvana.prd.sms.auth;

public interface TokenUpdater {
    Tokens updateToken();
}
