/*
 * Binds the tag-detail screen to a TagInfo model. The constructor maps 18 slots: five text views
 * located by tag in slots 1 to 5 and twelve id-mapped views in 6 to 17. It then schedules a full
 * pass. Each pass copies the model once, reads its tag name, description, follow and article
 * strings, and writes them into five text views. The tag name goes to both the title and the
 * tag-name view. The remaining views are exposed for callers to manage.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;

import garvirix.improve.RecyclerRefreshLayout;
import garvirix.widget.base.BaseTextView;

public class TagDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS;
    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.layoutAppbar, 6);
        VIEWS.put(R.id.ivPortrait, 7);
        VIEWS.put(R.id.llTofoucs, 8);
        VIEWS.put(R.id.ivAdd, 9);
        VIEWS.put(R.id.tvStatus, 10);
        VIEWS.put(R.id.toolbar, 11);
        VIEWS.put(R.id.llRightContainer, 12);
        VIEWS.put(R.id.iv_logo_portrait, 13);
        VIEWS.put(R.id.llFoucStatus, 14);
        VIEWS.put(R.id.tvFoucStatus, 15);
        VIEWS.put(R.id.refreshLayout, 16);
        VIEWS.put(R.id.recyclerView, 17);
    }

    public final ImageView ivAdd;
    public final RoundedImageView ivLogoPortrait;
    public final RoundedImageView ivPortrait;
    public final AppBarLayout layoutAppbar;
    public final LinearLayout llFoucStatus;
    public final LinearLayout llRightContainer;
    public final LinearLayout llTofoucs;
    private final CoordinatorLayout rootLayout;
    public final RecyclerView recyclerView;
    public final RecyclerRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    /**
     * Private, unlike the other text views; its text is set only by the binding pass.
     */
    private final BaseTextView tvTitle;
    public final BaseTextView tvFoucStatus;
    public final BaseTextView tvTagDesc;
    public final BaseTextView tvStatus;
    public final BaseTextView tvFollows;
    public final BaseTextView tvArticles;
    public final BaseTextView tvTagName;
    // variables
    private TagInfo tagInfo;
    // 0x1: tag info changed, 0x2: full rebind pending
    private long mDirtyFlags = -1L;

    public TagDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots: root 0, text views located by tag at 1 to 5, and id-mapped views at 6 to
        // 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS);
        this.ivAdd = (ImageView) bindings[9];
        this.ivLogoPortrait = (RoundedImageView) bindings[13];
        this.ivPortrait = (RoundedImageView) bindings[7];
        this.layoutAppbar = (AppBarLayout) bindings[6];
        this.llFoucStatus = (LinearLayout) bindings[14];
        this.llRightContainer = (LinearLayout) bindings[12];
        this.llTofoucs = (LinearLayout) bindings[8];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Each view located by tag has its tag cleared after mapping, so the tag is free for other
        // uses.
        this.rootLayout.setTag(null);
        // Slot 5, the title, receives the same tag name as tvTagName in slot 1 on each pass.
        this.tvTitle = (BaseTextView) bindings[5];
        this.tvTitle.setTag(null);
        this.recyclerView = (RecyclerView) bindings[17];
        this.refreshLayout = (RecyclerRefreshLayout) bindings[16];
        this.toolbar = (Toolbar) bindings[11];
        this.tvFoucStatus = (BaseTextView) bindings[15];
        this.tvTagDesc = (BaseTextView) bindings[2];
        this.tvTagDesc.setTag(null);
        this.tvStatus = (BaseTextView) bindings[10];
        this.tvFollows = (BaseTextView) bindings[4];
        this.tvFollows.setTag(null);
        this.tvArticles = (BaseTextView) bindings[3];
        this.tvArticles.setTag(null);
        this.tvTagName = (BaseTextView) bindings[1];
        this.tvTagName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces pending bits; the starting value -1L also counts as pending, so the
            // first pass always writes the texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String tagInfoTagName = null;
        java.lang.String tagInfoTagDesc = null;
        java.lang.String tagInfoArticles = null;
        java.lang.String tagInfoFollows = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single local copy keeps the four reads below consistent if the field changes during
        // the pass.
        com.wellatra.itgirlhoc.ui.fashion.model.TagInfo tagInfo = this.tagInfo;
        // Mask 0x3 covers both flags. After invalidateAll the snapshot is 0x2, and 0x2 & 0x3 = 0x2
        // is non-zero, so all four strings are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all four strings stay null, and the pass below writes null into
            // all five views.
            if (tagInfo != null) {
                // read tagInfo.tagName
                tagInfoTagName = tagInfo.getTagName();
                // read tagInfo.articles
                tagInfoArticles = tagInfo.getArticles();
                // read tagInfo.follows
                tagInfoFollows = tagInfo.getFollows();
                // read tagInfo.tagDesc
                tagInfoTagDesc = tagInfo.getTagDesc();
            }
        }
        // Uses the same mask, so the views are written in exactly the passes that recomputed the
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, tagInfoTagName);
            TextViewBindingAdapter.setText(this.tvTagDesc, tagInfoTagDesc);
            TextViewBindingAdapter.setText(this.tvFollows, tagInfoFollows);
            TextViewBindingAdapter.setText(this.tvArticles, tagInfoArticles);
            // The tag name, read once, is written to two views, keeping the title and tag-name
            // view in step.
            TextViewBindingAdapter.setText(this.tvTagName, tagInfoTagName);
        }
    }

    public static TagDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's, null included, throws a RuntimeException before any
        // binding is built.
        if (!"layout/fashion_act_tag_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagDetailBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the model cannot be set through this call.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so changes inside it appear only after another pass.
        return false;
    }
}
