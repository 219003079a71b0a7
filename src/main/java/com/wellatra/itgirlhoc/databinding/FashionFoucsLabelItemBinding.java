package com.wellatra.itgirlhoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.imageview.RatioImageView;

/**
 * Binding for fashion_foucs_label_item. The FrameLayout root stays private; the picture, name and
 * check box are public.
 */
public class FashionFoucsLabelItemBinding extends android.databinding.m {
    private static final android.databinding.m.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox cbLabelCheckstatus;
    private final FrameLayout flRoot;
    public final RatioImageView ivLabelPic;
    public final BaseTextView tvLabelName;

    /**
     * Starts nonzero, so the binding already counts as pending. The constructor then sets it to 2
     * through invalidateAll().
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_label_pic, 1);
        sViewsWithIds.put(R.id.tv_label_name, 2);
        sViewsWithIds.put(R.id.cb_label_checkstatus, 3);
    }

    public FashionFoucsLabelItemBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // If the view under this id is not a CheckBox, this cast throws ClassCastException. The
        // layout and the casts must change together.
        this.cbLabelCheckstatus = (CheckBox) bindings[3];
        this.ivLabelPic = (RatioImageView) bindings[1];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvLabelName = (BaseTextView) bindings[2];
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        f();
    }

    // Whether binding work is still pending.
    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout binds no expressions.
    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FashionFoucsLabelItemBinding bind(View view, android.databinding.d bindingComponent) {
        if (!"layout/fashion_foucs_label_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFoucsLabelItemBinding(bindingComponent, view);
    }
}
