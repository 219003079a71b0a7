package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.AuthorModel;

import java.util.List;

/**
 * 文章详情
 * <br>
 * Flags and counts other than comments are strings: isColl and isFollowed are "1" or "0", colls
 * and followCount are numbers as text.
 */
public class ArticleDetailModel {
    private Article article;
    private String link;//文章网页地址
    private List<ArticleTag> tagList;//文章标签
    private String isColl;//是否已收藏
    private String colls;//收藏数
    private Integer comments;//评论数
    private String isFollowed;//是否已关注作者
    private String followCount;//作者的关注数

    public Article getArticle() {
        return article;
    }

    public String getLink() {
        return link;
    }

    public List<ArticleTag> getTagList() {
        return tagList;
    }

    public String getIsColl() {
        return isColl;
    }

    public void setIsColl(String isColl) {
        this.isColl = isColl;
    }

    public String getColls() {
        return colls;
    }

    public void setColls(String colls) {
        this.colls = colls;
    }

    public Integer getComments() {
        return comments;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getFollowCount() {
        return followCount;
    }

    /**
     * 文章本身。An inner class, so Gson creates it without an enclosing instance.
     */
    public class Article {
        private String docId;//文章ID
        private String docType;//文档类型，"1":讨论
        private String title;//标题
        private String statement;//声明
        private String publishTime;//发布时间（毫秒）
        private boolean deleted;//是否已删除
        private AuthorModel author;//作者

        public String getDocId() {
            return docId;
        }

        public String getDocType() {
            return docType;
        }

        public String getTitle() {
            return title;
        }

        public String getStatement() {
            return statement;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public boolean getDeleted() {
            return deleted;
        }

        public AuthorModel getAuthor() {
            return author;
        }
    }
}
