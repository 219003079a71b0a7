/*
 * Fills the view fields of BlogAdapter.ListViewHolder from its item layout and clears them again.
 * bind runs when the holder is constructed and calls ButterKnife.bind. For each of the thirteen
 * ids it first asks the finder for the view, then casts it into the matching field. unbind sets
 * the same thirteen fields to null, so the holder no longer references any view. The layout must
 * contain every id listed here, and the field types must match the view types that the layout
 * declares.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

/**
 * The type parameter lets one binder serve ListViewHolder and any subclass, because it only
 * touches the fields declared there.
 */
public class BlogAdapter$ListViewHolder$$ViewBinder<T extends BlogAdapter.ListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source view, so a layout change that drops an id shows up here at bind time.
    view = finder.findRequiredView(source, R.id.iv_headUrl, "field 'iv_headUrl'");
    // castView assigns the found view to the field's declared type, for example ImageView for
    // iv_headUrl, and reports the same description if the types do not match.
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
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivBlogMenu, "field 'ivBlogMenu'");
    target.ivBlogMenu = finder.castView(view, R.id.ivBlogMenu, "field 'ivBlogMenu'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field mirrors bind exactly; a field added to bind needs a matching line
    // here.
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
    target.tvTitle = null;
    target.ivBlogMenu = null;
    target.ll_name = null;
  }
}
