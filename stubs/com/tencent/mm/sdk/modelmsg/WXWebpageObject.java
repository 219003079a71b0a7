package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject (WeChat SDK): a link to share.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
