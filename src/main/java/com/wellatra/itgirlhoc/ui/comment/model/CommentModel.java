/*
 * Holds one page of comments: the total count, the page size, the timestamp used for the next
 * page, and the items. The top-level fields other than timestamp have getters only, so a page is
 * read-only here. Items can still be edited through their setters, and expand is the only state
 * kept on the client.
 */
package com.wellatra.itgirlhoc.ui.comment.model;

import java.util.List;

/**
 * 评论列表（一页）
 * <br>
 * CommentItem and its CommentorImg are inner, not static, classes, so a new one is made through
 * an outer instance: model.new CommentItem().
 */
public class CommentModel {
    private int commentCount;//评论总数
    private int pageSize;
    /**
     * Public with no getter, unlike the other fields, so callers read it directly.
     */
    public String timestamp;//下一页的时间戳
    /**
     * getList hands out this list itself, not a copy, and returns null when the data had no list.
     */
    private List<CommentItem> list;

    public int getCommentCount() {
        return commentCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<CommentItem> getList() {
        return list;
    }

    /**
     * 一条评论。Ids, counts and the like flag are strings: isLiked is "true" or "false".
     */
    public class CommentItem {
        /**
         * Public with no accessor, unlike the other item fields; as text it must be parsed, for
         * example with Long.parseLong, before use as a time.
         */
        public String addTime;//评论时间（毫秒）
        private String comId;//评论ID
        private String docId;//文章ID
        private String uid;//评论人ID
        private String nickName;//评论人昵称
        private String comment;//评论内容
        /**
         * Kept as text, so a change needs parsing, for example "12" to 12, plus one, then
         * setLikeCount("13").
         */
        private String likeCount;//点赞数
        private String isLiked;//是否已点赞
        private CommentorImg commentorImg;//评论人头像

        /**
         * Starts false, so each item shows collapsed until setExpand(true) is called.
         */
        private boolean expand;//本地字段：长评论是否已展开

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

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

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(String isLiked) {
            this.isLiked = isLiked;
        }

        public CommentorImg getCommentorImg() {
            return commentorImg;
        }

        public void setCommentorImg(CommentorImg commentorImg) {
            this.commentorImg = commentorImg;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * An inner class of an inner class: an instance needs a CommentItem, as in item.new
         * CommentorImg().
         */
        public class CommentorImg {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
