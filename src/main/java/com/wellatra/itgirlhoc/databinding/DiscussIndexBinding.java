/*
 * Binds the discussion index screen: a frame container that holds an included load-status layout
 * and a refresh recycler view. The constructor maps three slots, keeps the nested load-status
 * binding and schedules an initial pass. invalidateAll, hasPendingBindings and executeBindings
 * each also reach that nested binding. No variables exist, so a pass only clears this object's
 * flags and flushes the nested binding.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class DiscussIndexBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(3);
    private static final SparseIntArray VIEWS;
    static {
        // The frame at slot 0 hosts the included load-status layout, whose binding is placed in
        // slot 1.
        INCLUDES.setIncludes(0, new String[]{"load_status_layout"},
                new int[]{1}, new int[]{R.layout.load_status_layout});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.rvDiscuss, 2);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final RefreshRecyclerView rvDiscuss;
    private final LoadStatusLayoutBinding loadStatus;
    private final FrameLayout flContainer;

    public DiscussIndexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: frame 0, load-status include 1, recycler 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS);
        this.loadStatus = (LoadStatusLayoutBinding) bindings[1];
        this.flContainer = (FrameLayout) bindings[0];
        this.flContainer.setTag(null);
        this.rvDiscuss = (RefreshRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x2; the nested binding is invalidated too, so the scheduled
            // pass flushes it.
            mDirtyFlags = 0x2L;
        }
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
        // Reached only when this object's own flags are clear.
        if (loadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared under the lock, so an invalidation arriving afterwards
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        loadStatus.executePendingBindings();
    }

    public static DiscussIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's, including null, throws a RuntimeException.
        if (!"layout/discuss_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscussIndexBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
