/*
 * Binds one kind row: a linear root holding a kind label and an arrow image. The constructor maps
 * three slots, keeps the label and arrow in public fields for callers to fill, and clears the
 * root's tag. There are no bindable variables, so a rebind does nothing but reset the dirty flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class FashionItemKindBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block further down, which runs before any instance is constructed.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView arrowIcon;
    public final BaseTextView kindText;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public FashionItemKindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the label at 1 and the arrow at 2, matching the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrowIcon = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found by its tag, which is cleared before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.kindText = (BaseTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvKind, 1);
        sViewsWithIds.put(R.id.ivArrow, 2);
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
        // Clearing the flags is the whole rebind, after which hasPendingBindings reports false.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FashionItemKindBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag on the view, including null, throws.
        if ("layout/fashion_item_kind_0".equals(view.getTag())) {
            return new FashionItemKindBinding(bindingComponent, view);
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
