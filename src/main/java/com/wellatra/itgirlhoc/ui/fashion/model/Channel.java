package com.wellatra.itgirlhoc.ui.fashion.model;

import java.io.Serializable;

/**
 * 频道
 * <br>
 * Fields are public and read directly; an id of -1 marks the placeholder entry and 0 an empty
 * one.
 */
public class Channel implements Serializable {
    public int id;//频道ID
    public String channel;//频道名称
    public String searchParam;//频道文章的查询参数
    public int pageSize;

    public String getChannel() {
        return channel;
    }

    /**
     * The id under the name the older channel list used.
     */
    public int getChannelId() {
        return id;
    }
}
