/*
 * Binds the article search layout, which includes a nested load-status layout with its own binding
 * alongside a back bar and a refreshable list. The static block records the include at slot 1 and
 * the plain ids at slots 2 and 3. mapBindings therefore returns a LoadStatusLayoutBinding in slot
 * 1. Each lifecycle call is forwarded to that child binding, so the pair behave as one unit.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentSearchArticleBinding extends ViewDataBinding {
  
     /**
      * Built in the static block rather than left null, because this layout has an included child.
      */
     private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final BackNaviBar backNaviBar;
    private final LoadStatusLayoutBinding loadStatusLayout;
    public final RefreshRecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that the root, at index 0, contains one include of load_status_layout whose
        // binding goes in slot 1.
        sIncludes.setIncludes(0, new String[]{"load_status_layout"}, new int[]{1}, new int[]{R.layout.load_status_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backNaviBar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    
    public FragmentSearchArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 4 slots: root 0, included binding 1, backNaviBar 2, recyclerView 3; this must match the
        // IncludedLayouts size of 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[2];
        // Slot 1 holds the child binding object, not a view, which is why it is cast to
        // LoadStatusLayoutBinding.
        this.loadStatusLayout = (LoadStatusLayoutBinding) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RefreshRecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        // The included binding is marked before requestRebind() is called.
        loadStatusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first; the included binding is only asked when they
        // are clear.
        synchronized (this) { if (mDirtyFlags != 0) { return true; } }
        // Pending work in the included layout alone is enough to report true.
        if (loadStatusLayout.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { long dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // loadStatusLayout.executePendingBindings() is called after this binding's flags are cleared, outside the lock.
        loadStatusLayout.executePendingBindings();
    }

    public static FragmentSearchArticleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than this string throws, so a view from another layout cannot be wrapped.
        if (!"layout/fragment_search_article_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSearchArticleBinding(bindingComponent, view);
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
