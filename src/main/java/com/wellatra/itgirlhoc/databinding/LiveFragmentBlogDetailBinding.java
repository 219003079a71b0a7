package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * Embeds top_layout and load_status_layout and has no variables of its own. Invalidation, the
 * pending check and executeBindings() all reach both included bindings.
 */
public class LiveFragmentBlogDetailBinding extends ViewDataBinding {

    /**
     * Size 5 matches the binding array. top_layout fills bindings[2] under the root (slot 0), and
     * load_status_layout fills bindings[3] under llContainer (slot 1).
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout llContainer;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;
    public final RefreshRecyclerView rvBlogs;
    private final LoadStatusLayoutBinding includedLoadStatus;
    private final TopLayoutBinding includedTopLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"top_layout"}, new int[]{2}, new int[]{R.layout.top_layout});
        sIncludes.setIncludes(1, new String[]{"load_status_layout"}, new int[]{3}, new int[]{R.layout.load_status_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvBlogs, 4);
    }

    public LiveFragmentBlogDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers slots 0 to 4, the last being rvBlogs.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includedTopLayout = (TopLayoutBinding) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llContainer = (FrameLayout) bindings[1];
        this.llContainer.setTag(null);
        this.includedLoadStatus = (LoadStatusLayoutBinding) bindings[3];
        this.rvBlogs = (RefreshRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Both included bindings are marked dirty as well, so hasPendingBindings() and executeBindings() find work in them and
        // not only here.
        this.includedTopLayout.invalidateAll();
        this.includedLoadStatus.invalidateAll();
        requestRebind();
    }

    // Reports whether this binding or one of the included layouts still has pending bindings.
    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's flags clear, pending work in either include keeps the result
        // true.
        if (this.includedTopLayout.hasPendingBindings() || this.includedLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included layouts' pending bindings.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both included bindings are called every time executeBindings() runs, whatever this binding's own flags
        // held.
        this.includedTopLayout.executePendingBindings();
        this.includedLoadStatus.executePendingBindings();
    }

    public static LiveFragmentBlogDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, throws a RuntimeException.
        if ("layout/live_fragment_blog_detail_0".equals(view.getTag())) {
            return new LiveFragmentBlogDetailBinding(bindingComponent, view);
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
