/*
 * Binds the popupwindow_common_listselect layout: a LinearLayout and a RecyclerView under a
 * LinearLayout root, reachable as contentLayout and recyclerView. bind() checks the tag, and the
 * constructor fills the fields from the mapped array. The flag methods only track whether a rebind
 * is pending.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

public class PopupwindowCommonListselectBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 and 2; slot 0, the root, makes the 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static 
    {
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public PopupwindowCommonListselectBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        // All bits set until invalidateAll() at the end of the constructor writes 2.
        mDirtyFlags = -1L;
        Object views[] = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        contentLayout = (LinearLayout)views[1];
        rootLayout = (LinearLayout)views[0];
        rootLayout.setTag(null);
        recyclerView = (RecyclerView)views[2];
        setRootTag(view);
        invalidateAll();
    }

    public static PopupwindowCommonListselectBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // Throws for a null or mismatched tag.
        if (!"layout/popupwindow_common_listselect_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new PopupwindowCommonListselectBinding(bindingComponent, view);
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
            // Pending whenever the flags are nonzero. executeBindings() is what sets them back to 0.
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

    /**
     * Matches the 0 observable fields given to the super constructor, so any call is answered with
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
