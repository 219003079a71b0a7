/*
 * Binds the hot-tag follow widget, exposing its LinearLayout root, add icon and status text as
 * public fields for the caller to change. There are no variables. After construction maps the
 * views and requests a rebind, executeBindings just clears the flag, under the same lock
 * hasPendingBindings uses to read it.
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

public class TagHotFollowWidgetBinding extends ViewDataBinding {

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

    public TagHotFollowWidgetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Array of 3: the root at 0, ivAdd at 1 and tvStatus at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag on the root so setRootTag can attach this binding to it.
        this.rootLayout.setTag(null);
        this.tvStatus = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            // Resetting to 0 under the lock is what makes hasPendingBindings return false
            // afterwards.
            this.mDirtyFlags = 0;
        }
    }

    public static TagHotFollowWidgetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for tag_hot_follow_widget is accepted.
        if ("layout/tag_hot_follow_widget_0".equals(view.getTag())) {
            return new TagHotFollowWidgetBinding(bindingComponent, view);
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
