/*
 * Binds the fashion_fragment_columns layout, whose FrameLayout root holds two LinearLayouts, a
 * ScrollView, two NonConflictListViews, a BaseTextView and a RecyclerView, plus an included
 * load_status_layout. The constructor maps nine slots: the root at 0, the LoadStatusLayoutBinding
 * at 1 and seven id'd views at 2 to 8. Invalidation, pending checks and execution each cover this
 * binding first and then the include.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.NonConflictListView;
import garvirix.widget.base.BaseTextView;

public class FashionFragmentColumnsBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llContent;
    public final LinearLayout llStatusBar;
    public final NonConflictListView lvArticle;
    public final NonConflictListView lvFocus;
    private final LoadStatusLayoutBinding includedLoadStatus;
    private final FrameLayout flRoot;
    public final RecyclerView rvTagRecommend;
    public final ScrollView svHasfoucs;
    public final BaseTextView tvRecomandMore;

    private long mDirtyFlags = -1L;

    static {
        // The include hangs directly off the root (index 0), and its binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"load_status_layout"}, new int[]{1}, new int[]{R.layout.load_status_layout});
        // ll_status_bar maps to slot 3 and is exposed as llStatusBar. The constructor's index for
        // each id must match the number here.
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.ll_status_bar, 3);
        sViewsWithIds.put(R.id.svHasfoucs, 4);
        sViewsWithIds.put(R.id.lvFocus, 5);
        sViewsWithIds.put(R.id.tvRecomandMore, 6);
        sViewsWithIds.put(R.id.rvTagRecommend, 7);
        sViewsWithIds.put(R.id.lvArticle, 8);
    }

    public FashionFragmentColumnsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[2];
        this.llStatusBar = (LinearLayout) bindings[3];
        this.lvArticle = (NonConflictListView) bindings[8];
        this.lvFocus = (NonConflictListView) bindings[5];
        // The include is final and used without a null check in invalidateAll, hasPendingBindings() and executeBindings(). A null
        // here fails in the constructor.
        this.includedLoadStatus = (LoadStatusLayoutBinding) bindings[1];
        this.flRoot = (FrameLayout) bindings[0];
        // The root's marker tag is cleared after mapping, so calling bind() again on this root
        // throws in the tag check.
        this.flRoot.setTag(null);
        this.rvTagRecommend = (RecyclerView) bindings[7];
        this.svHasfoucs = (ScrollView) bindings[4];
        this.tvRecomandMore = (BaseTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The include is invalidated before requestRebind() is called, so it is already pending by then.
        this.includedLoadStatus.invalidateAll();
        requestRebind();
    }

    // Whether this binding or the included one still has pending work.
    @Override
    public boolean hasPendingBindings() {
        // The own flag is checked first under the lock; if it is 0, the answer falls to the
        // include.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included binding.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Cleared before the include runs. An invalidateAll() during that run sets it again
            // and requests a new rebind.
            mDirtyFlags = 0;
        }
        // Flushes the include's pending work synchronously, within this binding's execution.
        this.includedLoadStatus.executePendingBindings();
    }

    public static FashionFragmentColumnsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fashion_fragment_columns_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFragmentColumnsBinding(bindingComponent, view);
    }

    /**
     * Returns false for every id because no variables are declared.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so field changes never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
