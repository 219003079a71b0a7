/*
 * Connects TagHotItemAdapter.ItemViewHolder to its cell layout: bind finds the required image and
 * name ids in the source view and casts them into the holder's two fields, and unbind clears both.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagHotItemAdapter$ItemViewHolder$$ViewBinder<T extends TagHotItemAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tagImageId, "field 'iv_tagImageId'");
    target.iv_tagImageId = finder.castView(view, R.id.iv_tagImageId, "field 'iv_tagImageId'");
    view = finder.findRequiredView(source, R.id.tv_tagName, "field 'tv_tagName'");
    target.tv_tagName = finder.castView(view, R.id.tv_tagName, "field 'tv_tagName'");
  }

  @Override
  public void unbind(T target) {
    target.iv_tagImageId = null;
    target.tv_tagName = null;
  }
}
