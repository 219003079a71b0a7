/*
 * Gives typed, public access to the seven id-bearing views and the FrameLayout root, all cast from
 * the array that mapBindings returns. The binding works alone through bind() or as an included
 * child. In the child case, the parent marks, runs and reads its dirty flag through
 * invalidateAll(), executePendingBindings() and hasPendingBindings(). Its own flags change only
 * under its own lock.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseTextView;

/**
 * Binding for load_status_layout, with loading, failed and empty sections.
 * LiveFragmentTopicBinding also binds it as an include and calls invalidateAll and hasPendingBindings() on it.
 */
public class LoadStatusLayoutBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 follow the order in which the ids appear here; slot 0 is the root, which makes
     * the 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BaseButton reloadButton;
    public final ImageView emptyImage;
    public final BaseTextView emptyText;
    public final LinearLayout emptyLayout;
    public final FrameLayout loadingLayout;
    public final LinearLayout failLayout;
    public final ProgressBar progressBar;
    private long mDirtyFlags;
    public final FrameLayout rootLayout;

    static 
    {
        sViewsWithIds.put(R.id.llLoading, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.llLoadingFail, 3);
        sViewsWithIds.put(R.id.btnReloading, 4);
        sViewsWithIds.put(R.id.llEmpty, 5);
        sViewsWithIds.put(R.id.ivLoadEmpty, 6);
        sViewsWithIds.put(R.id.tvEmpty, 7);
    }

    public LoadStatusLayoutBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        // All bits set here, then overwritten by invalidateAll() at the end of the constructor.
        mDirtyFlags = -1L;
        Object views[] = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        reloadButton = (BaseButton)views[4];
        rootLayout = (FrameLayout)views[0];
        // Cleared after mapping, so the plain tag that bind() checked is not kept on the root.
        rootLayout.setTag(null);
        emptyImage = (ImageView)views[6];
        emptyLayout = (LinearLayout)views[5];
        loadingLayout = (FrameLayout)views[1];
        failLayout = (LinearLayout)views[3];
        progressBar = (ProgressBar)views[2];
        emptyText = (BaseTextView)views[7];
        setRootTag(view);
        invalidateAll();
    }

    public static LoadStatusLayoutBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // Standalone use must pass a view tagged for this layout; a null or different tag throws.
        if (!"layout/load_status_layout_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LoadStatusLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        // This is also reached from the parent's invalidateAll, so the lock taken is this binding's
        // own, not the parent's.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Also reached when a parent runs executePendingBindings() on this child; either way it only
     * clears the flags.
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

    /**
     * No variables are declared, so any id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
