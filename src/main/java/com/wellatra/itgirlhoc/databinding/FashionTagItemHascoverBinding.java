/*
 * Gives typed access to the four named views of the layout tagged fashion_tag_item_hascover, under
 * a CardView root. Construction maps the inflated tree into a five-slot array and casts each slot
 * to its field. It then calls invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings later clears dirtyFlags under the same lock that hasPendingBindings reads, and
 * binds no values because the layout has no variables.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.view.HotFollowWidget;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.imageview.RatioImageView;

public class FashionTagItemHascoverBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to array slots, from flTag at 1 through followWidget at 4; slot 0 is held
     * by the CardView root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout flTag;
    public final HotFollowWidget followWidget;
    public final RatioImageView ivTagImageId;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings() reports pending work even before invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final CardView root;
    public final BaseTextView tvTagName;

    static {
        sViewsWithIds.put(R.id.flTag, 1);
        sViewsWithIds.put(R.id.ivTagImageId, 2);
        sViewsWithIds.put(R.id.tvTagName, 3);
        sViewsWithIds.put(R.id.followWidget, 4);
    }

    public FashionTagItemHascoverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots are the root plus four id entries; the slot numbers read below must match the
        // table above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flTag = (FrameLayout) bindings[1];
        this.followWidget = (HotFollowWidget) bindings[4];
        this.ivTagImageId = (RatioImageView) bindings[2];
        this.root = (CardView) bindings[0];
        // The root's layout tag has served its purpose once mapping is done, so it is cleared
        // before setRootTag stores this binding on the view.
        this.root.setTag(null);
        this.tvTagName = (BaseTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the pending flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FashionTagItemHascoverBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string identifies a root inflated from this layout. Any other view, including
        // one with a null tag, gets a RuntimeException that names the tag it had.
        if ("layout/fashion_tag_item_hascover_0".equals(view.getTag())) {
            return new FashionTagItemHascoverBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passed 0), so every change report is
        // declined.
        return false;
    }
}
