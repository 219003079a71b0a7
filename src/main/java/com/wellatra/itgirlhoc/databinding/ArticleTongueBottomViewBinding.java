/*
 * Gives typed access to the root and eight children of the bullet-comment bottom bar. The static
 * table fixes each child's array slot, and the constructor copies the slots into fields in that
 * order. bind guards construction by checking the root's layout tag. The only state is one
 * dirty-flag long guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

/**
 * Binding for article_tongue_bottom_view. Bottom bar of a bullet-comment article: bullet switch,
 * bullet input, comment count, collect and share.
 */
public class ArticleTongueBottomViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view IDs and values are array slots 1 to 8; adding a view means a new entry here, a
     * new field and a larger count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final ImageView ivTanmu;
    public final BaseTextView tvComment;
    public final FrameLayout commentView;
    public final TextView tvCommentCount;
    public final LinearLayout llCollect;
    public final ImageView ivCollect;
    public final BaseTextView tvCollectCount;
    public final ImageView shareView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ivTanmu, 1);
        sViewsWithIds.put(R.id.tvComment, 2);
        sViewsWithIds.put(R.id.commentView, 3);
        sViewsWithIds.put(R.id.tvCommentCount, 4);
        sViewsWithIds.put(R.id.llCollect, 5);
        sViewsWithIds.put(R.id.ivCollect, 6);
        sViewsWithIds.put(R.id.tvCollectCount, 7);
        sViewsWithIds.put(R.id.shareView, 8);
    }

    public ArticleTongueBottomViewBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is zero because this layout observes no fields, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag now that mapping has located the root.
        this.rootLayout.setTag(null);
        this.ivTanmu = (ImageView) bindings[1];
        this.tvComment = (BaseTextView) bindings[2];
        this.commentView = (FrameLayout) bindings[3];
        this.tvCommentCount = (TextView) bindings[4];
        this.llCollect = (LinearLayout) bindings[5];
        this.ivCollect = (ImageView) bindings[6];
        this.tvCollectCount = (BaseTextView) bindings[7];
        this.shareView = (ImageView) bindings[8];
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
     * Reads under the same lock that invalidateAll and executeBindings write under, so a flag set
     * on another thread is seen here.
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

    public static ArticleTongueBottomViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws, and the message carries the actual tag, which helps
        // spot a view inflated from another layout.
        if (!"layout/article_tongue_bottom_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleTongueBottomViewBinding(bindingComponent, view);
    }
}
