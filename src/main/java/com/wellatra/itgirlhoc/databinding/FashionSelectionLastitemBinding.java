/*
 * Binds a footer item for a selection list: a relative root with one hint text. The constructor
 * maps two slots, exposes the hint text as a public field for callers to set, and clears the
 * root's tag. There are no bindable variables, so a rebind only resets the dirty flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class FashionSelectionLastitemBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds one entry, the hint text id mapped to slot 1, which is filled in the static block
     * below.
     */
    private static final SparseIntArray sViewsWithIds;
    public final BaseTextView hintText;
    /**
     * All bits set until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public FashionSelectionLastitemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 is the hint text; both casts must match the layout's view
        // types.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's locating tag is cleared so that setRootTag can attach this binding.
        this.rootLayout.setTag(null);
        this.hintText = (BaseTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHint, 1);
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
        // Resetting the flags is the whole rebind, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FashionSelectionLastitemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout name, including null, throws with the tag in the message.
        if ("layout/fashion_selection_lastitem_0".equals(view.getTag())) {
            return new FashionSelectionLastitemBinding(bindingComponent, view);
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
