/*
 * Binds the live_fragment_index layout and exposes its status-bar LinearLayout, CompatNaviBar
 * toolbar, ImageTabBar and ViewPager as public fields. bind() accepts a view only when its tag
 * names that layout, and the constructor fills the fields from the array that mapBindings returns.
 * The remaining overrides keep a single dirty-flag word whose only effect is what
 * hasPendingBindings() reports.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.tabbar.ImageTabBar;
import garvirix.widget.toolbar.CompatNaviBar;

public class LiveFragmentIndexBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below; keys are view ids and values are indexes 1 to 4 into the
     * mapped view array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llStatusBar;
    public final CompatNaviBar toolbar;
    public final ImageTabBar tabBar;
    public final ViewPager viewPager;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_status_bar, 1);
        sViewsWithIds.put(R.id.rlToolbar, 2);
        sViewsWithIds.put(R.id.tabBar, 3);
        sViewsWithIds.put(R.id.viewPagerager, 4);
    }

    public LiveFragmentIndexBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        // invalidateAll at the end of the constructor overwrites this, so the flags are 2 once
        // construction finishes.
        mDirtyFlags = -1L;
        // The count 5 is one root plus the four ids in sViewsWithIds; sIncludes is null because
        // nothing here is an included layout.
        Object views[] = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        llStatusBar = (LinearLayout)views[1];
        rootLayout = (LinearLayout)views[0];
        // Clears the root's plain tag, the string bind() compared, after mapBindings has already
        // read the tags.
        rootLayout.setTag(null);
        toolbar = (CompatNaviBar)views[2];
        tabBar = (ImageTabBar)views[3];
        viewPager = (ViewPager)views[4];
        setRootTag(view);
        // This runs last so that requestRebind() is reached only after every view field has been assigned.
        invalidateAll();
    }

    public static LiveFragmentIndexBinding bind(View view, DataBindingComponent bindingComponent)
    {
        if (!"layout/live_fragment_index_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LiveFragmentIndexBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        boolean pending;
        pending = false;
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
    }

    /**
     * Returns false for every id, since this binding declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The 0 given to the super constructor means no observable fields are tracked, so no change
     * callback can apply and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
