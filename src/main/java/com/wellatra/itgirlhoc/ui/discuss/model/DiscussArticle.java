/*
 * Holds a list of discussion article entries. Each entry carries an author head image, an author
 * id, a comment count, a document id and a document image. Values pass through plain getters and
 * setters with no validation or copying of their own.
 */
package com.wellatra.itgirlhoc.ui.discuss.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

/**
 * Wraps the entry list; getArticleList returns whatever was last set, which is null until
 * setArticleList is called.
 */
public class DiscussArticle {
    private List<DiscussArticleItem> articleList;

    public List<DiscussArticleItem> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<DiscussArticleItem> articleList) {
        this.articleList = articleList;
    }

    /**
     * DiscussArticleItem is an inner (non-static) class, so creating one in code needs an
     * enclosing DiscussArticle instance. commentCount is kept as a String rather than a number.
     */
    public class DiscussArticleItem {
        private String authorHeadImage;
        private String authorId;
        private String commentCount;
        private String docId;
        private ImageModel docImage;

        public ImageModel getDocImage() {
            return docImage;
        }

        public void setDocImage(ImageModel docImage) {
            this.docImage = docImage;
        }

        public String getAuthorHeadImage() {
            return authorHeadImage;
        }

        public void setAuthorHeadImage(String authorHeadImage) {
            this.authorHeadImage = authorHeadImage;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }
    }
}
