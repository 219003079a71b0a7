/*
 * Provides typed references to the followed-bloggers screen: a refreshable list and the
 * recommendation panel inside a FrameLayout root. mapBindings fills a three-slot array in one pass
 * over the tree, with slot 0 for the root and slots 1 and 2 taken from the ID table. The
 * constructor casts the slots into fields, then tags the root and schedules a rebind.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.ui.live.widget.RecommendFoucsView;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * Binding for live_fragment_bloggerfoucs. Followed bloggers: the blogger grid, with the
 * recommendation panel shown while none are followed.
 */
public class BloggerFoucsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    public final RefreshRecyclerView recyclerView;
    public final RecommendFoucsView recommendFoucsView;
    /**
     * Any nonzero value means a rebind is pending; -1 covers the moment before the constructor's
     * invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.recommendFoucsView, 2);
    }

    public BloggerFoucsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RefreshRecyclerView) bindings[1];
        this.recommendFoucsView = (RecommendFoucsView) bindings[2];
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static BloggerFoucsBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with a null tag throws here rather than with
        // a NullPointerException.
        if (!"layout/live_fragment_bloggerfoucs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BloggerFoucsBinding(bindingComponent, view);
    }
}
