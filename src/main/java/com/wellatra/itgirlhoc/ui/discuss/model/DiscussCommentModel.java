/*
 * One discussion comment, shown as a bullet comment and passed around as Serializable. It has
 * fewer fields than CommentItem, with no comment id, like count or avatar.
 */
package com.wellatra.itgirlhoc.ui.discuss.model;

import java.io.Serializable;

/**
 * 讨论评论（弹幕）
 */
public class DiscussCommentModel implements Serializable {
    /**
     * Public with no accessor, unlike the other fields, so readers take it directly and must parse
     * the text before using it as a time.
     */
    public String addtime;//评论时间（毫秒）
    private String docId;//文章ID
    private String uid;//评论人ID
    private String nickName;//评论人昵称
    private String comment;//评论内容

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
