/*
 * Fills a TopicAdapter.ViewHolder's four view fields from its row by id, casting each to the
 * field's type, and clears them on unbind. ButterKnife.bind in the holder's constructor finds this
 * binder by its class name.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TopicAdapter$ViewHolder$$ViewBinder<T extends TopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the inflated topic row, findRequiredView fails with the quoted field
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_article, "field 'rv_article'");
    target.rv_article = finder.castView(view, R.id.rv_article, "field 'rv_article'");
    view = finder.findRequiredView(source, R.id.ll_topic_top, "field 'll_topic_top'");
    target.ll_topic_top = finder.castView(view, R.id.ll_topic_top, "field 'll_topic_top'");
    view = finder.findRequiredView(source, R.id.iv_top_pic, "field 'iv_top_pic'");
    target.iv_top_pic = finder.castView(view, R.id.iv_top_pic, "field 'iv_top_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.rv_article = null;
    target.ll_topic_top = null;
    target.iv_top_pic = null;
    target.tv_name = null;
  }
}
