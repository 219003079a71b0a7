/*
 * Binds five fields of TagBrandAdapter.ItemViewHolder, tv_tagName, iv_tagImageId, tv_indroduce,
 * tv_tagFollows and tv_tagArticles, to the views with the same ids. unbind nulls all five.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagBrandAdapter$ItemViewHolder$$ViewBinder<T extends TagBrandAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // All five lookups are required, so fashion_tag_brand_item, which TagBrandAdapter
        // inflates, must contain every one of these ids or binding fails with the quoted
        // description.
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
    public void unbind(T target)
    {
        // Nulling releases the holder's view references once the target is unbound.
        target.tv_tagName = null;
        target.iv_tagImageId = null;
        target.tv_indroduce = null;
        target.tv_tagFollows = null;
        target.tv_tagArticles = null;
    }

}
