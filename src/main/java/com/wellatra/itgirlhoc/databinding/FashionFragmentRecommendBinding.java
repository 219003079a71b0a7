/*
 * Binds the views of a recommend screen layout: a root frame, an included load status layout, a
 * refresh recycler, a hint row with its text, and an image. The constructor maps the inflated view
 * tree into an array of slots once and copies each slot into a final field. It then marks the
 * binding dirty so that a rebind is scheduled. No variables are accepted, so a rebind only clears
 * the dirty flags and flushes the included load status binding. hasPendingBindings also asks that
 * included binding.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class FashionFragmentRecommendBinding extends ViewDataBinding {
    /**
     * Slot 0, the root, includes load_status_layout, and that layout's binding is placed in slot
     * 1; the size 6 matches the slot count later passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    /**
     * Maps view ids to slots 2 to 5 so that mapBindings can find views that are reached by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView journalImage;
    public final LinearLayout hintLayout;
    private final LoadStatusLayoutBinding loadStatusBinding;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 2
     * before any rebind runs.
     */
    private long mDirtyFlags = -1;
    public final RefreshRecyclerView recyclerView;
    private final FrameLayout rootLayout;
    public final BaseTextView hintText;

    static {
        sIncludes.setIncludes(0, new String[]{"load_status_layout"}, new int[]{1}, new int[]{R.layout.load_status_layout});
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.llHint, 3);
        sViewsWithIds.put(R.id.tvHint, 4);
        sViewsWithIds.put(R.id.ivJounal, 5);
    }

    public FashionFragmentRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot layout: 0 is the root, 1 is the included binding, and 2 to 5 are the id-mapped
        // views; each cast below must match the view type in the layout, or construction fails
        // with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.journalImage = (ImageView) bindings[5];
        this.hintLayout = (LinearLayout) bindings[3];
        this.loadStatusBinding = (LoadStatusLayoutBinding) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.recyclerView = (RefreshRecyclerView) bindings[2];
        this.hintText = (BaseTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Passes the invalidation on so the included layout rebinds too; loadStatusBinding must
        // already be assigned, which the constructor ensures by setting it before calling this
        // method.
        this.loadStatusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding stays pending while the included layout has work, even if this object's own
        // flags are 0.
        if (this.loadStatusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // No views are set here; the only rebind work is running the included binding's pending
        // updates.
        this.loadStatusBinding.executePendingBindings();
    }

    public static FashionFragmentRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag; any other tag, null included, leads to the
        // exception below.
        if ("layout/fashion_fragment_recommend_0".equals(view.getTag())) {
            return new FashionFragmentRecommendBinding(bindingComponent, view);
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
