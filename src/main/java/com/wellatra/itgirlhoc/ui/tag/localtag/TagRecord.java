/*
 * Holds one locally stored tag: a row id, tag id, name, icon, description, type, owning user id
 * and a JSON copy of the tag. TagRecordRepository fills the tag id, name, type, user id and JSON
 * from a recommended tag and queries records by type, tag id and user. The icon and description
 * have only getters, so they can be set only through the full constructor.
 */
package com.wellatra.itgirlhoc.ui.tag.localtag;

///标签
public class TagRecord {
    /**
     * A nullable Long, left null by the no-arg constructor.
     */
    private Long id;
    private Integer tagId;//标签ID
    private String tagName;//标签名称
    private String tagImage;//标签ICON
    private String tagDesc;//标签描述
    /**
     * replaceTagsOfType stores its type argument here, and the repository's type queries filter
     * the ChannelId property by that same argument.
     */
    private Integer type;
    /**
     * Set from the current UserManager uid, and the repository's queries filter by it.
     */
    private String userId;
    /**
     * Holds JsonUtil.toJson of a RecommendTag; queryRecommendTags parses it back into that class.
     */
    private String json;
    /**
     * Sets all eight fields, including tagImage and tagDesc, which have no setters.
     */
    public TagRecord(Long id, Integer tagId, String tagName, String tagImage,
            String tagDesc, Integer type, String userId, String json) {
        this.id = id;
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagImage = tagImage;
        this.tagDesc = tagDesc;
        this.type = type;
        this.userId = userId;
        this.json = json;
    }
    /**
     * Leaves every field null, so callers set the values they need through setters.
     */
    public TagRecord() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getTagId() {
        return this.tagId;
    }
    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }
    public String getTagName() {
        return this.tagName;
    }
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    public String getTagImage() {
        return this.tagImage;
    }
    public String getTagDesc() {
        return this.tagDesc;
    }
    public Integer getType() {
        return this.type;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getJson() {
        return this.json;
    }
    public void setJson(String json) {
        this.json = json;
    }
}
