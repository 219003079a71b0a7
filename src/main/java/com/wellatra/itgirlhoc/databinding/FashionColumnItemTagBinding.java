/*
 * Gives typed access to the views of the fashion_column_item_tag layout: a LinearLayout, a
 * BaseTextView and a RecyclerView under a RelativeLayout root. The constructor fills a four-slot
 * array from the view tree, reads each field from its fixed slot, then calls invalidateAll() so
 * one rebind is scheduled. No variables or observed fields exist, so a rebind only clears
 * mDirtyFlags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class FashionColumnItemTagBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llHead;
    public final RelativeLayout rlRoot;
    public final RecyclerView rvTagRecommend;
    public final BaseTextView tvRecommandMore;
    public final BaseTextView moreLayout;

    private long mDirtyFlags = -1L;

    static {
        // Slot numbers here must match the casts in the constructor: slot 1 is read as
        // LinearLayout, 2 as BaseTextView and 3 as RecyclerView.
        sViewsWithIds.put(R.id.llHead, 1);
        sViewsWithIds.put(R.id.tvRecomandMore, 2);
        sViewsWithIds.put(R.id.rvTagRecommend, 3);
    }

    public FashionColumnItemTagBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llHead = (LinearLayout) bindings[1];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Clears the root's marker tag once mapping is done. setRootTag() below then stores this
        // binding on the root view.
        this.rlRoot.setTag(null);
        this.rvTagRecommend = (RecyclerView) bindings[3];
        this.tvRecommandMore = (BaseTextView) bindings[2];
        // moreLayout is the same instance as tvRecommandMore, not a second view.
        this.moreLayout = this.tvRecommandMore;
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings(). executeBindings() resets it to 0 under the same lock,
            // so an invalidate racing with executeBindings() is either consumed or left pending.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Whether binding work is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout binds no expressions.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * bind() accepts only a root whose tag is this layout's marker string. Any other view, such as
     * a child or a view from another layout, throws RuntimeException before any mapping.
     */
    public static FashionColumnItemTagBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fashion_column_item_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionColumnItemTagBinding(bindingComponent, view);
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
