/*
 * Immutable event: fields are set only in the constructors and read by getters, so a changed count
 * means posting a new event. likeCount travels with like, so a receiver can set both the count and
 * the state from one event.
 */
package com.wellatra.itgirlhoc.ui.comment.model;

/**
 * 点赞/收藏数变化。docType为0是文章的收藏，为1是博主文章的点赞；
 * 三个参数的构造不带docId，docId为0。
 */
public class LikeEvent {
    private int docId;
    private int docType;
    private int likeCount;
    private boolean like;//true:已点赞

    public LikeEvent(int docType, int likeCount, boolean like) {
        this.docType = docType;
        this.likeCount = likeCount;
        this.like = like;
    }

    public LikeEvent(int docId, int docType, int likeCount, boolean like) {
        this.docId = docId;
        this.docType = docType;
        this.likeCount = likeCount;
        this.like = like;
    }

    public int getDocId() {
        return docId;
    }

    public int getDocType() {
        return docType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLike() {
        return like;
    }
}
