package com.wellatra.itgirlhoc.ui.fashion.model;

import java.util.List;

/**
 * 频道列表（服务器返回，或 assets/default_channel_list.json）
 */
public class ChannelModel {
    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }
}
