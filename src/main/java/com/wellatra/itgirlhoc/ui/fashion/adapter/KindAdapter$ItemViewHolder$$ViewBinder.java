/*
 * Binds the tv_kind and ivArrow fields of KindAdapter.ItemViewHolder to the views with the same
 * ids, and clears both fields in unbind.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class KindAdapter$ItemViewHolder$$ViewBinder<T extends KindAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // item layout must contain both ids.
        View view;
        view = finder.findRequiredView(source, R.id.tv_kind, "field 'tv_kind'");
        target.tv_kind = finder.castView(view, R.id.tv_kind, "field 'tv_kind'");
        view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields drops the holder's references to the row views.
        target.tv_kind = null;
        target.ivArrow = null;
    }

}
