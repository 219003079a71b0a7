/*
 * Ad record with getters only and no setters, so this class never changes its own values. Being
 * Serializable, it can travel in an Intent or Bundle extra.
 */
package com.wellatra.itgirlhoc.ui.ad.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.io.Serializable;

/**
 * 广告
 */
public class AdModel implements Serializable {
    private int adId;//广告ID
    private int materialId;//素材ID
    private String title;//标题
    private ImageModel media;//广告图
    private ImageModel adMedia;//"广告"角标图
    /**
     * Returned as the raw int; it is 0 when the field was never filled, which matches neither
     * listed type.
     */
    private int linkType;//链接类型，1:原生页面 2:内部链接
    private String linkValue;//链接

    public int getAdId() {
        return adId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public ImageModel getMedia() {
        return media;
    }

    public ImageModel getAdMedia() {
        return adMedia;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
