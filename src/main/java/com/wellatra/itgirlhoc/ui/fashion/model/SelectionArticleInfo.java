package com.wellatra.itgirlhoc.ui.fashion.model;

/**
 * 精选文章
 */
public class SelectionArticleInfo {
    private String docId;//文章ID
    private String publishTime;//发布时间

    private boolean readed;//本地字段：是否已读

    public String getDocId() {
        return docId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
