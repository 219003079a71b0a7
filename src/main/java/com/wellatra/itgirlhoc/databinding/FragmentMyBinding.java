/*
 * Binds the profile screen's CoordinatorLayout root, app bar, banner image, toolbar, settings
 * button, login header view, refresh layout and list. Unlike the sibling bindings, the root is
 * kept as a public field rather than a private one. The constructor casts each slot of the
 * mapBindings array into its field, clears the root's plain tag and calls invalidateAll. With no
 * variables or observed fields, executeBindings only resets mDirtyFlags. Every access to
 * mDirtyFlags is made under synchronized(this).
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.my.view.MyToolbarLoginView;

import garvirix.widget.refreshLayout.TwinklingRefreshLayout;

public class FragmentMyBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 7 in the listed order; the constructor reads the same slot numbers, so a
     * change here needs the matching cast changed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CoordinatorLayout coordinatorLayout;
    public final ImageButton ibSetting;
    public final ImageView ivBanner;
    public final AppBarLayout layoutAppbar;
    public final MyToolbarLoginView myToolbarLoginView;
    public final RecyclerView recyclerView;
    public final TwinklingRefreshLayout refresher;
    public final Toolbar toolbar;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.layoutAppbar, 1);
        sViewsWithIds.put(R.id.ivBanner, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ibSetting, 4);
        sViewsWithIds.put(R.id.myToolbarLoginView, 5);
        sViewsWithIds.put(R.id.refresher, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    
    public FragmentMyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 8 slots: the root at 0 plus the seven mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slot 0 is the root passed in, so coordinatorLayout and root refer to the same view.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing the root's plain tag leaves nothing for bind() to match, so calling bind()
        // again on this root would throw.
        this.coordinatorLayout.setTag(null);
        this.ibSetting = (ImageButton) bindings[4];
        this.ivBanner = (ImageView) bindings[2];
        this.layoutAppbar = (AppBarLayout) bindings[1];
        // The view with id myToolbarLoginView must be a MyToolbarLoginView, or this cast throws
        // ClassCastException.
        this.myToolbarLoginView = (MyToolbarLoginView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[7];
        this.refresher = (TwinklingRefreshLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[3];
        
        setRootTag(root);
        // After this call hasPendingBindings returns true, because 0x2 is nonzero.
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
    
    public static FragmentMyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than this string, null included, makes bind throw instead of building a
        // binding.
        if (!"layout/fragment_my_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentMyBinding(bindingComponent, view);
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
