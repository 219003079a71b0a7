/*
 * Binds a tag group item: a header row with a classify name and a "more" text, and a RecyclerView
 * for the group's tags. The constructor maps five slots by id, exposes them as public fields, and
 * clears the root's tag before attaching the binding. There are no bindable variables, so
 * rebinding only resets the dirty flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class FashionTagGroupItemBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the header, the two texts and the recycler to slots 1 to 4; it is filled by the static
     * block after the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final BaseTextView classifyName;
    public final LinearLayout headLayout;
    public final BaseTextView moreText;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RecyclerView tagsRecycler;

    public FashionTagGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the id-mapped views at 1 to 4; each cast must match the
        // layout's view type.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root was found by its tag, which is cleared here so setRootTag can attach this
        // binding.
        this.rootLayout.setTag(null);
        this.tagsRecycler = (RecyclerView) bindings[4];
        this.moreText = (BaseTextView) bindings[3];
        this.classifyName = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHead, 1);
        sViewsWithIds.put(R.id.tvTagClassifyName, 2);
        sViewsWithIds.put(R.id.tvMore, 3);
        sViewsWithIds.put(R.id.rvTags, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the whole rebind; the recycler's adapter and the texts are left
        // for callers.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FashionTagGroupItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag on the view, including null, throws with the tag in the message.
        if ("layout/fashion_tag_group_item_0".equals(view.getTag())) {
            return new FashionTagGroupItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
