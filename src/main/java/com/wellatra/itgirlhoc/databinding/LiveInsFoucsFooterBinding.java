/*
 * Exposes the footer's refresh row and image and its commit row and button, looked up once at
 * construction. bind checks the root's tag, the constructor maps five slots with the root at 0 and
 * queues a rebind; with no bound data, the rebind only clears the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for live_ins_foucs_footer. Footer of the recommendation grid: refresh the batch, or
 * follow the chosen bloggers.
 */
public class LiveInsFoucsFooterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each row comes before its image: llRefresh 1, ivRefresh 2, llCommit 3, btnCommit 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final LinearLayout llRefresh;
    public final ImageView ivRefresh;
    public final LinearLayout llCommit;
    public final ImageView btnCommit;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.llRefresh, 1);
        sViewsWithIds.put(R.id.ivRefresh, 2);
        sViewsWithIds.put(R.id.llCommit, 3);
        sViewsWithIds.put(R.id.btnCommit, 4);
    }

    public LiveInsFoucsFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the highest slot, 4, plus the root's slot.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Nulling the layout tag bind checked means a second bind on this footer throws.
        this.rootLayout.setTag(null);
        this.llRefresh = (LinearLayout) bindings[1];
        this.ivRefresh = (ImageView) bindings[2];
        this.llCommit = (LinearLayout) bindings[3];
        this.btnCommit = (ImageView) bindings[4];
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

    /**
     * Pending from construction until the first executeBindings pass, and again after any
     * invalidateAll.
     */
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

    /**
     * No fields are observed, so change notices never mark the footer dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Throws with the tag found, e.g. "view tag isn't correct on view:null", for any root not
     * tagged for live_ins_foucs_footer.
     */
    public static LiveInsFoucsFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/live_ins_foucs_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveInsFoucsFooterBinding(bindingComponent, view);
    }
}
