/*
 * Binds the five fields of TagArticleAdapter.ViewHolder to an article row: ivPhoto to
 * iv_article_pic, tvTitle to tv_title, ivPortrait to iv_head_photo, tvName to tv_name and
 * tvUpdateTime to tv_updateTime. Field names differ from the ids, so the quoted descriptions name
 * the field.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagArticleAdapter$ViewHolder$$ViewBinder<T extends TagArticleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Every lookup is required, so the row layout must contain all five ids or binding fails.
        view = finder.findRequiredView(source, R.id.ivPhoto, "field 'iv_article_pic'");
        target.iv_article_pic = finder.castView(view, R.id.ivPhoto, "field 'iv_article_pic'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tvTitle, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.ivPortrait, "field 'iv_head_photo'");
        target.iv_head_photo = finder.castView(view, R.id.ivPortrait, "field 'iv_head_photo'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tvName, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tvUpdateTime, "field 'tv_updateTime'");
        target.tv_updateTime = finder.castView(view, R.id.tvUpdateTime, "field 'tv_updateTime'");
    }

    @Override
    public void unbind(T target)
    {
        // Clearing the fields releases the holder's references to the row views.
        target.iv_article_pic = null;
        target.tv_title = null;
        target.iv_head_photo = null;
        target.tv_name = null;
        target.tv_updateTime = null;
    }

}
