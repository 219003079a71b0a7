/*
 * Keeps references to a tag item made of a RoundedImageView, a name text and a follow widget
 * inside a CardView. The fields are filled from the array that mapBindings returns, using the slot
 * numbers fixed in the static table. After construction, invalidateAll marks the binding dirty and
 * asks for a rebind. executeBindings then clears the flag without setting any view property.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.view.ClassificationFollowWidget;

import garvirix.widget.base.BaseTextView;

public class FashionTagItemNoncoverRoundBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Each id has a fixed slot, and the constructor's casts use the same numbers, so the two must
     * change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClassificationFollowWidget followWidget;
    public final RoundedImageView ivTagImageId;
    private long dirtyFlags = -1;
    private final CardView root;
    public final BaseTextView tvTagName;

    static {
        sViewsWithIds.put(R.id.ivTagImageId, 1);
        sViewsWithIds.put(R.id.tvTagName, 2);
        sViewsWithIds.put(R.id.followWidget, 3);
    }

    public FashionTagItemNoncoverRoundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns the mapped views, with slot 0 holding the root and slots 1 to 3 the named views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.followWidget = (ClassificationFollowWidget) bindings[3];
        // The view at this id must be a RoundedImageView, or the cast throws ClassCastException.
        this.ivTagImageId = (RoundedImageView) bindings[1];
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.tvTagName = (BaseTextView) bindings[2];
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
        // This is true from construction until the first executeBindings, because the initial -1
        // and the value invalidateAll stores are both nonzero.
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

    public static FashionTagItemNoncoverRoundBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws instead of returning null.
        if ("layout/fashion_tag_item_noncover_round_0".equals(view.getTag())) {
            return new FashionTagItemNoncoverRoundBinding(bindingComponent, view);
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
