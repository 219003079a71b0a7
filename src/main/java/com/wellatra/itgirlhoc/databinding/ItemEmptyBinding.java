/*
 * Binds the item_empty layout, which has no variables, and exposes its image and one text view
 * found by id. The constructor maps three slots, caches the views and marks the binding dirty;
 * executeBindings() then only clears the flags, so nothing here changes what the views show.
 * tvEmpty and emptyText are extra names for the same view as tvLoadEmpty.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class ItemEmptyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, so the binding reports pending work even before the constructor's
     * invalidateAll() runs.
     */
    private long mDirtyFlags = -1;
    public final ImageView ivLoadEmpty;
    public final BaseTextView tvLoadEmpty;
    public final BaseTextView tvEmpty;
    public final BaseTextView emptyText;

    static {
        // Slot numbers index the array from mapBindings; slot 0 is the root, so the highest slot,
        // 2, fixes the array size of 3 used below.
        sViewsWithIds.put(R.id.ivLoadEmpty, 1);
        sViewsWithIds.put(R.id.tvLoadEmpty, 2);
    }

    public ItemEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivLoadEmpty = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root carried the tag that bind() matched; it is cleared once the views are mapped.
        this.rootLayout.setTag(null);
        this.tvLoadEmpty = (BaseTextView) bindings[2];
        this.tvEmpty = this.tvLoadEmpty;
        this.emptyText = this.tvLoadEmpty;
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() returning true until executeBindings() resets it to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts only a view whose tag is this layout's tag; any other view, including one with no
     * tag, throws RuntimeException.
     */
    public static ItemEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_empty_0".equals(view.getTag())) {
            return new ItemEmptyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
