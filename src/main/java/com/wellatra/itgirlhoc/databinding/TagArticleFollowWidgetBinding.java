/*
 * Binds an article follow widget whose LinearLayout root holds an add icon and a status text. All
 * three are public fields, so the caller changes them directly. Nothing is bound by expression:
 * construction maps the three views, stores the binding on the root and schedules a rebind that
 * only clears the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class TagArticleFollowWidgetBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivAdd;
    public final LinearLayout rootLayout;
    public final BaseTextView tvStatus;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ivAdd, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
    }

    public TagArticleFollowWidgetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 3 slots: 0 is the root, 1 is ivAdd and 2 is tvStatus, matching sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStatus = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The lock pairs with the ones in hasPendingBindings and executeBindings, so the flag
            // is never read while it is half updated.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TagArticleFollowWidgetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for tag_article_follow_widget gets a binding; any other tag throws.
        if ("layout/tag_article_follow_widget_0".equals(view.getTag())) {
            return new TagArticleFollowWidgetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
