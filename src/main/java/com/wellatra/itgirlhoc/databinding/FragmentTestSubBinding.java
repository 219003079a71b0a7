/*
 * Binds a layout holding a back bar and a CVArticleParentView that contains a CVInnerWebView. The
 * constructor casts three slots of the mapBindings array into fields and clears the root's plain
 * tag. It then records the binding on the root and marks it dirty. executeBindings only resets
 * mDirtyFlags, because the layout has no variables or observed fields.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.toolbar.BackNaviBar;
import garvirix.widget.webview.CVArticleParentView;
import garvirix.widget.webview.CVInnerWebView;

public class FragmentTestSubBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 go to backNaviBar, scrollView and innerWebView in that order; slot 0 stays for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final CVInnerWebView innerWebView;
    private final RelativeLayout rootLayout;
    /**
     * The view with id scrollView is held as a CVArticleParentView, not as a standard scroll view.
     */
    public final CVArticleParentView scrollView;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.innerWebView, 3);
    }
    
    public FragmentTestSubBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count of 4 is the root plus the three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        this.innerWebView = (CVInnerWebView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's plain tag means bind() on this same root would fail its tag check
        // later.
        this.rootLayout.setTag(null);
        this.scrollView = (CVArticleParentView) bindings[2];
        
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
    
    public static FragmentTestSubBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this exact string is accepted; anything else throws.
        if (!"layout/fragment_test_sub_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentTestSubBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so the method always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
