package com.wellatra.itgirlhoc.databinding;

import android.databinding.d;
import android.databinding.m;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * No view in this layout has an id or an include, so only the root layout is kept.
 */
public class FragmentLiveBinding extends m {
  
    private static final b sIncludes = null;
    /**
     * This is null, so the array needs just one slot, with the root at index 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;

    /**
     * -1 has every bit set, so c() is true even before markAllDirty runs.
     */
    private long mDirtyFlags = -1;
        
    public FragmentLiveBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);

         final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        a(root);
        markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        f();
    }
    
    @Override
    public boolean c() {
        synchronized (this) { return mDirtyFlags != 0; }
    }
    
    @Override
    protected void b() {
        synchronized (this) { long dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
    
    public static FragmentLiveBinding bind(View view, d bindingComponent) {
        if (!"layout/fragment_live_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentLiveBinding(bindingComponent, view);
    }
}
