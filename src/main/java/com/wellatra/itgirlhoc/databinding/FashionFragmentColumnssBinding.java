/*
 * Binds the fashion_fragment_columnss layout: a FrameLayout root holding a RefreshRecyclerView and
 * an included load_status_layout. The constructor maps three slots (root, include and list), then
 * clears the root tag, stores the binding on the root and schedules the first rebind. Each
 * invalidate, pending check and execution on this binding handles its own flag first and then
 * passes on to the include.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class FashionFragmentColumnssBinding extends android.databinding.ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout flRoot;
    private final LoadStatusLayoutBinding includedLoadStatus;
    public final RefreshRecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    static {
        // Three slots in total. The include's binding is created under the root (index 0) into
        // slot 1, and recyclerView takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"load_status_layout"}, new int[]{1}, new int[]{R.layout.load_status_layout});
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FashionFragmentColumnssBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Used without a null check in invalidateAll, hasPendingBindings() and executeBindings(). A null here throws on the
        // constructor's own invalidateAll() call.
        this.includedLoadStatus = (LoadStatusLayoutBinding) bindings[1];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.recyclerView = (RefreshRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set before the include is invalidated and before requestRebind(), so the rebind that
            // follows sees this binding as dirty.
            mDirtyFlags = 2;
        }
        this.includedLoadStatus.invalidateAll();
        requestRebind();
    }

    // Whether this binding or the included one still has pending work.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the own flag is 0; the include can still report pending work of its
        // own.
        if (this.includedLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included binding.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after the flag reset and outside the lock, so only the include's own
        // synchronization applies to it.
        this.includedLoadStatus.executePendingBindings();
    }

    public static FashionFragmentColumnssBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be exactly this layout's marker; null or any other value throws
        // RuntimeException.
        if (!"layout/fashion_fragment_columnss_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FashionFragmentColumnssBinding(bindingComponent, view);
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
