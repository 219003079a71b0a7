package com.tencent.mm.sdk.constants;

/**
 * Stand-in for com.tencent.mm.sdk.constants.ConstantsAPI command types (WeChat SDK).
 */
public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
