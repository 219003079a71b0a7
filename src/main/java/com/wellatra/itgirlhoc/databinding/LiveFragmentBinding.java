/*
 * Adds tabView as a second name for the parent binding's tabBar, set once after the parent
 * constructor returns, and binds only roots tagged for live_fragment_index.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import garvirix.widget.tabbar.ImageTabBar;

/**
 * Binding for live_fragment_index under the names the live screen reads: tabView is the image
 * tab bar over viewPager. The views are the ones LiveFragmentIndexBinding maps.
 */
public class LiveFragmentBinding extends LiveFragmentIndexBinding {
    public final ImageTabBar tabView;

    public LiveFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The field is final, so it keeps the view tabBar held at construction.
        this.tabView = this.tabBar;
    }

    public static LiveFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/live_fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveFragmentBinding(bindingComponent, view);
    }
}
