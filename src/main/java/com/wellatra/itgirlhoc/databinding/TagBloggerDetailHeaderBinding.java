/*
 * Maps the blogger detail list header's root and its RecyclerView into fields in a single pass.
 * Since the layout binds no data, each rebind pass only resets the dirty bit.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for tag_blogger_detail_header. List header of the blogger detail: the blogger's tags in
 * a row.
 */
public class TagBloggerDetailHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    static {
        // The RecyclerView is found by id and placed in slot 1. The root fills slot 0, which is
        // why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public TagBloggerDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // Stores this binding on the root view, so it can later be fetched from that view without
        // being built again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Doesn't bind at once: it schedules executeBindings, which here only clears the flag set
        // just above.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static TagBloggerDetailHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout's root, including a header root whose tag
        // was already cleared by an earlier bind.
        if (!"layout/tag_blogger_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagBloggerDetailHeaderBinding(bindingComponent, view);
    }
}
