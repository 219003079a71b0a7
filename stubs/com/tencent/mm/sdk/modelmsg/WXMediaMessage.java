package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for com.tencent.mm.sdk.modelmsg.WXMediaMessage (WeChat SDK): the message of a share.
 */
public class WXMediaMessage {

    /** The content of a message: a web page, an image... */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    /** Thumbnail, JPEG or PNG bytes. */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
