/*
 * Holds one letter group of star or brand tags. TagInfo extends BasePinyinComparatorEntity so tags
 * can be sorted by letter across groups. The group letter can be changed through setCategory, and
 * on each tag the follow flag and the follower count can be changed.
 */
package com.wellatra.itgirlhoc.ui.tag.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;

/**
 * 明星/品牌标签：按首字母分好的一组
 * <br>
 * category is the group's letter; callers put "#" when it is empty and copy it into each tag's
 * sort letters. Counts are strings.
 */
public class StarTagInfo {
    private String category;
    private List<TagInfo> list;

    public String getCategory() {
        return category;
    }

    /**
     * The only way to change the group letter after loading, which is what lets callers replace an
     * empty one.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public List<TagInfo> getList() {
        return list;
    }

    /**
     * The sort letters used for ordering live in BasePinyinComparatorEntity, not in this class, so
     * callers set them through the base class.
     */
    public class TagInfo extends BasePinyinComparatorEntity {
        private String tagId;
        private String tagName;
        private String tagDesc;
        private ImageModel tagImage;
        private String articles;//文章数
        private String follows;//关注数
        /**
         * Public and mutable, so the list can reflect a follow change without reloading.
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
         * Takes the whole count as text, so any new number has to be formatted by the caller.
         */
        public void setFollows(String follows) {
            this.follows = follows;
        }
    }
}
