/*
 * Gives typed access to the 21 id'd views of the fashion_fragment_article layout, among them a
 * BackNaviBar, a RefreshRecyclerView, a WebProgressBar and a BulletScreenLayout, plus an included
 * load_status_layout. The constructor maps 24 slots. Two FrameLayouts at slots 0 and 1 are the
 * root and the include's parent, and slot 2 holds the nested LoadStatusLayoutBinding.
 * invalidateAll(), hasPendingBindings() and executeBindings() each act on this binding first and
 * then forward to the include, so the pair is dirtied, queried and flushed together. No variables
 * or observed fields exist.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.bulletScreen.BulletScreenLayout;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.BackNaviBar;
import garvirix.widget.webview.view.WebProgressBar;

public class FashionFragmentArticleBinding extends android.databinding.ViewDataBinding {
    /**
     * Built in the static block below; mapBindings() uses it to create the nested binding for the
     * include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnBack;
    public final BulletScreenLayout bulletScreenView;
    public final FrameLayout flComment;
    private final FrameLayout flBottomContainer;
    private final FrameLayout flTopContainer;
    public final ImageView ivArticleMore;
    public final ImageView ivCollect;
    public final ImageView ivFansCount;
    public final RoundedImageView ivHeadPhoto;
    public final ImageView ivShare;
    public final ImageView ivTanmu;
    public final LinearLayout llAuthor;
    public final LinearLayout llBottomNaviBar;
    public final LinearLayout llCollect;
    public final LinearLayout llFansCount;
    public final LinearLayout llRight;
    public final BackNaviBar rlToolbar;
    public final RefreshRecyclerView rvArticle;
    public final BaseTextView tvComment;
    public final BaseTextView tvCommentCount;
    public final BaseTextView tvFansCount;
    public final BaseTextView tvName;
    public final WebProgressBar webProgressBar;
    private final LoadStatusLayoutBinding includedLoadStatus;

    private long mDirtyFlags = -1L;

    static {
        // 24 is the size of the whole slot array: slot 0 is the root, 1 the include's parent, 2
        // the include, and 3 to 23 the id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The load_status_layout include sits under slot 1 (flBottomContainer), and its binding
        // goes to slot 2, which the constructor casts to LoadStatusLayoutBinding.
        sIncludes.setIncludes(1, new String[]{"load_status_layout"}, new int[]{2}, new int[]{R.layout.load_status_layout});
        // Ids take slots 3 to 23 in order, each matched by the cast at that index in the
        // constructor, so changing a number here needs the same change there.
        sViewsWithIds.put(R.id.rlToolbar, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.llAuthor, 5);
        sViewsWithIds.put(R.id.ivHeadPhoto, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.llRight, 8);
        sViewsWithIds.put(R.id.llFansCount, 9);
        sViewsWithIds.put(R.id.ivFansCount, 10);
        sViewsWithIds.put(R.id.tvFansCount, 11);
        sViewsWithIds.put(R.id.ivArticleMore, 12);
        sViewsWithIds.put(R.id.rvArticle, 13);
        sViewsWithIds.put(R.id.webProgressBar, 14);
        sViewsWithIds.put(R.id.llBottomNaviBar, 15);
        sViewsWithIds.put(R.id.tvComment, 16);
        sViewsWithIds.put(R.id.flComment, 17);
        sViewsWithIds.put(R.id.tvCommentCount, 18);
        sViewsWithIds.put(R.id.ivTanmu, 19);
        sViewsWithIds.put(R.id.llCollect, 20);
        sViewsWithIds.put(R.id.ivCollect, 21);
        sViewsWithIds.put(R.id.ivShare, 22);
        sViewsWithIds.put(R.id.bulletScreenView, 23);
    }

    public FashionFragmentArticleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[4];
        this.bulletScreenView = (BulletScreenLayout) bindings[23];
        this.flComment = (FrameLayout) bindings[17];
        this.ivArticleMore = (ImageView) bindings[12];
        this.ivCollect = (ImageView) bindings[21];
        this.ivFansCount = (ImageView) bindings[10];
        this.ivHeadPhoto = (RoundedImageView) bindings[6];
        this.ivShare = (ImageView) bindings[22];
        this.ivTanmu = (ImageView) bindings[19];
        this.llAuthor = (LinearLayout) bindings[5];
        this.llBottomNaviBar = (LinearLayout) bindings[15];
        this.llCollect = (LinearLayout) bindings[20];
        this.llFansCount = (LinearLayout) bindings[9];
        this.llRight = (LinearLayout) bindings[8];
        this.flTopContainer = (FrameLayout) bindings[0];
        this.flTopContainer.setTag(null);
        // Slot 1 is the include's parent; its tag is cleared just like the root's.
        this.flBottomContainer = (FrameLayout) bindings[1];
        this.flBottomContainer.setTag(null);
        // Final and used without a null check in invalidateAll, hasPendingBindings() and executeBindings(). A null here throws
        // NullPointerException in the constructor's own invalidateAll() call.
        this.includedLoadStatus = (LoadStatusLayoutBinding) bindings[2];
        this.rlToolbar = (BackNaviBar) bindings[3];
        this.rvArticle = (RefreshRecyclerView) bindings[13];
        this.tvComment = (BaseTextView) bindings[16];
        this.tvCommentCount = (BaseTextView) bindings[18];
        this.tvFansCount = (BaseTextView) bindings[11];
        this.tvName = (BaseTextView) bindings[7];
        this.webProgressBar = (WebProgressBar) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Forwarding here makes the include dirty in the same call, so one invalidateAll() on the
        // outer binding refreshes both.
        this.includedLoadStatus.invalidateAll();
        requestRebind();
    }

    // Whether this binding or the included one still has pending work.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only once the own flag is 0; the include's check runs outside this binding's
        // lock.
        if (this.includedLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included binding.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // The own flag is reset before the include runs, so an invalidateAll() during the
            // include's execution leaves this binding pending.
            mDirtyFlags = 0;
        }
        // executePendingBindings() on the include runs its work now, in the same pass as the outer
        // binding.
        this.includedLoadStatus.executePendingBindings();
    }

    public static FashionFragmentArticleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag was cleared by an earlier construction, or any view from another
        // layout, fails here.
        if (!"layout/fashion_fragment_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFragmentArticleBinding(bindingComponent, view);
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
