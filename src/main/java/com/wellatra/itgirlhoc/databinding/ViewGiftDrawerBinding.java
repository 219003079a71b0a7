/*
 * Gives direct field access to the ten child views of the gift drawer, all found by id in one
 * mapBindings pass over the FrameLayout root. Slots 1 to 5 hold the tip and slots 6 to 10 hold the
 * opened panel. Callers show, hide or move these views themselves, since the binding writes
 * nothing into them. The dirty bit only records that a pass is due.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for view_gift_drawer. Gift drawer on the right edge: a folded tip with its icon, and the
 * opened panel with the gift and the daily paper.
 */
public class ViewGiftDrawerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    public final LinearLayout tipLayout;
    public final FrameLayout tipRotateView;
    public final ImageView tipGiftImage;
    public final ImageView foldedIcon;
    public final ImageView unfoldedIcon;
    public final LinearLayout realLayout;
    public final ImageView ivRealArrow;
    public final LinearLayout llRealGift;
    public final ImageView realGiftImage;
    public final ImageView ivRealDailypaper;
    private long mDirtyFlags = -1;

    static {
        // Each index must match the cast in the constructor. Eleven slots are requested so the
        // root fits at 0 ahead of the ten ids. Inserting a view means shifting every later index
        // in both places.
        sViewsWithIds.put(R.id.tipLayout, 1);
        sViewsWithIds.put(R.id.tipRotateView, 2);
        sViewsWithIds.put(R.id.tipGiftImage, 3);
        sViewsWithIds.put(R.id.foldedIcon, 4);
        sViewsWithIds.put(R.id.unfoldedIcon, 5);
        sViewsWithIds.put(R.id.realLayout, 6);
        sViewsWithIds.put(R.id.ivRealArrow, 7);
        sViewsWithIds.put(R.id.llRealGift, 8);
        sViewsWithIds.put(R.id.realGiftImage, 9);
        sViewsWithIds.put(R.id.ivRealDailypaper, 10);
    }

    public ViewGiftDrawerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's layout tag after mapping means bind will reject this root if it is
        // passed again.
        this.rootLayout.setTag(null);
        this.tipLayout = (LinearLayout) bindings[1];
        this.tipRotateView = (FrameLayout) bindings[2];
        this.tipGiftImage = (ImageView) bindings[3];
        this.foldedIcon = (ImageView) bindings[4];
        this.unfoldedIcon = (ImageView) bindings[5];
        this.realLayout = (LinearLayout) bindings[6];
        this.ivRealArrow = (ImageView) bindings[7];
        this.llRealGift = (LinearLayout) bindings[8];
        this.realGiftImage = (ImageView) bindings[9];
        this.ivRealDailypaper = (ImageView) bindings[10];
        // The binding is attached to the root only after every slot has been assigned. It is then
        // marked dirty, so the first scheduled pass just clears the mark.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag under the lock and writes nothing, because no view here takes a
            // bound value.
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

    public static ViewGiftDrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that lacks the view_gift_drawer root tag, naming the tag it found in
        // the exception.
        if (!"layout/view_gift_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGiftDrawerBinding(bindingComponent, view);
    }
}
