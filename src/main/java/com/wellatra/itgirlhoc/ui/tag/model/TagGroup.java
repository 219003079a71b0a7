/*
 * Holds one tag group as returned from loading: two id and name pairs, a layout style and the tags
 * in it. The group is read-only through getters, and only each tag's followed flag can be changed.
 */
package com.wellatra.itgirlhoc.ui.tag.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

/**
 * 标签组（分类）及其标签
 * <br>
 * A group comes either as a classify (classifyId, classifyName) or as a tag group (tagGroupId,
 * tagGroupName); callers fall back from the first to the second. styleId picks the item layout.
 */
public class TagGroup {
    private String classifyId;
    private String classifyName;
    private String tagGroupId;
    private String tagGroupName;
    /**
     * A string, so callers compare it as text rather than as a number.
     */
    private String styleId;
    /**
     * The tags of the group in the order they were loaded.
     */
    private List<TagInfo> list;

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getTagGroupId() {
        return tagGroupId;
    }

    public String getTagGroupName() {
        return tagGroupName;
    }

    public String getStyleId() {
        return styleId;
    }

    public List<TagInfo> getList() {
        return list;
    }

    /**
     * 组内的一个标签。An inner class, so Gson creates it without an enclosing instance.
     */
    public class TagInfo {
        /**
         * A string id, unlike the long tagId used in FollowEvent, so it needs converting before it
         * can be compared with one.
         */
        private String tagId;
        private String tagName;
        private ImageModel tagImage;
        /**
         * Public, so the follow state can be toggled on the loaded tag in place.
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
