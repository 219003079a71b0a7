package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (WeChat SDK).
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request to WeChat. */
    boolean sendReq(BaseReq req);

    /**
     * Reads WeChat's answer out of the intent that started the app's WXEntryActivity.
     *
     * @return false if the intent carries no answer
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
