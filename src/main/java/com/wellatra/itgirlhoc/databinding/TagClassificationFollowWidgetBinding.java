/*
 * Binds a follow widget made of a LinearLayout root and a single follow icon, both public so the
 * caller can update them directly. There are no variables or observed fields. A rebind therefore
 * only clears the dirty flag that invalidateAll set in the constructor.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

public class TagClassificationFollowWidgetBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivFollow;
    public final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ivFollow, 1);
    }

    public TagClassificationFollowWidgetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 2 slots: 0 is the root and 1 is ivFollow. The cast fails with ClassCastException if the
        // view's type in the layout changes.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivFollow = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's layout marker tag before setRootTag stores this binding on the root
        // view.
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
            // Returns true until executeBindings has run once after construction or after
            // invalidateAll.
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

    public static TagClassificationFollowWidgetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag, including none, ends in the RuntimeException below.
        if ("layout/tag_classification_follow_widget_0".equals(view.getTag())) {
            return new TagClassificationFollowWidgetBinding(bindingComponent, view);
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
