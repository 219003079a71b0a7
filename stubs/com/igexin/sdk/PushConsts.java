package com.igexin.sdk;

/**
 * Stand-in for com.igexin.sdk.PushConsts (Getui push SDK): the "action" values of the broadcasts
 * the SDK sends to the app's receiver.
 */
public class PushConsts {
    /** A pass-through message: extras payload (bytes), taskid, messageid. */
    public static final int GET_MSG_DATA = 10001;
    /** The client id: extra clientid. */
    public static final int GET_CLIENTID = 10002;
}
