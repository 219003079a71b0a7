/*
 * Gives typed access to the ad_selection_only_picture layout: the group row's layout, its text and
 * three images, and the ad picture. One mapBindings pass over the root fills seven slots, and the
 * constructor casts each into its field. invalidateAll then marks the binding stale so the library
 * schedules executeBindings, which here only zeroes the dirty flags. setVariable and onFieldChange
 * return false for any input because the layout declares nothing to bind.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class AdSelectionOnlyPictureBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView pictureImage;
    public final ImageView date0Image;
    public final ImageView date1Image;
    public final ImageView morningNightImage;
    public final LinearLayout groupLayout;
    private final RelativeLayout rootLayout;
    public final BaseTextView groupText;
    private long mDirtyFlags = -1;

    static {
        // These are the same group slots, 1 to 5, as in AdSelectionMultitypeBinding, with
        // ivAdPicture at 6 and no title id.
        sViewsWithIds.put(R.id.llGroupRoot, 1);
        sViewsWithIds.put(R.id.ivdate1, 2);
        sViewsWithIds.put(R.id.ivdate0, 3);
        sViewsWithIds.put(R.id.tvGroup, 4);
        sViewsWithIds.put(R.id.ivdateMorNig, 5);
        sViewsWithIds.put(R.id.ivAdPicture, 6);
    }

    public AdSelectionOnlyPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids; the count must exceed the highest slot, which is 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.pictureImage = (ImageView) bindings[6];
        // bindings[3] holds ivdate0 and bindings[2] holds ivdate1, per the id table.
        this.date0Image = (ImageView) bindings[3];
        this.date1Image = (ImageView) bindings[2];
        this.morningNightImage = (ImageView) bindings[5];
        this.groupLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag on the root after mapping.
        this.rootLayout.setTag(null);
        this.groupText = (BaseTextView) bindings[4];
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting under the lock means an invalidateAll that arrives afterwards sets the
            // flags again, and hasPendingBindings sees it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static AdSelectionOnlyPictureBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/ad_selection_only_picture_0".equals(view.getTag())) {
            return new AdSelectionOnlyPictureBinding(bindingComponent, view);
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
