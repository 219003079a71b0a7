package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for com.tencent.mm.sdk.openapi.IWXAPIEventHandler (WeChat SDK): receives what WeChat
 * sends back to the app's wxapi.WXEntryActivity.
 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
