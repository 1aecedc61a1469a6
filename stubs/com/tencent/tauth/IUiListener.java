// Stand-in for the QQ Connect SDK: receives QQ's answer from Tencent.onActivityResultData.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
