/*
 * Holds typed references to the views of the activity_splash layout: a GuideViewPager, two
 * ImageViews, a PagePotView and the RelativeLayout root. The static bind() checks the root view's
 * tag, and the constructor maps the tagged views by index into the public fields. The flag methods
 * only track whether a rebind is pending, because no variables or observable fields exist to bind.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.splash.view.GuideViewPager;
import com.wellatra.itgirlhoc.ui.splash.view.PagePotView;

public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * ids start at 1, and the highest slot, 4, fits the count of 5 passed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final GuideViewPager guideViewPager;
    public final ImageView channelImage;
    public final ImageView logoImage;
    public final PagePotView pagePotView;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.ivChannel, 2);
        sViewsWithIds.put(R.id.guideViewPager, 3);
        sViewsWithIds.put(R.id.pagePotView, 4);
    }

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Starts with all bits set; invalidateAll() at the end of the constructor then replaces it
        // with 2.
        mDirtyFlags = -1L;
        Object views[] = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        guideViewPager = (GuideViewPager) views[3];
        channelImage = (ImageView) views[2];
        logoImage = (ImageView) views[1];
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        pagePotView = (PagePotView) views[4];
        setRootTag(view);
        invalidateAll();
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // A null or different tag makes equals() return false, so the view is rejected with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_splash_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new ActivitySplashBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No variables or expressions exist here, so binding only clears the dirty flags.
     */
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
