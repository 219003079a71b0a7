/*
 * Tag record that plugs into a pinyin-sorting base class: it extends BasePinyinComparatorEntity
 * and supplies the firstChar value through overridden accessors. Apart from the Integer tagId and
 * the ImageModel tagImage, every field is held as a String, flags and counts included. The only
 * constructor sets just the name and the focus flag and leaves the rest to setters.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;

public class TagInfo extends BasePinyinComparatorEntity {
    /**
     * An Integer, so getTagId can return null; every other id here, such as classifyId, parentId
     * and tagImageId, is a String.
     */
    private Integer tagId;
    private String classifyId;
    private String tagName;
    private String tagImageId;
    private String follows;
    private String recommended;
    /**
     * isParent, isFollowed, isFashionWord and recommended are Strings, not booleans, and nothing
     * in this class interprets their values.
     */
    private String isParent;
    private String parentId;
    private String tagCoverImageId;
    private String isFollowed;
    /**
     * tagImageCover is a String while tagImage below is an ImageModel; tagCoverImageId and
     * tagImageId are further separate strings, and no code links any of them.
     */
    private String tagImageCover;
    /**
     * The "0" initializer runs before the constructor body, which then assigns its isFoucs
     * argument, so after construction the field holds whatever the caller passed, null included.
     */
    private String isFoucs = "0";
    private ImageModel tagImage;

    private String tagDesc;

    /**
     * Backs the overridden getFirstChar and setFirstChar; stays null until setFirstChar is called.
     */
    private String firstChar;

    private String articles;
    private String position;
    private String isFashionWord;
    private String hot;

    /**
     * The only constructor, so there is no no-argument form; it calls the base constructor first
     * and leaves every field except tagName and isFoucs at its default.
     */
    public TagInfo(String tagName, String isFoucs) {
        super();
        this.tagName = tagName;
        this.isFoucs = isFoucs;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getTagImageCover() {
        return tagImageCover;
    }

    public void setTagImageCover(String tagImageCover) {
        this.tagImageCover = tagImageCover;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIsFashionWord() {
        return isFashionWord;
    }

    public void setIsFashionWord(String isFashionWord) {
        this.isFashionWord = isFashionWord;
    }


    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public String getIsFoucs() {
        return isFoucs;
    }

    public void setIsFoucs(String isFoucs) {
        this.isFoucs = isFoucs;
    }

    public String getTagCoverImageId() {
        return tagCoverImageId;
    }

    public void setTagCoverImageId(String tagCoverImageId) {
        this.tagCoverImageId = tagCoverImageId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public ImageModel getTagImage() {
        return tagImage;
    }

    public void setTagImage(ImageModel tagImage) {
        this.tagImage = tagImage;
    }

    public String getTagImageId() {
        return tagImageId;
    }

    public void setTagImageId(String tagImageId) {
        this.tagImageId = tagImageId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Overrides the base accessor, so code holding a BasePinyinComparatorEntity reference reads
     * this class's own firstChar field through dynamic dispatch.
     */
    @Override
    public String getFirstChar() {
        return firstChar;
    }

    @Override
    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }



}
