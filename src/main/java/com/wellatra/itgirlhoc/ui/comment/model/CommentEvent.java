/*
 * Carries one comment-related update as a plain event object: a comment id or list position, a new
 * comment count, whether a comment was added, a document id and the affected comment item. Each
 * constructor fills a different subset of these fields. Fields it skips keep Java defaults (null,
 * 0, false) until a setter runs. DiscussFragment finds its row by document id and copies the count
 * from this event.
 */
package com.wellatra.itgirlhoc.ui.comment.model;

public class CommentEvent {
    private String commentId;
    private int coummentCount;
    private boolean addComment;//true:添加评论
    private int docId;
    private int position;
    CommentModel.CommentItem model;
    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public CommentModel.CommentItem getModel() {
        return model;
    }

    public void setModel(CommentModel.CommentItem model) {
        this.model = model;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCoummentCount() {
        return coummentCount;
    }

    public void setCoummentCount(int coummentCount) {
        this.coummentCount = coummentCount;
    }

    /**
     * Identifies the change by comment id; docId stays 0 and model stays null unless their setters
     * are called.
     */
    public CommentEvent(String commentId, int coummentCount, boolean addComment) {
        this.commentId = commentId;
        this.coummentCount = coummentCount;
        this.addComment = addComment;
    }

    /**
     * Identifies the change by list position together with the comment item itself; commentId
     * stays null and docId stays 0.
     */
    public CommentEvent(int position, int coummentCount, boolean addComment, CommentModel.CommentItem model) {
        this.position = position;
        this.coummentCount = coummentCount;
        this.addComment = addComment;
        this.model = model;
    }

    /**
     * The only constructor that sets docId; addComment stays false.
     */
    public CommentEvent(int docId, int coummentCount) {
        this.docId = docId;
        this.coummentCount = coummentCount;
    }

    public boolean isAddComment() {
        return addComment;
    }

    public void setAddComment(boolean addComment) {
        this.addComment = addComment;
    }
}
