/*
 * Binds a layout that embeds load_status_layout inside a FrameLayout container and exposes a
 * CompatNaviBar and a RefreshRecyclerView by id. It has no variables of its own: invalidateAll()
 * also invalidates the included LoadStatusLayoutBinding, hasPendingBindings() reports its pending
 * work, and executeBindings() runs it after clearing this binding's flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.CompatNaviBar;

public class LiveFragmentBloggerBinding extends ViewDataBinding {

    /**
     * Sized to 5, the slots mapBindings fills: root, container, included binding, navi bar and
     * list.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout containerLayout;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding counts as pending before invalidateAll() runs.
     */
    private long mDirtyFlags = -1;
    public final CompatNaviBar naviBar;
    public final RefreshRecyclerView rvBloggers;
    private final LoadStatusLayoutBinding includedLoadStatus;

    static {
        // Index 1 places the include inside containerLayout, slot 1, and its binding fills slot 2;
        // no include is declared at index 0.
        sIncludes.setIncludes(1, new String[]{"load_status_layout"}, new int[]{2}, new int[]{R.layout.load_status_layout});
        sViewsWithIds = new SparseIntArray();
        // The view with id rlToolbar is exposed as naviBar.
        sViewsWithIds.put(R.id.rlToolbar, 3);
        sViewsWithIds.put(R.id.rvBloggers, 4);
    }

    public LiveFragmentBloggerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (FrameLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Private, so outside code reaches the included binding only through this class's methods.
        this.includedLoadStatus = (LoadStatusLayoutBinding) bindings[2];
        this.naviBar = (CompatNaviBar) bindings[3];
        this.rvBloggers = (RefreshRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is marked dirty too, so hasPendingBindings() and executeBindings() see work in it as well.
        this.includedLoadStatus.invalidateAll();
        requestRebind();
    }

    // Reports whether this binding or the included layout still has pending bindings.
    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked outside this binding's lock, so the two locks are not held together here.
        if (this.includedLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included layout's pending bindings.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs on every executeBindings() call, whatever this binding's flags held.
        this.includedLoadStatus.executePendingBindings();
    }

    public static LiveFragmentBloggerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Returns a binding only for a view tagged with this layout; any other tag throws
        // RuntimeException.
        if ("layout/live_fragment_blogger_0".equals(view.getTag())) {
            return new LiveFragmentBloggerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
