package com.sina.weibo.sdk.exception;

/**
 * Stand-in for com.sina.weibo.sdk.exception.WeiboException (Sina Weibo SDK).
 */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
