package com.wellatra.itgirlhoc.ui.live.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

/**
 * 热门话题
 * <br>
 * TopicItem and its Tag and Article are inner, not static, classes: a new one is made through an
 * outer instance, as in info.new TopicItem().
 */
public class TopicTopInfo {
    private List<TopicItem> tags;

    public List<TopicItem> getTags() {
        return tags;
    }

    /**
     * 一个话题：话题标签和它的文章
     */
    public class TopicItem {
        private Tag tag;
        private List<Article> articleList;

        public Tag getTag() {
            return tag;
        }

        public List<Article> getArticleList() {
            return articleList;
        }

        public class Tag {
            private String tagId;
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }

        /**
         * 话题下的文章。docType "-1" marks the closing "more" entry, whose docId is the tag id.
         */
        public class Article {
            private String docId;//文章ID
            private String docType;//文档类型
            private String title;//标题
            private ImageModel docCoverImage;//封面图
            public List<ImageModel> iconList;//标题前的图标
            public int productNum;//包含的单品数

            private boolean readed;//本地字段：是否已读

            public String getDocId() {
                return docId;
            }

            public void setDocId(String docId) {
                this.docId = docId;
            }

            public String getDocType() {
                return docType;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }

            public String getTitle() {
                return title;
            }

            public ImageModel getDocCoverImage() {
                return docCoverImage;
            }

            public void setReaded(boolean readed) {
                this.readed = readed;
            }
        }
    }
}
