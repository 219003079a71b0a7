/*
 * Gives typed access to the views of the ad_selection_multitype layout: a group row of three
 * images and a text, plus the ad picture and title. The constructor maps eight slots with one
 * mapBindings call, assigns each to a field, and calls invalidateAll, which sets the dirty flags
 * and requests a rebind. executeBindings then only clears those flags, since the layout binds no
 * variables.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class AdSelectionMultitypeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView pictureImage;
    public final ImageView date0Image;
    public final ImageView date1Image;
    public final ImageView morningNightImage;
    public final LinearLayout groupLayout;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    public final BaseTextView groupText;
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 7 follow this order, not the field order below.
        sViewsWithIds.put(R.id.llGroupRoot, 1);
        sViewsWithIds.put(R.id.ivdate1, 2);
        sViewsWithIds.put(R.id.ivdate0, 3);
        sViewsWithIds.put(R.id.tvGroup, 4);
        sViewsWithIds.put(R.id.ivdateMorNig, 5);
        sViewsWithIds.put(R.id.ivAdPicture, 6);
        sViewsWithIds.put(R.id.tvAddTitle, 7);
    }

    public AdSelectionMultitypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.pictureImage = (ImageView) bindings[6];
        // ivdate0 is slot 3 and ivdate1 is slot 2, so the two date fields read crossed indices.
        this.date0Image = (ImageView) bindings[3];
        this.date1Image = (ImageView) bindings[2];
        this.morningNightImage = (ImageView) bindings[5];
        this.groupLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[7];
        // groupText is a BaseTextView; a plain TextView at tvGroup would fail this cast.
        this.groupText = (BaseTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Holding the lock keeps this write from interleaving with the read-and-reset in
        // executeBindings.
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

    public static AdSelectionMultitypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this exact marker tag is accepted; otherwise a RuntimeException
        // reports the tag it found.
        if ("layout/ad_selection_multitype_0".equals(view.getTag())) {
            return new AdSelectionMultitypeBinding(bindingComponent, view);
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
