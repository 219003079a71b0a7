package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for com.sina.weibo.sdk.api.share.BaseRequest (Sina Weibo SDK): a request handed to
 * Weibo; its transaction comes back in the response.
 */
public abstract class BaseRequest {
    public String transaction;
}
