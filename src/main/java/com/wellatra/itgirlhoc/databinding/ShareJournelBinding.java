/*
 * Binds the view_share_journel layout, exposing a photo ImageView, a QR code ImageView and the
 * root RelativeLayout. One mapBindings call fills three slots, which the constructor casts into
 * fields before it marks the binding dirty; executeBindings only clears that mark.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

public class ShareJournelBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView photoImage;
    public final ImageView qrCodeImage;
    public final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // ivPhoto takes slot 1 and ivQrCode slot 2; the root is slot 0.
        sViewsWithIds.put(R.id.ivPhoto, 1);
        sViewsWithIds.put(R.id.ivQrCode, 2);
    }

    public ShareJournelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, one more than the highest id slot.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.photoImage = (ImageView) bindings[1];
        this.qrCodeImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // bindings[0] is the root passed in, so this clears that view's marker tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Writes 2 under the lock, then requestRebind queues executeBindings instead of running it
        // at once.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ShareJournelBinding bind(View view, DataBindingComponent bindingComponent) {
        // The marker names the view_share_journel layout; a view from any other layout throws
        // below.
        if ("layout/view_share_journel_0".equals(view.getTag())) {
            return new ShareJournelBinding(bindingComponent, view);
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
