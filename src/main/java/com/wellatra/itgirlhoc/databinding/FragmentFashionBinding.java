/*
 * Exposes the fashion screen's navigation bar, kind selector image, tab strip and pager as typed
 * fields taken from the view array that mapBindings builds. After the fields are cast, the root's
 * plain tag is cleared and the binding is recorded on the root with setRootTag. invalidateAll then
 * sets the dirty flag. executeBindings has no variables to apply, so it only resets mDirtyFlags
 * under the same lock that hasPendingBindings reads.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.toolbar.CompatNaviBar;

public class FragmentFashionBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivKindSelect;
    public final CompatNaviBar naviBar;
    public final SlidingTabLayout slidingTabs;
    private final RelativeLayout rootLayout;
    public final ViewPager viewPager;

    private long mDirtyFlags = -1;
    
    static {
        // The view with id rlToolbar goes to slot 1, and the constructor casts that slot to
        // CompatNaviBar and stores it as naviBar.
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.ivKindSelect, 2);
        sViewsWithIds.put(R.id.slidingTabs, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    
    public FragmentFashionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count of 5 covers the root in slot 0 plus the four ids mapped in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivKindSelect = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The cast throws ClassCastException if the view in slot 1 is not a CompatNaviBar.
        this.naviBar = (CompatNaviBar) bindings[1];
        this.slidingTabs = (SlidingTabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // 0x2 is nonzero, so hasPendingBindings() reports pending work until executeBindings() clears it.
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
    
    public static FragmentFashionBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a view carrying this layout tag; any other value, null included, ends
        // in a RuntimeException that shows the tag found.
        if (!"layout/fragment_fashion_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentFashionBinding(bindingComponent, view);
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
