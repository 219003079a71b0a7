/*
 * Wraps the inflated discussion layout in typed fields so callers can reach its two buttons
 * without any lookup. The constructor takes the view array from mapBindings and casts each slot to
 * its field. It then marks the binding dirty through invalidateAll. The layout declares no
 * variables and observes no fields, so executeBindings only resets mDirtyFlags. Every read and
 * write of mDirtyFlags is guarded by synchronized(this).
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;

public class FragmentDiscussBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the array mapBindings returns; slot 0 belongs to the root, so
     * the ids take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BaseButton btnTestQuery;
    public final BaseButton btnTestSubFragment;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.btnTestQuery, 1);
        sViewsWithIds.put(R.id.btnTestSubFragment, 2);
    }
    
    public FragmentDiscussBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count of 3 is the root plus the two mapped ids; a count smaller than the highest
        // slot plus one would leave a field without a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnTestQuery = (BaseButton) bindings[1];
        this.btnTestSubFragment = (BaseButton) bindings[2];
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
    
    public static FragmentDiscussBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this exact string, including an untagged one, throws
        // before a binding is built.
        if (!"layout/fragment_discuss_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentDiscussBinding(bindingComponent, view);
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
