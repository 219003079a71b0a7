package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for com.sina.weibo.sdk.api.share.BaseResponse (Sina Weibo SDK): Weibo's answer to a
 * share; errCode 0 done, 1 cancelled, 2 failed.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
