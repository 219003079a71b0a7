/*
 * Fills the four view fields of ArticleAdapter.ViewHolder by looking up each id in the source view
 * and casting it to the field's type. findRequiredView fails with the quoted field name if an id
 * is missing from the layout. unbind sets the same four fields back to null.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class ArticleAdapter$ViewHolder$$ViewBinder<T extends ArticleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_article_pic = finder.castView((View) finder.findRequiredView(source, R.id.iv_article_pic, "field 'iv_article_pic'"), R.id.iv_article_pic, "field 'iv_article_pic'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.llMore = finder.castView((View) finder.findRequiredView(source, R.id.llMore, "field 'llMore'"), R.id.llMore, "field 'llMore'");
        target.llArticle = finder.castView((View) finder.findRequiredView(source, R.id.llArticle, "field 'llArticle'"), R.id.llArticle, "field 'llArticle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the item views once binding ends.
        target.iv_article_pic = null;
        target.tv_title = null;
        target.llMore = null;
        target.llArticle = null;
    }
}
