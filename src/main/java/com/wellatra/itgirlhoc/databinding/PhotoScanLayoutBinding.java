package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.imageview.PhotoImageView;

/**
 * Binding for photo_scan_layout: one PhotoImageView under a FrameLayout root.
 */
public class PhotoScanLayoutBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final PhotoImageView photoImage;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static 
    {
        // Slot 1, plus the root at 0, gives a views count of 2.
        sViewsWithIds.put(R.id.photoIV, 1);
    }

    public PhotoScanLayoutBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        Object views[] = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout)views[0];
        rootLayout.setTag(null);
        photoImage = (PhotoImageView)views[1];
        a(view);
        markAllDirty();
    }

    public static PhotoScanLayoutBinding bind(View view, DataBindingComponent bindingComponent)
    {
        if (!"layout/photo_scan_layout_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new PhotoScanLayoutBinding(bindingComponent, view);
    }

    public void markAllDirty()
    {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // This is called after the lock is released, not while it is held.
        f();
    }

    @Override
    protected void b()
    {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean c()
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
}
