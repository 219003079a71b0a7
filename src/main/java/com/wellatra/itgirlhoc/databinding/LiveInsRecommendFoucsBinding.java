/*
 * Wraps an inflated live_ins_recommend_foucs tree so that callers reach its XRecyclerView through
 * a field instead of a lookup. The constructor maps the tree once and then marks the binding
 * dirty. No variable or observable field exists, so each later rebind pass only clears that mark.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wellatra.itgirlhoc.R;

/**
 * Binding for live_ins_recommend_foucs. Recommended bloggers to follow, in a grid.
 */
public class LiveInsRecommendFoucsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final XRecyclerView recyclerView;
    private long mDirtyFlags = -1;

    static {
        // The slot number must match the index the constructor reads back. The root always takes
        // slot 0, so the recycler view takes 1 and mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public LiveInsRecommendFoucsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, which means the same root can't be passed to
        // bind a second time without it throwing.
        this.rootLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    public static LiveInsRecommendFoucsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still carrying this exact tag passes. A null tag, or a view already bound
        // and cleared, ends in a RuntimeException naming the tag it found.
        if (!"layout/live_ins_recommend_foucs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveInsRecommendFoucsBinding(bindingComponent, view);
    }
}
