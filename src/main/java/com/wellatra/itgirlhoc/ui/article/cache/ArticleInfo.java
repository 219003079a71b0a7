/*
 * Read-only holder for an article's id, title, author, publish time and cover. The five-argument
 * constructor sets every field and only getters are exposed. The no-argument constructor leaves
 * the object fields null and publishTime at zero.
 */
package com.wellatra.itgirlhoc.ui.article.cache;

public class ArticleInfo {

    private Long articleId;
    private String title;
    protected String author;

    private long publishTime;

    public ArticleInfo(Long articleId, String title, String author,
            long publishTime, String cover) {
        this.articleId = articleId;
        this.title = title;
        this.author = author;
        this.publishTime = publishTime;
        this.cover = cover;
    }

    public ArticleInfo() {
    }

    public Long getArticleId() {
        return this.articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getCover() {
        return cover;
    }

    private String cover;


}
