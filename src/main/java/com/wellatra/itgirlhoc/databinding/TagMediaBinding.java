/*
 * Binds the tag-media screen: a root that hosts the included top layout above a refresh recycler
 * view. The constructor maps three slots, keeps the nested top-layout binding and schedules a
 * first pass. invalidateAll, hasPendingBindings and executeBindings also drive that nested
 * binding. With no variables, a pass only clears this object's flags and flushes the top layout.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class TagMediaBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(3);
    private static final SparseIntArray VIEWS;
    static {
        // The root at slot 0 hosts the top-layout include, whose binding fills slot 1.
        INCLUDES.setIncludes(0, new String[]{"top_layout"},
                new int[]{1}, new int[]{R.layout.top_layout});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.rvMedia, 2);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    public final RefreshRecyclerView rvMedia;
    private final TopLayoutBinding topLayout;
    private final LinearLayout rootLayout;

    public TagMediaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, top-layout include 1, recycler 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS);
        this.topLayout = (TopLayoutBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvMedia = (RefreshRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces pending bits; the nested binding is invalidated before the pass is
            // requested.
            mDirtyFlags = 0x2L;
        }
        topLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this object's own flags prove clear.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock, so a concurrent invalidation is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        topLayout.executePendingBindings();
    }

    public static TagMediaBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's, including null, throws a RuntimeException.
        if (!"layout/fashion_act_tag_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagMediaBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
