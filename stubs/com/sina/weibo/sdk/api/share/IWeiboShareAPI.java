package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for com.sina.weibo.sdk.api.share.IWeiboShareAPI (Sina Weibo SDK).
 */
public interface IWeiboShareAPI {
    int getWeiboAppSupportAPI();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean registerApp();

    /** Shares through the Weibo app. */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Shares through the Weibo app, or through the web with this token when there is none. */
    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener authListener);

    /**
     * Reads Weibo's answer out of the intent that brought the sharing activity back.
     *
     * @return false if the intent carries no answer
     */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
