/*
 * Exposes the group-buying bar's back and gift images, looked up once under a RelativeLayout root.
 * bind checks the tag, the constructor maps three slots with the root at 0, and invalidateAll
 * queues a rebind that only clears the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for groupon_navi_bar. Group-buying navigation bar: back on the left, the gift entry on
 * the right.
 */
public class GrouponNaviBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * backView is slot 1 and giftView slot 2; the root takes slot 0 without an entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    public final ImageView backView;
    public final ImageView giftView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.backView, 1);
        sViewsWithIds.put(R.id.giftView, 2);
    }

    public GrouponNaviBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 covers the root plus the two ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backView = (ImageView) bindings[1];
        this.giftView = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 0x1 under the lock, so hasPendingBindings reports true until the requested pass runs
     * executeBindings.
     */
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

    /**
     * No variables exist for this bar, so every id gets false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Throws for a root not tagged for groupon_navi_bar, or one whose tag the constructor already
     * cleared.
     */
    public static GrouponNaviBarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/groupon_navi_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GrouponNaviBarBinding(bindingComponent, view);
    }
}
