package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for com.sina.weibo.sdk.api.share.IWeiboHandler (Sina Weibo SDK).
 */
public interface IWeiboHandler {
    /** Receives Weibo's answer to a share. */
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
