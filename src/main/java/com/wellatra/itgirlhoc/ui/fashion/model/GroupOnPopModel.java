/*
 * Plain data holder pairing an ad id with a showTime value.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

public class GroupOnPopModel {
    /**
     * 广告id
     */
    public long aId;

    public long showTime;
}
