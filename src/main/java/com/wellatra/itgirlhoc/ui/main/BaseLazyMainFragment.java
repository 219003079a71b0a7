/*
 * Defers a fragment's data loading until it is first visible, so loadData runs at most once per
 * instance. It runs either in onActivityCreated, if the fragment is not hidden, or on the first
 * onHiddenChanged that reveals it. In the deferred case, loadData gets the bundle saved in
 * onCreate.
 */
package com.wellatra.itgirlhoc.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import garvirix.ui.BaseFragment;

public abstract class BaseLazyMainFragment extends BaseFragment {

    /**
     * Set before each loadData call; it blocks any later onHiddenChanged from loading again.
     */
    private boolean loaded = false;
    private Bundle savedState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            if (!isHidden()) {
                loaded = true;
                loadData(null);
            }
        } else {
            if (!isSupportHidden()) {
                loaded = true;
                loadData(savedInstanceState);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!loaded && !hidden) {
            loaded = true;
            loadData(savedState);
        }
    }

    protected abstract void loadData(@Nullable Bundle savedInstanceState);
}
