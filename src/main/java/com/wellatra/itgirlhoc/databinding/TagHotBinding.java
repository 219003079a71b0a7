/*
 * Binds the hot-tag screen: a root hosting the included top layout, a frame hosting the
 * load-status layout, and a refresh recycler view. The constructor maps five slots, keeps both
 * nested bindings and schedules a first pass. invalidateAll, hasPendingBindings and
 * executeBindings reach those nested bindings as well as this object's flags. With no variables, a
 * pass only clears the flags and flushes the two nested bindings.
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

public class TagHotBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(5);
    private static final SparseIntArray VIEWS;
    static {
        // Each setIncludes call targets its own host slot, so registering slot 1 before slot 0
        // gives the same table. The frame at slot 1 gets load status in slot 3, and the root at
        // slot 0 gets the top layout in slot 2.
        INCLUDES.setIncludes(1, new String[]{"load_status_layout"},
                new int[]{3}, new int[]{R.layout.load_status_layout});
        INCLUDES.setIncludes(0, new String[]{"top_layout"},
                new int[]{2}, new int[]{R.layout.top_layout});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.rvGroup, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final RefreshRecyclerView rvGroup;
    private final TopLayoutBinding topLayout;
    private final LinearLayout rootLayout;
    private final FrameLayout flContainer;
    private final LoadStatusLayoutBinding loadStatus;

    public TagHotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, frame 1, includes 2 and 3, and the recycler 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS);
        this.topLayout = (TopLayoutBinding) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flContainer = (FrameLayout) bindings[1];
        this.flContainer.setTag(null);
        this.loadStatus = (LoadStatusLayoutBinding) bindings[3];
        this.rvGroup = (RefreshRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with 0x2, then invalidates both nested bindings before
            // scheduling a single pass.
            mDirtyFlags = 0x2L;
        }
        topLayout.invalidateAll();
        loadStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this object's own flags are zero.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (loadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets an invalidation that arrives later schedule another
            // pass.
            mDirtyFlags = 0;
        }
        // Flushes the top layout first, then load status.
        topLayout.executePendingBindings();
        loadStatus.executePendingBindings();
    }

    public static TagHotBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or null root tag throws a RuntimeException before any binding is built.
        if (!"layout/fashion_act_tag_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagHotBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
