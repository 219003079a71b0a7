/*
 * Connects TagMediaAdapter.ItemViewHolder to its media row layout: bind finds the required name,
 * image, introduction, follower-count and article-count ids in the source view and casts each into
 * the matching holder field, and unbind clears all five fields.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagMediaAdapter$ItemViewHolder$$ViewBinder<T extends TagMediaAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name if its id is absent, so
    // fashion_tag_media_tem, the layout TagMediaAdapter inflates for this holder, must contain all
    // five ids.
    view = finder.findRequiredView(source, R.id.tv_tagName, "field 'tv_tagName'");
    target.tv_tagName = finder.castView(view, R.id.tv_tagName, "field 'tv_tagName'");
    view = finder.findRequiredView(source, R.id.iv_tagImageId, "field 'iv_tagImageId'");
    target.iv_tagImageId = finder.castView(view, R.id.iv_tagImageId, "field 'iv_tagImageId'");
    view = finder.findRequiredView(source, R.id.tv_indroduce, "field 'tv_indroduce'");
    target.tv_indroduce = finder.castView(view, R.id.tv_indroduce, "field 'tv_indroduce'");
    view = finder.findRequiredView(source, R.id.tv_tagFollows, "field 'tv_tagFollows'");
    target.tv_tagFollows = finder.castView(view, R.id.tv_tagFollows, "field 'tv_tagFollows'");
    view = finder.findRequiredView(source, R.id.tv_tagArticles, "field 'tv_tagArticles'");
    target.tv_tagArticles = finder.castView(view, R.id.tv_tagArticles, "field 'tv_tagArticles'");
  }

  @Override
  public void unbind(T target) {
    target.tv_tagName = null;
    target.iv_tagImageId = null;
    target.tv_indroduce = null;
    target.tv_tagFollows = null;
    target.tv_tagArticles = null;
  }
}
