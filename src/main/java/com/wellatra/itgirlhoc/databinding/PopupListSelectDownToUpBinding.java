/*
 * Binds the view tree of a popup list layout to typed fields, so callers reach the blank area,
 * list container, RecyclerView and cancel row without looking them up by id. The constructor maps
 * the tree once, stores this binding on the root and marks it dirty. executeBindings only clears
 * that flag, because the layout binds no variables or observable fields. bind is the entry point
 * for an already inflated view.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

public class PopupListSelectDownToUpBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings fills; slot 0 is the
     * root, so these ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llBlank;
    public final LinearLayout llCancel;
    public final LinearLayout llList;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.llBlank, 1);
        sViewsWithIds.put(R.id.llList, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.llCancel, 4);
    }

    public PopupListSelectDownToUpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 5 is the slot count: the root plus the four id-mapped views. Each cast below must match
        // the view type in the layout or it throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llBlank = (LinearLayout) bindings[1];
        this.llCancel = (LinearLayout) bindings[4];
        this.llList = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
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

    public static PopupListSelectDownToUpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Returns a binding only when the root carries this layout's marker tag; any other tag,
        // including null, falls through to the exception.
        if ("layout/popupwindow_common_listselect_downtoup_0".equals(view.getTag())) {
            return new PopupListSelectDownToUpBinding(bindingComponent, view);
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
