package com.wellatra.itgirlhoc.databinding;

import android.databinding.d;
import android.databinding.m;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentSearchArticleBinding extends m {
  
     private static final b sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final BackNaviBar backNaviBar;
    private final LoadStatusLayoutBinding loadStatusLayout;
    public final RefreshRecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;
    
    static {
        // The 4 passed to b matches the 4 slots of the bindings array.
        sIncludes = new b(4);
        // The included load_status_layout takes slot 1 under slot 0, the root. The ids below
        // therefore start at 2.
        sIncludes.a(0, new String[]{"load_status_layout"}, new int[]{1}, new int[]{R.layout.load_status_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backNaviBar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    
    public FragmentSearchArticleBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[2];
        // The include comes back as a LoadStatusLayoutBinding, not a plain view. Its dirty state
        // is handled together with this binding's own state below.
        this.loadStatusLayout = (LoadStatusLayoutBinding) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RefreshRecyclerView) bindings[3];
        a(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        // The included binding is marked before f() is called.
        loadStatusLayout.markAllDirty();
        f();
    }

    @Override
    public boolean c() {
        synchronized (this) { if (mDirtyFlags != 0) { return true; } }
        // The included binding is checked outside the lock. This binding reports pending work if
        // either one does.
        if (loadStatusLayout.c()) { return true; }
        return false;
    }

    @Override
    protected void b() {
        synchronized (this) { long dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // loadStatusLayout.a() is called after this binding's flags are cleared, outside the lock.
        loadStatusLayout.a();
    }

    public static FragmentSearchArticleBinding bind(View view, d bindingComponent) {
        if (!"layout/fragment_search_article_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSearchArticleBinding(bindingComponent, view);
    }
}
