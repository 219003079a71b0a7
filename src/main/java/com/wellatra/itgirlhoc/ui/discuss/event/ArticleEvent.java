/*
 * Carries an article from the list's share tap, posted on the app bus.
 */
package com.wellatra.itgirlhoc.ui.discuss.event;

import com.wellatra.itgirlhoc.model.ArticleModel;

public class ArticleEvent {
    public ArticleModel article;

    public ArticleEvent(ArticleModel article) {
        this.article = article;
    }
}
