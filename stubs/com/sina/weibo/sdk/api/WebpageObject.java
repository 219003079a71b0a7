package com.sina.weibo.sdk.api;

/**
 * Stand-in for com.sina.weibo.sdk.api.WebpageObject (Sina Weibo SDK): a link to share.
 */
public class WebpageObject extends BaseMediaObject {
    /** The text of the post when the link is shared. */
    public String defaultText;
}
