/*
 * Built with both values at once, but the public fields stay reassignable.
 */
package com.wellatra.itgirlhoc.event;

/**
 * 频道切换
 */
public class ChannelChangeEvent {
    public int position;//切换到的位置
    public boolean isRecommend;//是否为推荐频道

    public ChannelChangeEvent(int position, boolean isRecommend) {
        this.position = position;
        this.isRecommend = isRecommend;
    }
}
