/*
 * Holds a single RecommendTagModel.RecommendTag, read and replaced through a plain getter and
 * setter.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

public class RecommendNewTagModel {
    private RecommendTagModel.RecommendTag tag;

    public RecommendTagModel.RecommendTag getTag() {
        return tag;
    }

    public void setTag(RecommendTagModel.RecommendTag tag) {
        this.tag = tag;
    }
}
