package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for com.sina.weibo.sdk.auth.AuthInfo (Sina Weibo SDK): which app asks for which
 * authorization.
 */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
