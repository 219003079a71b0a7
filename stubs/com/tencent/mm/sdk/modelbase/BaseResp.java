package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (WeChat SDK): WeChat's answer to a request.
 */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    /** One of the ConstantsAPI command types. */
    public abstract int getType();
}
