// Stand-in for the one-tap login SDK: called when a registered view on the auth page is tapped.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
