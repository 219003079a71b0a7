package com.wellatra.itgirlhoc.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.imageview.RatioImageView;

/**
 * Binding for fashion_foucs_tofoucs. The Foucs fragment bindings also hold it as an include, and
 * they invalidate it and run it together with their own.
 */
public class FashionFoucsToFoucsBinding extends android.databinding.m {
    private static final android.databinding.m.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox cbLabelCheckstatus;
    public final ImageView ivFoucsSubmit;
    public final RatioImageView ivLabelPic;
    public final ImageView ivTorefresh;
    public final LinearLayout llFoucsSubmit;
    public final LinearLayout llRoot;
    public final LinearLayout llTorefresh;
    public final RecyclerView rvFoucsLabel;
    public final BaseTextView tvLabelName;

    private long mDirtyFlags = -1L;

    static {
        // Eight ids go into slots 1 to 8, and slot 0 is llRoot. Adding a view needs a new slot
        // here, a larger count in the constructor, and a matching cast.
        sViewsWithIds.put(R.id.ivLabelPic, 1);
        sViewsWithIds.put(R.id.tvLabelName, 2);
        sViewsWithIds.put(R.id.cbLabelCheckstatus, 3);
        sViewsWithIds.put(R.id.rvFoucsLabel, 4);
        sViewsWithIds.put(R.id.llTorefresh, 5);
        sViewsWithIds.put(R.id.ivTorefresh, 6);
        sViewsWithIds.put(R.id.llFoucsSubmit, 7);
        sViewsWithIds.put(R.id.ivFoucsSubmit, 8);
    }

    public FashionFoucsToFoucsBinding(android.databinding.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the root slot plus eight ids. The highest slot read is bindings[8].
        Object[] bindings = a(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cbLabelCheckstatus = (CheckBox) bindings[3];
        this.ivFoucsSubmit = (ImageView) bindings[8];
        this.ivLabelPic = (RatioImageView) bindings[1];
        this.ivTorefresh = (ImageView) bindings[6];
        this.llFoucsSubmit = (LinearLayout) bindings[7];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.llTorefresh = (LinearLayout) bindings[5];
        this.rvFoucsLabel = (RecyclerView) bindings[4];
        this.tvLabelName = (BaseTextView) bindings[2];
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending for c(). It stays set until b() resets it under
            // the same lock.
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

    public static FashionFoucsToFoucsBinding bind(View view, android.databinding.d bindingComponent) {
        if (!"layout/fashion_foucs_tofoucs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFoucsToFoucsBinding(bindingComponent, view);
    }
}
