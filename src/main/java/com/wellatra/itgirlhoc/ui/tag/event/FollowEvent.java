/*
 * Carries a follow or unfollow of a tag. The two-argument constructor leaves count at 1, so it
 * describes a single tag.
 */
package com.wellatra.itgirlhoc.ui.tag.event;

/**
 * 关注/取消关注标签（博主）。批量关注时tagId是第一个，count是关注的个数。
 */
public class FollowEvent {
    public long tagId;
    public boolean followed;//true:已关注
    public int count = 1;

    public FollowEvent(long tagId, boolean followed) {
        this.tagId = tagId;
        this.followed = followed;
    }

    public FollowEvent(long tagId, boolean followed, int count) {
        this.tagId = tagId;
        this.followed = followed;
        this.count = count;
    }
}
