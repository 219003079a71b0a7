/*
 * Connects TagGroupAdapter.ItemViewHolder to its row layout: bind finds the title, more-link,
 * tag-grid and header ids in the source view and casts each into the matching holder field, and
 * unbind sets the same four fields back to null so the holder drops its view references.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagGroupAdapter$ItemViewHolder$$ViewBinder<T extends TagGroupAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so every layout
    // given to this holder must contain all four ids.
    view = finder.findRequiredView(source, R.id.tv_tagClassifyName, "field 'tv_tagClassifyName'");
    target.tv_tagClassifyName = finder.castView(view, R.id.tv_tagClassifyName, "field 'tv_tagClassifyName'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    view = finder.findRequiredView(source, R.id.llHead, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.llHead, "field 'llHead'");
  }

  @Override
  public void unbind(T target) {
    target.tv_tagClassifyName = null;
    target.tv_more = null;
    target.rv_tags = null;
    target.llHead = null;
  }
}
