/*
 * Connects the three views of a tag group row to a MyTagGroupAdapter.ItemViewHolder. bind finds
 * the group title, the add link and the nested tag list by id in source and casts each onto its
 * field. unbind nulls all three so the holder drops its view references.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class MyTagGroupAdapter$ItemViewHolder$$ViewBinder<T extends MyTagGroupAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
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
