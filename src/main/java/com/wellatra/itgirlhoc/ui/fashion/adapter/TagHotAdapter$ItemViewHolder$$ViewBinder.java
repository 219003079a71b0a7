/*
 * Connects TagHotAdapter.ItemViewHolder to its row layout: bind finds the title, more-link and
 * tag-grid ids in the source view and casts each into the matching holder field, failing with the
 * quoted field name if one is missing, and unbind clears the same three fields.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagHotAdapter$ItemViewHolder$$ViewBinder<T extends TagHotAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tagClassifyName, "field 'tv_tagClassifyName'");
    target.tv_tagClassifyName = finder.castView(view, R.id.tv_tagClassifyName, "field 'tv_tagClassifyName'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
  }

  @Override
  public void unbind(T target) {
    target.tv_tagClassifyName = null;
    target.tv_more = null;
    target.rv_tags = null;
  }
}
