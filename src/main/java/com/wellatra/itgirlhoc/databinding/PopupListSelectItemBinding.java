/*
 * Binds a list-item layout whose RelativeLayout root holds one text view, exposed as tvContent for
 * the caller to fill. Construction maps the tree into a two-slot array, clears the root's marker
 * tag, stores the binding on the root and schedules a rebind. executeBindings only resets the
 * dirty flag, because no variables exist.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class PopupListSelectItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    public final BaseTextView tvContent;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tvContent, 1);
    }

    public PopupListSelectItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Slot 0 is the root and slot 1 is the text view found by R.id.tvContent.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (BaseTextView) bindings[1];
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
            this.mDirtyFlags = 0;
        }
    }

    public static PopupListSelectItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged with any other layout marker, or not tagged at all, gets the
        // RuntimeException below instead of a binding.
        if ("layout/popupwindow_common_listselect_item_0".equals(view.getTag())) {
            return new PopupListSelectItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
