package com.sina.weibo.sdk.api;

/**
 * Stand-in for com.sina.weibo.sdk.api.WeiboMultiMessage (Sina Weibo SDK): a post made of several
 * objects.
 */
public class WeiboMultiMessage {
}
