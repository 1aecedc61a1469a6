// Stand-in for the QQ Connect SDK, which no registry serves. Login and shares start the QQ app
// (package com.tencent.mobileqq) for a result; QQ's answer comes back through the activity's
// onActivityResult to onActivityResultData: extra "response" (JSON) completes, "error_code"
// (with "error_msg", "error_detail") is an error, anything else a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    // the instance whose session a completed login opens
    private static Tencent sInstance;

    private final String mAppId;
    private boolean mSessionValid;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        sInstance = new Tencent(appId);
        return sInstance;
    }

    public static void setIsPermissionGranted(boolean granted) {
        // this stand-in reads nothing from the device, so the grant changes nothing
    }

    public boolean isSessionValid() {
        return mSessionValid;
    }

    public void login(Activity activity, IUiListener listener, HashMap<String, Object> params) {
        Intent intent = toQQ("login");
        for (Map.Entry<String, Object> param : params.entrySet()) {
            intent.putExtra(param.getKey(), (Serializable) param.getValue());
        }
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void logout(Context context) {
        mSessionValid = false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(toQQ("shareToQQ").putExtras(params), REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(toQQ("shareToQzone").putExtras(params), REQUEST_QZONE_SHARE);
    }

    private Intent toQQ(String action) {
        return new Intent("com.tencent.qq." + action).setPackage("com.tencent.mobileqq").putExtra("appid", mAppId);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra("response");
        if (response != null) {
            JSONObject json;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", response));
                return true;
            }
            if (requestCode == REQUEST_LOGIN && sInstance != null) {
                sInstance.mSessionValid = true;
            }
            listener.onComplete(json);
        } else if (data != null && data.hasExtra("error_code")) {
            listener.onError(new UiError(data.getIntExtra("error_code", 0),
                    data.getStringExtra("error_msg"), data.getStringExtra("error_detail")));
        } else {
            listener.onCancel();
        }
        return true;
    }
}
