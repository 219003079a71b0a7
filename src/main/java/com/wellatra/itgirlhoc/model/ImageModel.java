/*
 * Serializable image record from the server; each getter returns its field.
 */
package com.wellatra.itgirlhoc.model;

import java.io.Serializable;

/**
 * 图片（服务器返回的媒体信息）
 * <br>
 */
public class ImageModel implements Serializable {
    /**
     * Fields are public and also have getters; width and height are boxed, so they are null when
     * the server leaves them out.
     */
    public long mediaId;//媒体ID
    public String url;//图片地址
    public Integer width;//宽
    public Integer height;//高

    /**
     * mediaId is primitive, so a missing id reads as 0, never null.
     */
    public long getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
