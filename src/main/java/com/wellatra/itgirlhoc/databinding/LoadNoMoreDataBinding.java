/*
 * Binds the load_no_more_data layout: a BaseTextView inside a RelativeLayout root. The root is
 * published twice, as rootLayout and as container, both pointing to the same view. Otherwise the
 * class follows the same steps of a tag check, view mapping and a dirty flag that drives
 * hasPendingBindings().
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class LoadNoMoreDataBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BaseTextView noMoreDataText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout container;
    private long mDirtyFlags;

    static 
    {
        sViewsWithIds.put(R.id.tvNoMoreData, 1);
    }

    public LoadNoMoreDataBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Two slots: the root at 0 and the text view at 1, the only id in sViewsWithIds.
        Object views[] = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout)views[0];
        rootLayout.setTag(null);
        // An alias, not a second view: changes made through container affect rootLayout too.
        container = rootLayout;
        noMoreDataText = (BaseTextView)views[1];
        setRootTag(view);
        invalidateAll();
    }

    public static LoadNoMoreDataBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // Throws for a null or mismatched tag; a matching view gets a new binding on each call.
        if (!"layout/load_no_more_data_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LoadNoMoreDataBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        // The flags are set under the lock, and requestRebind() is then called outside it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
