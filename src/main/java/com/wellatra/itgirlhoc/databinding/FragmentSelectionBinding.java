/*
 * Reuses the selection layout's parent binding and adds refreshLayout as a second name for the
 * parent's refresher field, set once in the constructor.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import garvirix.widget.refreshLayout.TwinklingRefreshLayout;

/**
 * Binding for fashion_fragment_selection under the names the selection screen reads:
 * refreshLayout is the refresher around recyclerView. The views are the ones
 * FashionFragmentSelectionBinding maps.
 */
public class FragmentSelectionBinding extends FashionFragmentSelectionBinding {
    public final TwinklingRefreshLayout refreshLayout;

    public FragmentSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Runs after the parent constructor, so refreshLayout takes whatever refresher holds once
        // that constructor has finished.
        this.refreshLayout = this.refresher;
    }

    public static FragmentSelectionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fashion_fragment_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectionBinding(bindingComponent, view);
    }
}
