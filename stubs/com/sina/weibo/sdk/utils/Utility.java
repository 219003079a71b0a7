package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for com.sina.weibo.sdk.utils.Utility (Sina Weibo SDK).
 */
public class Utility {
    /** A new unique identifier for a shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
