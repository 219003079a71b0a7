package com.wellatra.itgirlhoc.ui.live.event;

import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;

/**
 * Names the article to share. Handlers read article.getArticle().getDocId(), so neither may be
 * null.
 */
public class ArticleShareEvent {

    public ColumnArticleModel.ColumnArticleItem article;
    /**
     * TAG of the screen whose list posted the event, for screens that handle only their own.
     */
    public String fromTag;

    public ArticleShareEvent(ColumnArticleModel.ColumnArticleItem article) {
        this.article = article;
    }
}
