// Stand-in for the QQ Connect SDK: the base of the app's QQ listeners.
package com.tencent.tauth;

public abstract class DefaultUiListener implements IUiListener {
}
