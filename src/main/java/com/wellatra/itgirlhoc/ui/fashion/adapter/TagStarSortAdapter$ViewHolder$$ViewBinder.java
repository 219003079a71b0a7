/*
 * Fills the eight view fields of a TagStarSortAdapter.ViewHolder from an inflated row, and clears
 * them again. The holder's constructor calls ButterKnife.bind, which uses this binder. bind looks
 * up each id in the row and casts the view to the field's declared type. unbind sets the same
 * fields back to null so the holder stops referencing the row's views.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagStarSortAdapter$ViewHolder$$ViewBinder<T extends TagStarSortAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted string names the field
   * in that error, so the row layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.ll_catalog, "field 'll_catalog'");
    target.ll_catalog = finder.castView(view, R.id.ll_catalog, "field 'll_catalog'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.cc, "field 'cc'");
    target.cc = finder.castView(view, R.id.cc, "field 'cc'");
  }

  /**
   * Clears exactly the fields that bind assigns, so a holder used after unbind sees null views.
   */
  @Override public void unbind(T target) {
    target.tv_tagName = null;
    target.iv_tagImageId = null;
    target.tv_indroduce = null;
    target.tv_tagFollows = null;
    target.tv_tagArticles = null;
    target.ll_catalog = null;
    target.catalog = null;
    target.cc = null;
  }
}
