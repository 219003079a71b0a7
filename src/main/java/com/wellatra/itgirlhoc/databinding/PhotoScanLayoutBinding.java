/*
 * Maps the layout's views into fields in one mapBindings pass: slot 1 holds the PhotoImageView,
 * slot 2 the loading FrameLayout and slot 0 the root. Since no variables are declared, the binding
 * work comes down to a dirty flag that invalidateAll() sets, executeBindings() clears and
 * hasPendingBindings() reads.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.imageview.PhotoImageView;

/**
 * Binding for photo_scan_layout: one PhotoImageView and its loading view under a FrameLayout root.
 */
public class PhotoScanLayoutBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final PhotoImageView photoImage;
    public final FrameLayout loadingView;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static 
    {
        sViewsWithIds.put(R.id.photoIV, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
    }

    public PhotoScanLayoutBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Three slots: the root plus the two ids registered above.
        Object views[] = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout)views[0];
        // Cleared only after mapBindings has read the tags.
        rootLayout.setTag(null);
        photoImage = (PhotoImageView)views[1];
        loadingView = (FrameLayout)views[2];
        setRootTag(view);
        invalidateAll();
    }

    public static PhotoScanLayoutBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // A null tag or another layout's tag fails equals() and throws.
        if (!"layout/photo_scan_layout_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new PhotoScanLayoutBinding(bindingComponent, view);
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
     * Any variable id is refused; this binding declares none.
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
