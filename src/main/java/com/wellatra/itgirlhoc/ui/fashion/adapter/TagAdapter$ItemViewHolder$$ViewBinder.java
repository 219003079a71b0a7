/*
 * Binds the iv_tagImageId and tv_tagName fields of TagAdapter.ItemViewHolder to the views with the
 * same ids, and nulls both in unbind.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagAdapter$ItemViewHolder$$ViewBinder<T extends TagAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Each lookup fails with the quoted field description if the chosen layout lacks that id,
        // so all three tag layouts need both views.
        view = finder.findRequiredView(source, R.id.iv_tagImageId, "field 'iv_tagImageId'");
        target.iv_tagImageId = finder.castView(view, R.id.iv_tagImageId, "field 'iv_tagImageId'");
        view = finder.findRequiredView(source, R.id.tv_tagName, "field 'tv_tagName'");
        target.tv_tagName = finder.castView(view, R.id.tv_tagName, "field 'tv_tagName'");
    }

    @Override
    public void unbind(T target)
    {
        target.iv_tagImageId = null;
        target.tv_tagName = null;
    }

}
