/*
 * Binds the list-type follow widget: a LinearLayout root and one follow icon, both public.
 * Construction maps them, stores the binding on the root and requests a rebind. That rebind only
 * resets the dirty flag, since nothing is bound by expression.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

public class TagListTypeFollowWidgetBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivFollow;
    public final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ivFollow, 1);
    }

    public TagListTypeFollowWidgetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 2 slots: the root at 0 and ivFollow, found by id, at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivFollow = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Stays non-zero from the constructor's invalidateAll until the first executeBindings.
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

    public static TagListTypeFollowWidgetBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag gets the RuntimeException below, whose message includes the
        // tag it found.
        if ("layout/tag_listtype_follow_widget_0".equals(view.getTag())) {
            return new TagListTypeFollowWidgetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
