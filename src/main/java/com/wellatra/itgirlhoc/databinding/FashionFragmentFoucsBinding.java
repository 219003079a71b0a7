/*
 * Binds the fashion_fragment_foucs layout, which nests two layouts: fashion_foucs_tofoucs
 * (FashionFoucsToFoucsBinding) and load_status_layout. Slot 0 is the root and slot 1 a FrameLayout
 * that hosts the first include. Slots 2 and 3 hold the two nested bindings, and slots 4 to 10 the
 * id'd views. Each of invalidateAll(), hasPendingBindings() and executeBindings() handles this
 * binding and then both includes in a fixed order, tofoucs before load status. The tofoucs binding
 * is public, so callers reach its views through includedFoucsToFoucs.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.NonConflictListView;
import garvirix.widget.base.BaseTextView;

public class FashionFragmentFoucsBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FashionFoucsToFoucsBinding includedFoucsToFoucs;
    public final LinearLayout llContent;
    public final LinearLayout llStatusBar;
    public final NonConflictListView lvArticle;
    public final NonConflictListView lvFocus;
    private final FrameLayout flRoot;
    private final LoadStatusLayoutBinding includedLoadStatus;
    private final FrameLayout flStatusRoot;
    public final RecyclerView rvTagRecommend;
    public final ScrollView svHasfoucs;
    public final BaseTextView tvRecomandMore;

    private long mDirtyFlags = -1L;

    static {
        // Eleven slots: the root, the include host, two include bindings and seven views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The tofoucs include sits under slot 1 (flStatusRoot) and fills slot 2. The load-status
        // include sits under the root and fills slot 3.
        sIncludes.setIncludes(1, new String[]{"fashion_foucs_tofoucs"}, new int[]{2}, new int[]{R.layout.fashion_foucs_tofoucs});
        sIncludes.setIncludes(0, new String[]{"load_status_layout"}, new int[]{3}, new int[]{R.layout.load_status_layout});
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.ll_status_bar, 5);
        sViewsWithIds.put(R.id.svHasfoucs, 6);
        sViewsWithIds.put(R.id.lvFocus, 7);
        sViewsWithIds.put(R.id.tvRecomandMore, 8);
        sViewsWithIds.put(R.id.rvTagRecommend, 9);
        sViewsWithIds.put(R.id.lvArticle, 10);
    }

    public FashionFragmentFoucsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[4];
        this.llStatusBar = (LinearLayout) bindings[5];
        // Its own mDirtyFlags and methods are driven from this binding's invalidateAll(),
        // hasPendingBindings() and executeBindings().
        this.includedFoucsToFoucs = (FashionFoucsToFoucsBinding) bindings[2];
        this.lvArticle = (NonConflictListView) bindings[10];
        this.lvFocus = (NonConflictListView) bindings[7];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.includedLoadStatus = (LoadStatusLayoutBinding) bindings[3];
        this.flStatusRoot = (FrameLayout) bindings[1];
        // Both FrameLayouts, the root and the include host, drop their marker tags after mapping.
        this.flStatusRoot.setTag(null);
        this.rvTagRecommend = (RecyclerView) bindings[9];
        this.svHasfoucs = (ScrollView) bindings[6];
        this.tvRecomandMore = (BaseTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() only compares this with 0, so the value 4 still just means pending.
            mDirtyFlags = 4;
        }
        // Both includes are invalidated, tofoucs first, before requestRebind() is called.
        this.includedFoucsToFoucs.invalidateAll();
        this.includedLoadStatus.invalidateAll();
        requestRebind();
    }

    // Whether this binding or one of the included ones still has pending work.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked in turn after the own flag, and the first one that reports work
        // ends the check with true.
        if (this.includedFoucsToFoucs.hasPendingBindings()) {
            return true;
        }
        if (this.includedLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included bindings.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Reset before either include runs, so an invalidateAll() during their work leaves
            // this binding pending again.
            mDirtyFlags = 0;
        }
        // The tofoucs binding is flushed before the load-status one, matching the order used in
        // invalidateAll().
        this.includedFoucsToFoucs.executePendingBindings();
        this.includedLoadStatus.executePendingBindings();
    }

    public static FashionFragmentFoucsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails on a null or different tag, including this root after construction, since its tag
        // is then cleared.
        if (!"layout/fashion_fragment_foucs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFragmentFoucsBinding(bindingComponent, view);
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
