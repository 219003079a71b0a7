package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

/**
 * Holds only view references and has no model variable. executeBindings() just clears the flags, and the
 * RecyclerView is never written here.
 */
public class FashionColumnItemRvBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;

    static {
        // Only the RecyclerView needs an id entry. The root sits in slot 0, and the count of 2
        // passed to mapBindings() covers both.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FashionColumnItemRvBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No views depend on state, so a pass only clears the flags. That makes hasPendingBindings() return false
        // until invalidateAll() runs again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Throws RuntimeException unless the view carries this exact layout tag.
     */
    public static FashionColumnItemRvBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fashion_column_item_rv_0".equals(view.getTag())) {
            return new FashionColumnItemRvBinding(bindingComponent, view);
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
