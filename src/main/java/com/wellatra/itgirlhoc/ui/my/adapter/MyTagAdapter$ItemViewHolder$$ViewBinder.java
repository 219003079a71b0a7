/*
 * Wires the two views of a tag cell into a MyTagAdapter.ItemViewHolder. bind looks up each view by
 * id in source and casts it onto the matching holder field. unbind sets both fields to null so the
 * holder no longer references the views.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class MyTagAdapter$ItemViewHolder$$ViewBinder<T extends MyTagAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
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
