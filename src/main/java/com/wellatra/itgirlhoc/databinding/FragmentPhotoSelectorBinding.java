/*
 * Gives typed access to the photo selector layout's back bar and image grid container. mapBindings
 * fills a three-slot array, with the root in slot 0 and the two ids in slots 1 and 2. The
 * constructor clears the root's plain tag and records the binding. It then sets mDirtyFlags, which
 * hasPendingBindings reads and executeBindings resets under the same lock.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.toolbar.BackNaviBar;

public class FragmentPhotoSelectorBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * backNaviBar maps to slot 1 and imageGrid to slot 2; the casts in the constructor depend on
     * these numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final FrameLayout imageGrid;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.imageGrid, 2);
    }
    
    public FragmentPhotoSelectorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count of 3 is the root plus the two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        // The view with id imageGrid must be a FrameLayout, or this cast throws
        // ClassCastException.
        this.imageGrid = (FrameLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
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
    
    public static FragmentPhotoSelectorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views without this exact tag cause a RuntimeException rather than a binding.
        if (!"layout/fragment_photo_selector_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentPhotoSelectorBinding(bindingComponent, view);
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
