/*
 * Immutable message carrying a tag id and its new follow state, which BaseFollowWidget posts on
 * the application bus after a follow request gets a response.
 */
package com.wellatra.itgirlhoc.ui.tag.event;

public class FollowChangeEvent {
    private boolean followed;
    private String tagId;

    public FollowChangeEvent(String tagId, boolean follow) {
        this.followed = follow;
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }

    public boolean isFollowed() {
        return followed;
    }

}
