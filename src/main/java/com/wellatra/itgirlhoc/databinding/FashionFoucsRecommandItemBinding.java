/*
 * Binds the fashion_foucs_recommand_item layout, exposing a RoundedImageView, a BaseTextView and
 * an ImageView inside a LinearLayout root. The constructor resolves them from a four-slot array
 * filled by mapBindings(), with slots 1 to 3 taken from sViewsWithIds and slot 0 the root. It ends
 * with invalidateAll(), which marks the binding dirty and calls requestRebind(). executeBindings()
 * later just clears the flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class FashionFoucsRecommandItemBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivRecommandAdd;
    public final RoundedImageView ivRecommandPic;
    private final LinearLayout llRoot;
    public final BaseTextView tvRecommandName;

    /**
     * Starts at -1L, with all bits set. The constructor's invalidateAll() replaces it with 2
     * before anything reads it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivRecommandPic, 1);
        sViewsWithIds.put(R.id.tvRecommandName, 2);
        sViewsWithIds.put(R.id.ivRecommandAdd, 3);
    }

    public FashionFoucsRecommandItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivRecommandAdd = (ImageView) bindings[3];
        this.ivRecommandPic = (RoundedImageView) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        // Clearing the tag after mapping means a later bind() on this root fails the tag check,
        // since getTag() then returns null.
        this.llRoot.setTag(null);
        this.tvRecommandName = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() only compares this with 0, so any nonzero value marks work as pending until executeBindings()
            // clears it.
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
        // Reading and clearing happen in one synchronized block. An invalidateAll() on another
        // thread is either seen before the reset or sets the flag again after it.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FashionFoucsRecommandItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fashion_foucs_recommand_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFoucsRecommandItemBinding(bindingComponent, view);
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
