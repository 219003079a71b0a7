/*
 * Maps only the root LinearLayout of goods_list; no child has a registered id, so callers reach
 * children through the root themselves. bind checks the tag, the constructor maps a one-slot array
 * and queues an empty rebind.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for goods_list. Goods list screen: navigation bar over the list, with the load status on
 * top.
 */
public class GoodsListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Left empty, so mapBindings places nothing beyond slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Held at 0x1 by invalidateAll until a rebind clears it.
     */
    private long mDirtyFlags = -1;

    public GoodsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 holds just the root, matching the empty id map.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    /**
     * Clears the flag and nothing else; no view is touched.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Expects the tag "layout/goods_list_0"; a root without it, or one bound before, makes this
     * throw.
     */
    public static GoodsListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsListBinding(bindingComponent, view);
    }
}
