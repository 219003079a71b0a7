/*
 * Binds the live_ins_type layout: an ImageView and a TextView inside a LinearLayout root, exposed
 * as splitImage and typeName. The static bind() validates the view's tag and builds the binding,
 * and the constructor maps views by the indexes set in the static block. The flag methods only
 * record whether a rebind has been requested.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

public class LiveInsTypeBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 and 2 in the three-entry array that mapBindings
     * returns; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final ImageView splitImage;
    public final TextView typeName;

    static 
    {
        sViewsWithIds.put(R.id.ivSplit, 1);
        sViewsWithIds.put(R.id.tvTypeName, 2);
    }

    public static LiveInsTypeBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // Comparing from the literal side means a view with no tag fails the check instead of
        // throwing a NullPointerException.
        if (!"layout/live_ins_type_0".equals(view.getTag()))
        {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else
        {
            return new LiveInsTypeBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any nonzero value counts as pending. Only executeBindings() sets the flags back to 0.
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The constructor sits after the methods but follows the same order as the others: map the
     * views, assign the fields, then invalidateAll.
     */
    public LiveInsTypeBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Three slots: the root plus the two mapped ids.
        Object views[] = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        splitImage = (ImageView)views[1];
        rootLayout = (LinearLayout)views[0];
        // The root's plain tag, which bind() compared, is cleared only after mapBindings has read
        // the tags.
        rootLayout.setTag(null);
        typeName = (TextView)views[2];
        setRootTag(view);
        invalidateAll();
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
