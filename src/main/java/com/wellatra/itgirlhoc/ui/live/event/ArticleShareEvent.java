package com.wellatra.itgirlhoc.ui.live.event;

import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;

/**
 * Names the article to share. Handlers read article.getArticle().getDocId(), so neither may be
 * null.
 */
public class ArticleShareEvent {

    public ColumnArticleModel.ColumnArticleItem article;

    public ArticleShareEvent(ColumnArticleModel.ColumnArticleItem article) {
        this.article = article;
    }
}
