/*
 * Wraps a layout that has no views with ids, so the only view kept is the root RelativeLayout. The
 * constructor builds a one-slot array, clears the root's plain tag and records the binding on the
 * root. It then marks the binding dirty. Binding work is limited to resetting mDirtyFlags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentLiveBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills only slot 0, the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;

    /**
     * -1 has every bit set, so hasPendingBindings() is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
        
    public FragmentLiveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

         // A count of 1 matches that single root slot.
         final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Replacing -1 with 0x2 keeps the flags nonzero, so a rebind is still pending until
        // executeBindings resets them to 0.
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) { long dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
    
    public static FragmentLiveBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag that differs from this string throws instead of returning a binding.
        if (!"layout/fragment_live_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentLiveBinding(bindingComponent, view);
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
