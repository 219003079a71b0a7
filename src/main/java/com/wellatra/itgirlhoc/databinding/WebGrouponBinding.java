/*
 * Wraps the group-buying page header layout: a RelativeLayout root holding a plain status-bar View
 * and a GrouponNaviBar, both found by mapBindings through the static id map. The layout has no
 * variables, so setVariable and onFieldChange always return false, and executeBindings only clears
 * the dirty flag that invalidateAll sets. The constructor ends with invalidateAll. bind checks the
 * view's tag first, so only a view from this layout is wrapped.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.ui.webpage.view.GrouponNaviBar;
import com.wellatra.itgirlhoc.R;

/**
 * Binding for web_groupon. Header of the group-buying web page: status bar space over the group-
 * buying bar.
 */
public class WebGrouponBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the id-mapped views; 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    public final View statusBar;
    public final GrouponNaviBar titleBar;
    /**
     * All bits dirty (-1) until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
    }

    public WebGrouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root, statusBar and titleBar; the count must match the number of entries in
        // sViewsWithIds plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag below attaches this binding
        // instead.
        this.rootLayout.setTag(null);
        this.statusBar = (View) bindings[1];
        // The cast throws if the titleBar id is on a view that is not a GrouponNaviBar.
        this.titleBar = (GrouponNaviBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to push into the views; only the flag is reset.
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

    public static WebGrouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag throws instead of binding the wrong views.
        if (!"layout/web_groupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebGrouponBinding(bindingComponent, view);
    }
}
