/*
 * Holds the share sheet's state image, close button, remaining-count text and four share targets,
 * looked up once when built. bind tests the root's tag; the constructor maps eight slots, the root
 * at 0 and the seven ids at 1 to 7, casts each to its field and queues a rebind that changes no
 * view. Clicks and texts are left to the code holding the fields.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for group_on_share_layout. Group-buying share sheet: state picture, remaining count and
 * the share targets.
 */
public class GroupOnShareLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7 in field order; slot 0 is the root, so the array has 8 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final ImageView ivState;
    public final ImageView ivClose;
    public final TextView tvRemaining;
    public final LinearLayout shareWeixin;
    public final LinearLayout shareWeixinCircle;
    public final LinearLayout shareQQ;
    public final LinearLayout shareQzone;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ivState, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvRemaining, 3);
        sViewsWithIds.put(R.id.shareWeixin, 4);
        sViewsWithIds.put(R.id.shareWeixinCircle, 5);
        sViewsWithIds.put(R.id.shareQQ, 6);
        sViewsWithIds.put(R.id.shareQzone, 7);
    }

    public GroupOnShareLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag that bind matched means a second bind on this sheet's root throws.
        this.rootLayout.setTag(null);
        this.ivState = (ImageView) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.tvRemaining = (TextView) bindings[3];
        this.shareWeixin = (LinearLayout) bindings[4];
        this.shareWeixinCircle = (LinearLayout) bindings[5];
        this.shareQQ = (LinearLayout) bindings[6];
        this.shareQzone = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock invalidateAll writes it under; true until the first
     * executeBindings pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No expression is bound, so the pass leaves the image, texts and share targets untouched and
     * only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only a root tagged for group_on_share_layout gets through; anything else throws with the tag
     * it carried.
     */
    public static GroupOnShareLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/group_on_share_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupOnShareLayoutBinding(bindingComponent, view);
    }
}
