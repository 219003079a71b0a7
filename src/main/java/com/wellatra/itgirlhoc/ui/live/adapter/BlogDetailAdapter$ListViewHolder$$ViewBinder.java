/*
 * Fills a BlogDetailAdapter.ListViewHolder's view fields from an inflated row. bind looks up each
 * of ten ids under source with findRequiredView, casts the found view to the declared field type
 * and stores it on the target, and unbind sets every one of those fields back to null.
 * ButterKnife.bind in the holder's constructor finds this class by its name, so bind runs once for
 * each holder when the holder is created.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class BlogDetailAdapter$ListViewHolder$$ViewBinder<T extends BlogDetailAdapter.ListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // so every id listed here must exist in the layout the holder inflates.
    view = finder.findRequiredView(source, R.id.iv_headUrl, "field 'iv_headUrl'");
    target.iv_headUrl = finder.castView(view, R.id.iv_headUrl, "field 'iv_headUrl'");
    view = finder.findRequiredView(source, R.id.tv_bloggerName, "field 'tv_bloggerName'");
    target.tv_bloggerName = finder.castView(view, R.id.tv_bloggerName, "field 'tv_bloggerName'");
    view = finder.findRequiredView(source, R.id.tv_updateTime, "field 'tv_updateTime'");
    target.tv_updateTime = finder.castView(view, R.id.tv_updateTime, "field 'tv_updateTime'");
    view = finder.findRequiredView(source, R.id.ivDocImage, "field 'ivDocImage'");
    target.ivDocImage = finder.castView(view, R.id.ivDocImage, "field 'ivDocImage'");
    view = finder.findRequiredView(source, R.id.ll_thumbup, "field 'll_thumbup'");
    target.ll_thumbup = finder.castView(view, R.id.ll_thumbup, "field 'll_thumbup'");
    view = finder.findRequiredView(source, R.id.tv_likeCount, "field 'tv_likeCount'");
    target.tv_likeCount = finder.castView(view, R.id.tv_likeCount, "field 'tv_likeCount'");
    view = finder.findRequiredView(source, R.id.ll_commont, "field 'll_commont'");
    target.ll_commont = finder.castView(view, R.id.ll_commont, "field 'll_commont'");
    view = finder.findRequiredView(source, R.id.tv_commentCount, "field 'tv_commentCount'");
    target.tv_commentCount = finder.castView(view, R.id.tv_commentCount, "field 'tv_commentCount'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    view = finder.findRequiredView(source, R.id.iv_thumbup, "field 'iv_thumbup'");
    target.iv_thumbup = finder.castView(view, R.id.iv_thumbup, "field 'iv_thumbup'");
  }

  /**
   * Clears the same ten fields that bind assigned, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_headUrl = null;
    target.tv_bloggerName = null;
    target.tv_updateTime = null;
    target.ivDocImage = null;
    target.ll_thumbup = null;
    target.tv_likeCount = null;
    target.ll_commont = null;
    target.tv_commentCount = null;
    target.ll_share = null;
    target.iv_thumbup = null;
  }
}
