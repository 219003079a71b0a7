/*
 * Holds one page of hot tags as nested lists: the page lists HotTagItem days, and each day lists
 * HotTag entries. Every field is read through getters only, except followed.
 */
package com.wellatra.itgirlhoc.ui.tag.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

/**
 * 热门标签（一页）
 * <br>
 * date is the paging cursor of the next page; a null date means this is the last page.
 */
public class HotTagModel {
    private String date;
    private List<HotTagItem> list;

    public String getDate() {
        return date;
    }

    public List<HotTagItem> getList() {
        return list;
    }

    /**
     * 一天的热门标签
     */
    public class HotTagItem {
        /**
         * The day this group belongs to, separate from the page's paging cursor.
         */
        private String date;
        private List<HotTag> list;

        public String getDate() {
            return date;
        }

        public List<HotTag> getList() {
            return list;
        }

        public class HotTag {
            /**
             * The tag id is kept as a string here, not a number.
             */
            private String tagId;
            private String tagName;
            private ImageModel tagImage;
            /**
             * The one field callers can change after loading, so the follow state can be updated
             * in place.
             */
            public boolean followed;//是否已关注

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public ImageModel getTagImage() {
                return tagImage;
            }
        }
    }
}
