/*
 * Binds the tag-group screen: a root holding the included top layout, a frame holding the included
 * load-status layout, and a recycler view. The constructor maps five slots, keeps both nested
 * bindings and schedules a first pass. invalidateAll, hasPendingBindings and executeBindings each
 * pass through to the two nested bindings. No variables exist, so a pass only clears this object's
 * flags and flushes the nested bindings.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

public class TagGroupBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(5);
    private static final SparseIntArray VIEWS;
    static {
        // The root at slot 0 hosts the top-layout include, bound into slot 2. The frame at slot 1
        // hosts the load-status include, bound into slot 3.
        INCLUDES.setIncludes(0, new String[]{"top_layout"},
                new int[]{2}, new int[]{R.layout.top_layout});
        INCLUDES.setIncludes(1, new String[]{"load_status_layout"},
                new int[]{3}, new int[]{R.layout.load_status_layout});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.rvGroup, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    public final RecyclerView rvGroup;
    private final TopLayoutBinding topLayout;
    private final LinearLayout rootLayout;
    private final FrameLayout flContainer;
    private final LoadStatusLayoutBinding loadStatus;

    public TagGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, frame 1, the two includes 2 and 3, and the recycler at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS);
        this.topLayout = (TopLayoutBinding) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flContainer = (FrameLayout) bindings[1];
        this.flContainer.setTag(null);
        this.loadStatus = (LoadStatusLayoutBinding) bindings[3];
        this.rvGroup = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces any pending bits. Both nested bindings are invalidated before
            // requestRebind, so one scheduled pass refreshes all three.
            mDirtyFlags = 0x2L;
        }
        topLayout.invalidateAll();
        loadStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested bindings are consulted only when this object's own flags are clear; the first
        // dirty one decides.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (loadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock, so later invalidations are not lost.
            mDirtyFlags = 0;
        }
        // The nested bindings are flushed in a fixed order, top layout first, then load status.
        topLayout.executePendingBindings();
        loadStatus.executePendingBindings();
    }

    public static TagGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; otherwise a RuntimeException names the tag found.
        if (!"layout/fashion_act_tag_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagGroupBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
