/*
 * One page of media tags: a cursor, a page size and a list of TagInfo. Apart from the public
 * followed flag and the follows setter, everything is read-only once loaded, so the follow state
 * and follower count are the only parts meant to change.
 */
package com.wellatra.itgirlhoc.ui.tag.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

/**
 * 媒体标签（一页）
 * <br>
 * timestamp is the cursor of the next page. pageSize and the counts are strings.
 */
public class MediaTagInfo {
    private String timestamp;
    /**
     * Kept as a string, so it must be parsed before any arithmetic.
     */
    private String pageSize;
    private List<TagInfo> list;

    public String getTimestamp() {
        return timestamp;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<TagInfo> getList() {
        return list;
    }

    public class TagInfo {
        private String tagId;
        private String tagName;
        private String tagDesc;
        private ImageModel tagImage;
        private String articles;//文章数
        private String follows;//关注数
        /**
         * Public, so a follow toggle can flip it directly on the loaded item.
         */
        public boolean followed;//是否已关注

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagDesc() {
            return tagDesc;
        }

        public ImageModel getTagImage() {
            return tagImage;
        }

        public String getArticles() {
            return articles;
        }

        public String getFollows() {
            return follows;
        }

        /**
         * Replaces the count text wholesale, so a caller that changes the follower count must
         * format the new number itself.
         */
        public void setFollows(String follows) {
            this.follows = follows;
        }
    }
}
