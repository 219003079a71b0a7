/*
 * Row entity for the article cache that ArticleCacheManager queries and writes. markRead and
 * replaceArticles fill a new instance field by field. updateRead and markRead toggle the read
 * flag, and save or saveAll set time right before inserting.
 */
package com.wellatra.itgirlhoc.ui.article.cache;

public class SelectionArticle {

    /**
     * Boxed so it can hold null when no key has been set.
     */
    private Long rowId;

    private Integer category;
    private Long serverId;
    private String articleKey;
    private String docId;
    protected String content;
    /**
     * A primitive, so new instances are unread unless setRead(true) is called, as markRead does.
     */
    private boolean read;
    private Integer tabPosition;
    private String tag;
    private Integer sortOrder;
    /**
     * Zero until save or saveAll stamps it with System.currentTimeMillis().
     */
    private long time;
    private int subType;

    public boolean isRead() {
        return read;
    }

    /**
     * The parameter order puts docId before articleKey, which differs from the field order, so
     * positional callers must follow this signature.
     */
    public SelectionArticle(Long rowId, Integer category, Long serverId, String docId, String articleKey, String content, boolean read,
            Integer tabPosition, String tag, Integer sortOrder, long time, int subType) {
        this.rowId = rowId;
        this.category = category;
        this.serverId = serverId;
        this.docId = docId;
        this.articleKey = articleKey;
        this.content = content;
        this.read = read;
        this.tabPosition = tabPosition;
        this.tag = tag;
        this.sortOrder = sortOrder;
        this.time = time;
        this.subType = subType;
    }

    public SelectionArticle() {
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setTabPosition(Integer tabPosition) {
        this.tabPosition = tabPosition;
    }

    public String getArticleKey() {
        return articleKey;
    }

    public void setArticleKey(String articleKey) {
        this.articleKey = articleKey;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Integer getTabPosition() {
        return tabPosition;
    }

    public String getTag() {
        return tag;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Callers pass different things here: replaceArticles passes a paging cursor, and markRead
     * passes a document id.
     */
    public void setDocId(String cursor) {
        this.docId = cursor;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
