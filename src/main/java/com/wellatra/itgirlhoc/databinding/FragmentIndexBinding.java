/*
 * Binds the home screen layout, a CoordinatorLayout holding the app bar, banner, tab strip and
 * view pager, to typed fields. One mapBindings pass produces an eight-slot array, with the root at
 * slot 0 and seven ID-registered views in slots 1 to 7. The constructor casts each slot in turn,
 * so the array order is set by sViewsWithIds. As with the other bindings, only a dirty flag
 * changes after construction.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.imageview.ImageCycleView;

/**
 * Binding for fragment_index. Fashion home: daily paper, search and gift on top, the banner, then
 * the channel tabs over their pages.
 */
public class FragmentIndexBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final TextView tvDailyPaper;
    public final TextView btnSearch;
    public final ImageView ivGroupOn;
    public final ImageCycleView imageCycleView;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.tvDailyPaper, 2);
        sViewsWithIds.put(R.id.btnSearch, 3);
        sViewsWithIds.put(R.id.ivGroupOn, 4);
        sViewsWithIds.put(R.id.imageCycleView, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    public FragmentIndexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Count 8 is slot 0 for the root plus the seven registered IDs.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.tvDailyPaper = (TextView) bindings[2];
        // btnSearch is a TextView in this layout, not a Button, so callers get only TextView
        // methods.
        this.btnSearch = (TextView) bindings[3];
        this.ivGroupOn = (ImageView) bindings[4];
        this.imageCycleView = (ImageCycleView) bindings[5];
        // The cast requires the layout to use the SlidingTabLayout class from com.flyco.tablayout
        // at this ID.
        this.tabLayout = (SlidingTabLayout) bindings[6];
        this.viewPager = (ViewPager) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as the fragment_index layout passes; others throw with their actual
        // tag in the message.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexBinding(bindingComponent, view);
    }
}
