/*
 * Binds the fashion_fragment_foucss layout: a FrameLayout root with a RefreshRecyclerView and two
 * includes, fashion_foucs_tofoucs and load_status_layout, both placed directly under the root. The
 * constructor maps four slots, reads the nested bindings from slots 1 and 2 and the list from slot
 * 3, then schedules the first rebind. Invalidation, pending checks and execution run on this
 * binding first, then on the tofoucs binding and then on the load-status binding.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class FashionFragmentFoucssBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FashionFoucsToFoucsBinding includedFoucsToFoucs;
    private final FrameLayout flRoot;
    private final LoadStatusLayoutBinding includedLoadStatus;
    public final RefreshRecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // One call registers both includes for root index 0. Layout names, slot numbers and layout
        // ids pair up by position, so tofoucs goes to slot 1 and load status to slot 2.
        sIncludes.setIncludes(0, new String[]{"fashion_foucs_tofoucs", "load_status_layout"}, new int[]{1, 2}, new int[]{R.layout.fashion_foucs_tofoucs, R.layout.load_status_layout});
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public FashionFragmentFoucssBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Public, so callers reach the included views through this field.
        this.includedFoucsToFoucs = (FashionFoucsToFoucsBinding) bindings[1];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.includedLoadStatus = (LoadStatusLayoutBinding) bindings[2];
        this.recyclerView = (RefreshRecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. hasPendingBindings() also reports pending while either include
            // still has work.
            mDirtyFlags = 4;
        }
        this.includedFoucsToFoucs.invalidateAll();
        this.includedLoadStatus.invalidateAll();
        requestRebind();
    }

    // Whether this binding or one of the included ones still has pending work.
    @Override
    public boolean hasPendingBindings() {
        // The own flag comes first, under the lock; the includes are asked only if it is 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedFoucsToFoucs.hasPendingBindings()) {
            return true;
        }
        if (this.includedLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included bindings.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both includes flush synchronously, tofoucs first, after this binding's flag is reset.
        this.includedFoucsToFoucs.executePendingBindings();
        this.includedLoadStatus.executePendingBindings();
    }

    public static FashionFragmentFoucssBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this marker string, null included, throws before construction.
        if (!"layout/fashion_fragment_foucss_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFragmentFoucssBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
