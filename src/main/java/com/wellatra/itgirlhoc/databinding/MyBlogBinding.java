/*
 * Exposes the title bar and the refreshable list of article_my_blog_fragment as final fields,
 * filled once from the view tree. invalidateAll sets bit 0x1 and schedules a pass. executeBindings
 * only resets the bits, because the layout binds no data into its views.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.BackNaviBar;

/**
 * Binding for article_my_blog_fragment. My blog posts under a navigation bar.
 */
public class MyBlogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final BackNaviBar titleBar;
    public final RefreshRecyclerView refreshRecyclerView;
    private long mDirtyFlags = -1;

    static {
        // Slots 1 and 2 are the indices the constructor casts to BackNaviBar and
        // RefreshRecyclerView. A view of another type under either id makes that cast fail with a
        // ClassCastException.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.refreshRecyclerView, 2);
    }

    public MyBlogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once the root has been mapped. A second bind on this
        // root therefore fails the tag check.
        this.rootLayout.setTag(null);
        this.titleBar = (BackNaviBar) bindings[1];
        this.refreshRecyclerView = (RefreshRecyclerView) bindings[2];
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
        // The flags are read under the same lock that invalidateAll and executeBindings use to
        // write them. A caller on another thread therefore sees either the set value or the
        // cleared value of the long, never half of it.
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

    public static MyBlogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/article_my_blog_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyBlogBinding(bindingComponent, view);
    }
}
