/*
 * Binds the lay_gallery_page_item_contener layout, which has no variables, and exposes an image
 * preview, a loading container and its progress bar found by id. The constructor maps four slots
 * and marks the binding dirty; executeBindings() only clears the flags, so showing or hiding the
 * loading views is left to callers.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.ImagePreviewView;

public class LayGalleryPageItemContenerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    /**
     * Starts at -1, so the binding reports pending work before the constructor's invalidateAll().
     */
    private long mDirtyFlags = -1;
    public final ImagePreviewView ivPreview;
    public final FrameLayout llLoading;
    public final ProgressBar pbLoading;

    static {
        // Slot 0 is the root; the highest slot here, 3, gives the array size of 4 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ivPreview, 1);
        sViewsWithIds.put(R.id.llLoading, 2);
        // The id is written pb_loading while the field is pbLoading; both refer to the same view
        // in slot 3.
        sViewsWithIds.put(R.id.pb_loading, 3);
    }

    public LayGalleryPageItemContenerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPreview = (ImagePreviewView) bindings[1];
        this.llLoading = (FrameLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag on the root now that the views are mapped.
        this.rootLayout.setTag(null);
        this.pbLoading = (ProgressBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() returning true until executeBindings() resets it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayGalleryPageItemContenerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's tag.
        if ("layout/lay_gallery_page_item_contener_0".equals(view.getTag())) {
            return new LayGalleryPageItemContenerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
