/*
 * Binds a selection screen layout that holds a root frame, an included load status layout, a
 * pull-to-refresh container and its recycler. The constructor resolves the four slots in one
 * mapBindings pass, stores them in final fields and invalidates everything so a first rebind is
 * queued. There are no bindable variables: executeBindings clears the flags and forwards to the
 * included load status binding. Invalidation and pending checks are passed on to that binding in
 * the same way.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshLayout.TwinklingRefreshLayout;

public class FashionFragmentSelectionBinding extends ViewDataBinding {
    /**
     * The root in slot 0 includes load_status_layout, and its binding goes into slot 1 of the
     * 4-slot array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    /**
     * Id lookups put the refresher in slot 2 and the recycler nested in it in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LoadStatusLayoutBinding loadStatusBinding;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 2.
     */
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;
    private final FrameLayout rootLayout;
    public final TwinklingRefreshLayout refresher;

    static {
        sIncludes.setIncludes(0, new String[]{"load_status_layout"}, new int[]{1}, new int[]{R.layout.load_status_layout});
        sViewsWithIds.put(R.id.refresher, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public FashionFragmentSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below relies on this slot order matching the layout; a mismatch throws
        // ClassCastException while the binding is being built.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadStatusBinding = (LoadStatusLayoutBinding) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's locating tag is cleared here so that setRootTag can attach this binding to
        // it.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refresher = (TwinklingRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding must already be assigned here; the constructor sets it before it
        // calls invalidateAll.
        this.loadStatusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included layout is dirty.
        if (this.loadStatusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The only rebind work is running the pending updates of the included load status layout.
        this.loadStatusBinding.executePendingBindings();
    }

    public static FashionFragmentSelectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout name is accepted; any other tag throws and includes
        // the tag in the message.
        if ("layout/fashion_fragment_selection_0".equals(view.getTag())) {
            return new FashionFragmentSelectionBinding(bindingComponent, view);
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
