/*
 * Bean for one followed tag. It holds the TagInfo itself, a mark count, and an idx with a
 * lastUpdateTime string. MyCollectHeaderView reads getTag().getTagId() when the tag's item is
 * clicked.
 */
package com.wellatra.itgirlhoc.ui.my.model;

import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;

public class MyFollowTagInfo {

    private int markCount;
    private int idx;

    private TagInfo tag;
    private String lastUpdateTime;

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public TagInfo getTag() {
        return tag;
    }

    public void setTag(TagInfo tag) {
        this.tag = tag;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
