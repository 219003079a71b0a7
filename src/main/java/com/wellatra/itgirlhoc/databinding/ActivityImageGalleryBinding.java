/*
 * Holds typed references to the views of the activity_image_gallery layout, each looked up once
 * when the binding is built. The constructor maps the inflated tree into a four-slot array. It
 * keeps the RelativeLayout root at slot 0 and the three id'd views at slots 1 to 3, then marks
 * itself dirty and asks for a rebind. With no variables or observed fields, executeBindings() has
 * nothing to set and only clears the dirty flag that invalidateAll() raised.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.PreviewerViewPager;

public class ActivityImageGalleryBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings(). For example,
     * R.id.tv_index lands at slot 2, which the constructor casts to TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivSave;
    private final RelativeLayout rlRoot;
    public final TextView tvIndex;
    public final TextView indicator;
    public final PreviewerViewPager vpImage;
    public final PreviewerViewPager viewPager;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vp_image, 1);
        sViewsWithIds.put(R.id.tv_index, 2);
        sViewsWithIds.put(R.id.iv_save, 3);
    }

    public ActivityImageGalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivSave = (ImageView) bindings[3];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvIndex = (TextView) bindings[2];
        // indicator and tvIndex are the same TextView instance, so a change made through either
        // name shows on the one view.
        this.indicator = this.tvIndex;
        this.vpImage = (PreviewerViewPager) bindings[1];
        this.viewPager = this.vpImage;
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Whether binding work is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout binds no expressions.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityImageGalleryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag also fails the equals check, and the message then ends in
        // "view:null" or the tag found.
        if (!"layout/activity_image_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageGalleryBinding(bindingComponent, view);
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
