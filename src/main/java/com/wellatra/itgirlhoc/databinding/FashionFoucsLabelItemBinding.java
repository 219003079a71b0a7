/*
 * Wraps the fashion_foucs_label_item layout: a FrameLayout root holding a RatioImageView, a
 * BaseTextView and a CheckBox, each looked up once by id. Construction maps the view tree into
 * four slots, clears the root's tag, stores the binding on the root and schedules a first rebind
 * through invalidateAll(). The binding carries no variables or observed fields, so rebinding only
 * resets the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.imageview.RatioImageView;

public class FashionFoucsLabelItemBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox cbLabelCheckstatus;
    /**
     * Kept private; the constructor uses it only to clear the root's tag.
     */
    private final FrameLayout flRoot;
    public final RatioImageView ivLabelPic;
    public final BaseTextView tvLabelName;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_label_pic, 1);
        sViewsWithIds.put(R.id.tv_label_name, 2);
        sViewsWithIds.put(R.id.cb_label_checkstatus, 3);
    }

    public FashionFoucsLabelItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cbLabelCheckstatus = (CheckBox) bindings[3];
        this.ivLabelPic = (RatioImageView) bindings[1];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvLabelName = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true until executeBindings()
            // resets it to 0 under the same lock.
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

    public static FashionFoucsLabelItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fashion_foucs_label_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFoucsLabelItemBinding(bindingComponent, view);
    }

    /**
     * No layout variables exist, so every variableId is refused with false and the value is
     * dropped.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so a change notification never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
