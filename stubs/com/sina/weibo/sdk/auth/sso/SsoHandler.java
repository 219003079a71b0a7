package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler (Sina Weibo SDK). There is no Weibo app or
 * account here: authorize keeps the request (lastAuthInfo) and answers at once through the
 * listener, with onComplete(grantedValues) when a grant has been set, else onCancel, as when the
 * user closes the authorization page.
 */
public class SsoHandler {

    /** Request code of the SSO activity whose result authorizeCallBack reads. */
    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    /** The AuthInfo of the last authorization asked for, or null. */
    public static AuthInfo lastAuthInfo;
    /**
     * The token values the user grants (access_token, uid, expires_in...); null means the user
     * cancels.
     */
    public static Bundle grantedValues;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        lastAuthInfo = authInfo;
        if (grantedValues != null) {
            listener.onComplete(new Bundle(grantedValues));
        } else {
            listener.onCancel();
        }
    }

    /**
     * Reads the result of the SSO activity, as the app's onActivityResult hands it on.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onCancel();
        }
    }
}
