/*
 * Binds one comment row: avatar, user name, comment text, time, a delete control and a thumb-up
 * control with its like count. The constructor maps ten slots by view id, stores them in public
 * fields for callers to fill and clears the root's tag. Nothing is bound by expression: there are
 * no variables. Rebinding only resets the dirty flags, so callers set every view's content
 * directly.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.textview.OverTextView;

public class FashionItemCommentBinding extends ViewDataBinding {
    /**
     * The layout has no includes.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Every slot except the root is found by view id; the map is filled in the static block that
     * follows the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RoundedImageView avatar;
    public final OverTextView commentContent;
    public final BaseTextView commentTime;
    public final LinearLayout deleteLayout;
    public final BaseTextView deleteText;
    public final ImageView thumbIcon;
    public final LinearLayout thumbLayout;
    public final BaseTextView likeCount;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final BaseTextView userName;

    public FashionItemCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and the nine id-mapped views at 1 to 9; a cast mismatch with
        // the layout throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatar = (RoundedImageView) bindings[1];
        this.thumbIcon = (ImageView) bindings[8];
        this.deleteLayout = (LinearLayout) bindings[5];
        this.thumbLayout = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root was found by tag, so it is the only view whose tag is cleared before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.commentContent = (OverTextView) bindings[3];
        this.commentTime = (BaseTextView) bindings[4];
        this.deleteText = (BaseTextView) bindings[6];
        this.likeCount = (BaseTextView) bindings[9];
        this.userName = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeadPhoto, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvCommentContent, 3);
        sViewsWithIds.put(R.id.tvCommentTime, 4);
        sViewsWithIds.put(R.id.llDeleteComment, 5);
        sViewsWithIds.put(R.id.tvDeleteComment, 6);
        sViewsWithIds.put(R.id.llThumbup, 7);
        sViewsWithIds.put(R.id.ivThumb, 8);
        sViewsWithIds.put(R.id.tvLikeCount, 9);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 makes hasPendingBindings true until the scheduled rebind resets it.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only rebind work is resetting the flags, so hasPendingBindings returns false
        // afterwards until the next invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FashionItemCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact layout tag, including a null tag, causes the exception below.
        if ("layout/fashion_item_comment_0".equals(view.getTag())) {
            return new FashionItemCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
