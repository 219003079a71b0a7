/*
 * Fills the five view fields of a UserActiveAdapter.ViewHolder from an inflated row, and clears
 * them again. bind looks up each id and casts the view to the field's type. unbind sets each field
 * back to null.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class UserActiveAdapter$ViewHolder$$ViewBinder<T extends UserActiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so the row layout used by the adapter must contain all five, or binding
   * fails with the field named in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_article_pic, "field 'iv_article_pic'");
    target.iv_article_pic = finder.castView(view, R.id.iv_article_pic, "field 'iv_article_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_head_photo, "field 'iv_head_photo'");
    target.iv_head_photo = finder.castView(view, R.id.iv_head_photo, "field 'iv_head_photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_updateTime, "field 'tv_updateTime'");
    target.tv_updateTime = finder.castView(view, R.id.tv_updateTime, "field 'tv_updateTime'");
  }

  /**
   * Nulls the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.iv_article_pic = null;
    target.tv_title = null;
    target.iv_head_photo = null;
    target.tv_name = null;
    target.tv_updateTime = null;
  }
}
