/*
 * Binds the live_item_blogger_stagge layout, a RelativeLayout root holding one ImageView. The root
 * is exposed as a public field alongside the image. The rest follows the same pattern of a tag
 * check, view mapping and a dirty flag that only answers hasPendingBindings().
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

public class LiveItemBloggerStaggeBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView bloggerImage;
    private long mDirtyFlags;
    public final RelativeLayout rootLayout;

    static 
    {
        sViewsWithIds.put(R.id.ivBlogger, 1);
    }

    public LiveItemBloggerStaggeBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Two slots: the root at 0 and the image at 1, from the single entry in sViewsWithIds.
        Object views[] = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        bloggerImage = (ImageView)views[1];
        rootLayout = (RelativeLayout)views[0];
        // The plain tag that bind() checked is cleared after mapBindings has read the tags.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static LiveItemBloggerStaggeBinding bind(View view, DataBindingComponent bindingComponent)
    {
        if (!"layout/live_item_blogger_stagge_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LiveItemBloggerStaggeBinding(bindingComponent, view);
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
     * No variables exist, so every id is refused.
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
