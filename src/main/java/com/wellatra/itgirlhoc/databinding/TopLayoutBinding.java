/*
 * Binds a layout whose root view is itself the back navigation bar, exposed as backNaviBar. No
 * view is looked up by id, so sViewsWithIds is null and the bindings array has a single slot.
 * Rebinds only clear the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import garvirix.widget.toolbar.BackNaviBar;

public class TopLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final BackNaviBar backNaviBar;
    private long mDirtyFlags = -1;

    public TopLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 1 slot: slot 0 is the root, which is the BackNaviBar, so the cast fails if the layout's
        // root changes type.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[0];
        // Removes the layout marker tag from the bar before setRootTag stores this binding on it.
        this.backNaviBar.setTag(null);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TopLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for top_layout is accepted; others throw.
        if ("layout/top_layout_0".equals(view.getTag())) {
            return new TopLayoutBinding(bindingComponent, view);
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
