package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

/**
 * 文章详情下方的推荐文章
 */
public class RecommendArticleModel {
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    /**
     * An inner class, so Gson creates it without an enclosing instance.
     */
    public class Article {
        private String docId;//文章ID
        private String title;//标题
        private ImageModel docCoverImage;//封面图
        public List<ImageModel> iconList;//标题前的图标
        public int productNum;//包含的单品数

        public boolean isReaded;//本地字段：是否已读

        public String getDocId() {
            return docId;
        }

        public String getTitle() {
            return title;
        }

        public ImageModel getDocCoverImage() {
            return docCoverImage;
        }
    }
}
