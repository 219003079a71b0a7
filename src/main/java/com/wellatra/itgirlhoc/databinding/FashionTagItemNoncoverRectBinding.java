/*
 * Holds references to the image, name text and follow widget of the layout tagged
 * fashion_tag_item_noncover_rect, under a CardView root. The constructor relies on mapBindings to
 * find each id in the inflated tree and store it at the slot the static table gives, then reads
 * the slots into final fields. Dirty state lives in one long guarded by the object lock:
 * invalidateAll sets it and requests a rebind, and executeBindings sets it back to zero.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.view.ClassificationFollowWidget;

import garvirix.widget.base.BaseTextView;

public class FashionTagItemNoncoverRectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot table: ivTagImageId 1, tvTagName 2, followWidget 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClassificationFollowWidget followWidget;
    public final ImageView ivTagImageId;
    private long dirtyFlags = -1;
    private final CardView root;
    public final BaseTextView tvTagName;

    static {
        sViewsWithIds.put(R.id.ivTagImageId, 1);
        sViewsWithIds.put(R.id.tvTagName, 2);
        sViewsWithIds.put(R.id.followWidget, 3);
    }

    public FashionTagItemNoncoverRectBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 is the count of observed local fields; none are watched here, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Four slots: the root and the three ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.followWidget = (ClassificationFollowWidget) bindings[3];
        this.ivTagImageId = (ImageView) bindings[1];
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.tvTagName = (BaseTextView) bindings[2];
        setRootTag(root);
        // Runs last so that every field is set before the first rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true until executeBindings() resets it to 0.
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

    public static FashionTagItemNoncoverRectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other view raises a RuntimeException
        // that carries the tag it had.
        if ("layout/fashion_tag_item_noncover_rect_0".equals(view.getTag())) {
            return new FashionTagItemNoncoverRectBinding(bindingComponent, view);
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
