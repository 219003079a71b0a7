package com.wellatra.itgirlhoc.ui.fashion.model;

/**
 * 文章详情里的标签
 */
public class ArticleTag {
    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
