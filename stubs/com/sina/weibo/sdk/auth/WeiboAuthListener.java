package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for com.sina.weibo.sdk.auth.WeiboAuthListener (Sina Weibo SDK): the outcome of an
 * authorization; onComplete gets the token values (access_token, uid, expires_in, refresh_token).
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
