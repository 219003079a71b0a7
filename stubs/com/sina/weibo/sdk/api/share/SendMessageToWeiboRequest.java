package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/**
 * Stand-in for com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest (Sina Weibo SDK).
 */
public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
