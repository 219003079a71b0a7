/*
 * Holds typed references to the name-editing screen's back bar, scroll view, name field and submit
 * button. The constructor reads them from the array that mapBindings fills, clears the root's
 * plain tag and calls invalidateAll. That puts mDirtyFlags in a pending state which
 * hasPendingBindings reports and executeBindings resets. Because the layout has no variables or
 * observed fields, a rebind changes nothing in the views. Callers obtain an instance through
 * bind(), which rejects views lacking the expected tag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseEditText;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentModifyNameBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4 in the order listed; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final BaseButton btnSubmit;
    public final BaseEditText etName;
    private final RelativeLayout rootLayout;
    public final NestedScrollView scrollView;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.btnSubmit, 4);
    }
    
    public FragmentModifyNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count of 5 must cover the highest slot in the map, here 4, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        this.btnSubmit = (BaseButton) bindings[4];
        this.etName = (BaseEditText) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's plain tag means bind() would reject this same root afterwards, since
        // it compares that tag.
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[2];
        
        setRootTag(root);
        // invalidateAll runs last, after the fields and root tag are set, so any scheduled rebind
        // sees a complete binding.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // The flag is set under the lock, and requestRebind() is called after the lock is released.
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
    
    public static FragmentModifyNameBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check is an exact string match on the root's tag; a null tag fails it and throws.
        if (!"layout/fragment_modify_name_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentModifyNameBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so the method always reports that it did not
        // handle the value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
}
