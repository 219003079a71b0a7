/*
 * Binds four fields of TagBrandSortAdapter.ViewHolder to the views with ids tvTagName, ll_catalog,
 * catalog and cc: the name text, the header container, the header letter and the cc container.
 * unbind nulls all four.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;

public class TagBrandSortAdapter$ViewHolder$$ViewBinder<T extends TagBrandSortAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Every lookup is required, so the inflated row layout must hold all four ids.
        view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
        target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
        view = finder.findRequiredView(source, R.id.ll_catalog, "field 'll_catalog'");
        target.ll_catalog = finder.castView(view, R.id.ll_catalog, "field 'll_catalog'");
        view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
        target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
        view = finder.findRequiredView(source, R.id.cc, "field 'cc'");
        target.cc = finder.castView(view, R.id.cc, "field 'cc'");
    }

    @Override
    public void unbind(T target)
    {
        target.tvTagName = null;
        target.ll_catalog = null;
        target.catalog = null;
        target.cc = null;
    }

}
