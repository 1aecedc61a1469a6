/*
 * Passes the results of a QQ SDK UI request on to QQAPiHandler, tagged with the scope given at
 * construction. Once cancel() has been called, every later callback is ignored.
 */
package com.unity3d.player.openSDK;

import android.content.Context;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;
import com.unity3d.player.openSDK.sdkHandler.QQAPiHandler;

import org.json.JSONObject;

public class BaseUIListener extends DefaultUiListener {
    private static final int ON_COMPLETE = 0;
    private static final int ON_ERROR = 1;
    private static final int ON_CANCEL = 2;


    private Context mContext;

    /**
     * Set by cancel and never cleared, so a cancelled listener stays silent from then on; the next
     * request needs a new listener.
     */
    private boolean mIsCanceled;


    public void cancel() {
        mIsCanceled = true;
    }

    /**
     * Null when the one-argument constructor is used, and then passed on to the handler as null.
     */
    private String mScope;

    public BaseUIListener(Context c) {
        mContext = c;
    }


    public BaseUIListener(Context c, String scope) {
        mContext = c;
        mScope = scope;
    }

    @Override
    public void onComplete(Object response) {
        if (mIsCanceled) {
            return;
        }

        // Assumes the response is an org.json JSONObject; any other type throws
        // ClassCastException.
        JSONObject jsonResponse = (JSONObject) response;
        QQAPiHandler.handlerCode(mScope, jsonResponse.toString());
    }

    @Override
    public void onError(UiError e) {
        if (mIsCanceled) {
            return;
        }
        Log.i("BaseUIListener_onError", e.errorDetail);
        QQAPiHandler.handlerAuthFail(mScope,e.errorCode);
    }

    @Override
    public void onCancel() {
        if (mIsCanceled) {
            return;
        }
        Log.i("BaseUIListener_onCancel", "onCancel");
        // A user cancel is reported through the failure path with code -2 rather than an SDK error
        // code.
        QQAPiHandler.handlerAuthFail(mScope, -2);
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
