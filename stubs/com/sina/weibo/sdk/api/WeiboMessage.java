package com.sina.weibo.sdk.api;

/**
 * Stand-in for com.sina.weibo.sdk.api.WeiboMessage (Sina Weibo SDK): a post with one media object.
 */
public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
