/*
 * Binds a discussion share view. Its RelativeLayout root holds a discussion-count block with an
 * image and a count text, a photo, a QR code image and a title. All of these are public fields
 * except the root. Nothing is bound by expression, so the caller fills the views itself.
 * Construction maps them into a seven-slot array, stores the binding on the root and schedules a
 * rebind that only resets the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class ViewShareDiscussBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each of the six child views to its array slot; the root takes slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageView;
    public final ImageView ivPhoto;
    public final ImageView ivQrCode;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlDiscussCount;
    public final BaseTextView tvDiacountCount;
    public final BaseTextView tvTitle;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rlDiscussCount, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.tvDiacountCount, 3);
        sViewsWithIds.put(R.id.ivPhoto, 4);
        sViewsWithIds.put(R.id.ivQrCode, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
    }

    public ViewShareDiscussBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 7 slots, the root plus six children; each cast must match the view type declared in the
        // layout.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[2];
        this.ivPhoto = (ImageView) bindings[4];
        this.ivQrCode = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's marker tag is cleared; the children are found by id, not by tag.
        this.rootLayout.setTag(null);
        this.rlDiscussCount = (RelativeLayout) bindings[1];
        this.tvDiacountCount = (BaseTextView) bindings[3];
        this.tvTitle = (BaseTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static ViewShareDiscussBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for view_share_discuss is accepted; any other tag throws with the tag
        // in the message.
        if ("layout/view_share_discuss_0".equals(view.getTag())) {
            return new ViewShareDiscussBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
