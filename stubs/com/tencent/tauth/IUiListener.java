package com.tencent.tauth;

/**
 * Stand-in for com.tencent.tauth.IUiListener (QQ Connect SDK): the outcome of a QQ request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
