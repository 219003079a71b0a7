/*
 * Binds the layout tagged fashion_tag_item_noncover_rect_bound, with the same three views as
 * FashionTagItemNoncoverRectBinding but its own tag check. mapBindings fills a four-slot array
 * from the view tree. The constructor casts slot 0 into the CardView root and slots 1 to 3 into
 * the image, name and follow-widget fields. invalidateAll and executeBindings set and clear a
 * shared dirty flag under the object lock, and hasPendingBindings reads it.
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

public class FashionTagItemNoncoverRectBoundBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 1 to 3; mapBindings skips any view whose id is absent from this
     * table.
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

    public FashionTagItemNoncoverRectBoundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length of 4 must exceed the largest slot index, 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.followWidget = (ClassificationFollowWidget) bindings[3];
        this.ivTagImageId = (ImageView) bindings[1];
        this.root = (CardView) bindings[0];
        // The layout tag is cleared after mapping so that setRootTag can record this binding on
        // the root.
        this.root.setTag(null);
        this.tvTagName = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets a nonzero flag so hasPendingBindings() reports pending work until executeBindings() runs.
     */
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

    public static FashionTagItemNoncoverRectBoundBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check keeps out views inflated from other layouts, such as
        // fashion_tag_item_noncover_rect, whose tag differs.
        if ("layout/fashion_tag_item_noncover_rect_bound_0".equals(view.getTag())) {
            return new FashionTagItemNoncoverRectBoundBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because the layout exposes none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
