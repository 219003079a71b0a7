/*
 * Binds a selection item whose layout is a single RecyclerView at the root. The constructor maps
 * one slot, exposes the recycler as a public field, clears its tag and queues a rebind. With no
 * variables, rebinding only resets the dirty flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class FashionSelectionMainItemBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, because the only view is the tagged root and no lookup by id is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;

    public FashionSelectionMainItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot: the recycler is both the root and slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the tag used to find the root before setRootTag attaches this binding to it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset here; the recycler's adapter and contents are left to callers.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FashionSelectionMainItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag throws instead of being bound.
        if ("layout/fashion_selection_main_item_0".equals(view.getTag())) {
            return new FashionSelectionMainItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
