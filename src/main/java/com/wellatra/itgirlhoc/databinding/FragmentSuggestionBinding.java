/*
 * Wraps the suggestion form layout, giving typed access to its back bar, two input fields, a limit
 * hint text and a submit button. mapBindings fills six slots, and the constructor casts slots 1 to
 * 5 into fields. It clears the root's plain tag, records the binding on the root and marks it
 * dirty. mDirtyFlags is the only state, read and written under synchronized(this). A rebind resets
 * it without touching any view.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseEditText;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentSuggestionBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 5 in the listed order; etSuggest is slot 2 and etPhone slot 4,
     * matching the casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final BaseButton btnSubmit;
    public final BaseEditText etPhone;
    public final BaseEditText etSuggest;
    private final RelativeLayout rootLayout;
    public final TextView tvLimitHint;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.etSuggest, 2);
        sViewsWithIds.put(R.id.tvLimitHint, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }
    
    public FragmentSuggestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 6 slots: the root plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        this.btnSubmit = (BaseButton) bindings[5];
        this.etPhone = (BaseEditText) bindings[4];
        this.etSuggest = (BaseEditText) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvLimitHint is cast to a plain TextView, while the other text inputs are BaseEditText.
        this.tvLimitHint = (TextView) bindings[3];
        
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so hasPendingBindings returns true until the first
        // executeBindings.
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
    
    public static FragmentSuggestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views without this exact tag are rejected with a RuntimeException.
        if (!"layout/fragment_suggestion_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSuggestionBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
