/*
 * Binds a layout with no variables of its own that embeds top_layout and a RefreshRecyclerView.
 * The constructor maps three slots, one of them the included TopLayoutBinding, then invalidates
 * itself and that binding. hasPendingBindings() and executeBindings() pass through to the included
 * binding, so callers treat the pair as one.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class LiveFragmentBlogListBinding extends ViewDataBinding {

    /**
     * Sized to 3, the number of binding slots mapBindings fills.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so this binding counts as pending before its constructor's invalidateAll().
     */
    private long mDirtyFlags = -1;
    public final RefreshRecyclerView rvBlogs;
    private final TopLayoutBinding includedTopLayout;

    static {
        // The include sits in the view at slot 0, the root, and its binding fills slot 1; rvBlogs
        // takes slot 2, so 3 slots in all.
        sIncludes.setIncludes(0, new String[]{"top_layout"}, new int[]{1}, new int[]{R.layout.top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvBlogs, 2);
    }

    public LiveFragmentBlogListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 1 holds a binding object, not a view, because sIncludes names it as an included
        // layout.
        this.includedTopLayout = (TopLayoutBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvBlogs = (RefreshRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated along with this one, so hasPendingBindings() and executeBindings() see its pending
        // work too.
        this.includedTopLayout.invalidateAll();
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
        // Checked outside the lock, so this binding's own lock is not held while the included one
        // takes its own.
        if (this.includedTopLayout.hasPendingBindings()) {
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
        // Runs on every executeBindings() call, even when this binding's own flags held nothing.
        this.includedTopLayout.executePendingBindings();
    }

    public static LiveFragmentBlogListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view without this layout's tag.
        if ("layout/live_fragment_blog_list_0".equals(view.getTag())) {
            return new LiveFragmentBlogListBinding(bindingComponent, view);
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
