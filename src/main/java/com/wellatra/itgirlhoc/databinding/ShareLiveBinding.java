/*
 * Gives typed fields for the view_share_live layout: a user row with a portrait, a name and author
 * text, then a photo, a description, and a bottom row with a QR code. The constructor fills nine
 * slots from one mapBindings call and casts each into its field. It then clears the root's marker
 * tag, registers the binding on the root and marks it dirty. No data is bound, so executeBindings
 * only clears the dirty flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class ShareLiveBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView photoImage;
    public final RoundedImageView portraitImage;
    public final ImageView qrCodeImage;
    private final RelativeLayout rootLayout;
    public final RelativeLayout bottomLayout;
    public final BaseTextView authorDescText;
    public final BaseTextView descText;
    public final BaseTextView nameText;
    public final RelativeLayout userRootLayout;
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 8 follow table order; the constructor reads each field by these numbers.
        sViewsWithIds.put(R.id.rlUserRoot, 1);
        sViewsWithIds.put(R.id.ivPortrait, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvAuthorDesc, 4);
        sViewsWithIds.put(R.id.ivPhoto, 5);
        sViewsWithIds.put(R.id.tvDesc, 6);
        sViewsWithIds.put(R.id.rlBottom, 7);
        sViewsWithIds.put(R.id.ivQrCode, 8);
    }

    public ShareLiveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight ids.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.photoImage = (ImageView) bindings[5];
        // This is a RoundedImageView cast; a different widget at ivPortrait throws
        // ClassCastException.
        this.portraitImage = (RoundedImageView) bindings[2];
        this.qrCodeImage = (ImageView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[7];
        // userRootLayout and bottomLayout are RelativeLayouts, the same class as the root.
        this.userRootLayout = (RelativeLayout) bindings[1];
        this.authorDescText = (BaseTextView) bindings[4];
        this.descText = (BaseTextView) bindings[6];
        this.nameText = (BaseTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Queues executeBindings rather than running it on the caller's stack.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after each
                // invalidateAll.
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

    public static ShareLiveBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, with the tag it found in the
        // message.
        if ("layout/view_share_live_0".equals(view.getTag())) {
            return new ShareLiveBinding(bindingComponent, view);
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
