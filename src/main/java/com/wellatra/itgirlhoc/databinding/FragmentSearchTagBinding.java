/*
 * Gives the tag-search screen direct handles on its search bar and its refreshing result list,
 * found once when the binding is built. After bind accepts the root's tag, the constructor fills
 * three slots from the view tree, root at slot 0, casts them to the fields and queues a rebind
 * that only clears the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.SearchNaviBar;

/**
 * Binding for fragment_search_tag. Tag search results under the search bar.
 */
public class FragmentSearchTagBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final SearchNaviBar searchNaviBar;
    public final RefreshRecyclerView recyclerView;
    /**
     * Every bit is set before the constructor runs invalidateAll, which narrows it to 0x1; zero
     * means no pass is pending.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.searchNaviBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FragmentSearchTagBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 receives the root and indexes 1 and 2 the ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchNaviBar = (SearchNaviBar) bindings[1];
        this.recyclerView = (RefreshRecyclerView) bindings[2];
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

    /**
     * There are no expressions to evaluate, so the pass resets the flags to 0 and changes no view.
     */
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

    /**
     * A view not inflated from fragment_search_tag, or one already bound, fails the tag test and
     * throws.
     */
    public static FragmentSearchTagBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_search_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchTagBinding(bindingComponent, view);
    }
}
