/*
 * Binds the fashion_foucs_tofoucs layout: a RatioImageView, a BaseTextView, a CheckBox, a
 * RecyclerView, two LinearLayouts and two ImageViews under a LinearLayout root. The constructor
 * maps nine slots and assigns every view to two public fields, so code using either name reaches
 * the same object. The layout is also embedded as an include in the follow-screen bindings. There
 * the outer binding calls its invalidateAll(), hasPendingBindings() and executePendingBindings().
 * Its own executeBindings() only clears mDirtyFlags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.imageview.RatioImageView;

public class FashionFoucsToFoucsBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Fields come in pairs that share one instance: cbLabelCheckstatus/cbMainTag,
     * ivFoucsSubmit/btnCommit, ivLabelPic/ivTagImage, ivTorefresh/ivRefresh,
     * llFoucsSubmit/commitArea, llRoot/tagRecommendLayout, llTorefresh/refreshArea,
     * rvFoucsLabel/rvTagGrid and tvLabelName/tvTagName.
     */
    public final CheckBox cbLabelCheckstatus;
    public final CheckBox cbMainTag;
    public final ImageView ivFoucsSubmit;
    public final ImageView btnCommit;
    public final RatioImageView ivLabelPic;
    public final RatioImageView ivTagImage;
    public final ImageView ivTorefresh;
    public final ImageView ivRefresh;
    public final LinearLayout llFoucsSubmit;
    public final LinearLayout commitArea;
    public final LinearLayout llRoot;
    public final LinearLayout tagRecommendLayout;
    public final LinearLayout llTorefresh;
    public final LinearLayout refreshArea;
    public final RecyclerView rvFoucsLabel;
    public final RecyclerView rvTagGrid;
    public final BaseTextView tvLabelName;
    public final BaseTextView tvTagName;

    private long mDirtyFlags = -1L;

    static {
        // Eight ids fill slots 1 to 8, and slot 0 is the root, which gives the array size of 9
        // passed to mapBindings().
        sViewsWithIds.put(R.id.ivLabelPic, 1);
        sViewsWithIds.put(R.id.tvLabelName, 2);
        sViewsWithIds.put(R.id.cbLabelCheckstatus, 3);
        sViewsWithIds.put(R.id.rvFoucsLabel, 4);
        sViewsWithIds.put(R.id.llTorefresh, 5);
        sViewsWithIds.put(R.id.ivTorefresh, 6);
        sViewsWithIds.put(R.id.llFoucsSubmit, 7);
        sViewsWithIds.put(R.id.ivFoucsSubmit, 8);
    }

    public FashionFoucsToFoucsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cbLabelCheckstatus = (CheckBox) bindings[3];
        this.cbMainTag = this.cbLabelCheckstatus;
        this.ivFoucsSubmit = (ImageView) bindings[8];
        this.btnCommit = this.ivFoucsSubmit;
        this.ivLabelPic = (RatioImageView) bindings[1];
        this.ivTagImage = this.ivLabelPic;
        this.ivTorefresh = (ImageView) bindings[6];
        this.ivRefresh = this.ivTorefresh;
        this.llFoucsSubmit = (LinearLayout) bindings[7];
        this.commitArea = this.llFoucsSubmit;
        this.llRoot = (LinearLayout) bindings[0];
        // After this, getTag() on the root returns null, so a direct bind() on the same root
        // throws in its tag check.
        this.llRoot.setTag(null);
        this.tagRecommendLayout = this.llRoot;
        this.llTorefresh = (LinearLayout) bindings[5];
        this.refreshArea = this.llTorefresh;
        this.rvFoucsLabel = (RecyclerView) bindings[4];
        this.rvTagGrid = this.rvFoucsLabel;
        this.tvLabelName = (BaseTextView) bindings[2];
        this.tvTagName = this.tvLabelName;
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending for hasPendingBindings(). It stays set until executeBindings() resets it under
            // the same lock.
            mDirtyFlags = 2;
        }
        // requestRebind() runs after the flag is set, so the scheduled executeBindings() finds
        // work pending.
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

    /**
     * Only a view carrying this layout's marker tag is accepted. Otherwise the RuntimeException
     * quotes the tag it found.
     */
    public static FashionFoucsToFoucsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fashion_foucs_tofoucs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFoucsToFoucsBinding(bindingComponent, view);
    }

    /**
     * Any variableId returns false: the layout declares no variables, so nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
