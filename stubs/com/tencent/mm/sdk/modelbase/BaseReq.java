package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (WeChat SDK): a request the app hands to
 * WeChat.
 */
public abstract class BaseReq {
    /** Identifies the request; WeChat's response carries it back. */
    public String transaction;

    /** One of the ConstantsAPI command types. */
    public abstract int getType();
}
