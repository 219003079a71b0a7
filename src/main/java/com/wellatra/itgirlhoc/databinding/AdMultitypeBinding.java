/*
 * Holds direct references to the views of the ad_multitype layout so callers can reach them
 * without findViewById. The constructor runs mapBindings once over the view tree, casts each slot
 * into its field, then marks the binding dirty. No variables or observable fields exist, so
 * setVariable and onFieldChange return false and executeBindings only resets the dirty flags.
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

public class AdMultitypeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the array mapBindings returns; index 0 is the root, so ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView pictureImage;
    public final LinearLayout adLayout;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    /**
     * Starts nonzero, so hasPendingBindings is true until the first executeBindings; invalidateAll
     * rewrites it to 2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.llAd, 1);
        sViewsWithIds.put(R.id.ivAdPicture, 2);
        sViewsWithIds.put(R.id.tvAddTitle, 3);
    }

    public AdMultitypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, and llAd, ivAdPicture and tvAddTitle at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.pictureImage = (ImageView) bindings[2];
        this.adLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root once mapping is done with it.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static AdMultitypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a different tag, or with no tag, reaches the exception below, whose message
        // then shows null.
        if ("layout/ad_multitype_0".equals(view.getTag())) {
            return new AdMultitypeBinding(bindingComponent, view);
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
