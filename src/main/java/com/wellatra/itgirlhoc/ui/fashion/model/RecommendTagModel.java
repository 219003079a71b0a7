/*
 * Holds a list of RecommendTag entries plus an int type; RecommendTag is a non-static inner class,
 * so each tag is created from an existing model and keeps a reference to it.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

public class RecommendTagModel {

    /**
     * Package-private and null until setTagList; the getter and setter pass the same list
     * reference through.
     */
    List<RecommendTag> tagList;
    public int type;

    public List<RecommendTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<RecommendTag> tagList) {
        this.tagList = tagList;
    }

    /**
     * Neither class here is Serializable, unlike ColumnArticleModel in this package.
     */
    public class RecommendTag{
        /**
         * The article count is text, while tagId, imageId and pageSize are Integer objects that
         * may be null; unboxing a null one to int throws NullPointerException.
         */
        private String articles;
        private Integer tagId;
        private String tagName;
        private Integer imageId;
        private Integer pageSize;
        /**
         * A public int type sits on each tag as well as on the outer model; no code here copies
         * one to the other.
         */
        public int type;
        /**
         * Public and true by default, so a new tag counts as selected until a caller clears it.
         */
        public boolean isSelected = true;
        ImageModel tagImage;
        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public Integer getImageId() {
            return imageId;
        }

        public void setImageId(Integer imageId) {
            this.imageId = imageId;
        }


        public String getArticles() {
            return articles;
        }

        public void setArticles(String articles) {
            this.articles = articles;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public ImageModel getTagImage() {
            return tagImage;
        }

        public void setTagImage(ImageModel tagImage) {
            this.tagImage = tagImage;
        }
    }



}
