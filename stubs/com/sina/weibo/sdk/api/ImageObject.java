package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for com.sina.weibo.sdk.api.ImageObject (Sina Weibo SDK): an image to share.
 */
public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    /** Keeps the image as JPEG bytes; a null bitmap leaves it empty. */
    public final void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
