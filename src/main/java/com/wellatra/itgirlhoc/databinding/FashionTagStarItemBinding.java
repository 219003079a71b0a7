/*
 * Gives typed handles to nine named views under a LinearLayout root: two nested LinearLayouts, an
 * image, a follow widget and five text views. mapBindings walks the inflated tree once and puts
 * each id's view at its table slot in a ten-element array. The constructor casts the slots into
 * final fields, then calls invalidateAll to mark the binding dirty and request a rebind.
 * executeBindings only clears the shared dirty flag, since no data is bound.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.view.ListTypeFollowWidget;

import garvirix.widget.base.BaseTextView;

public class FashionTagStarItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 through 9; the order follows this table, not the field declarations.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BaseTextView catalog;
    public final LinearLayout cc;
    public final ListTypeFollowWidget followWidget;
    public final RoundedImageView ivTagImageId;
    public final LinearLayout llCatalog;
    /**
     * -1 is nonzero, so hasPendingBindings() reports pending work from construction on.
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;
    public final BaseTextView tvIndroduce;
    public final BaseTextView tvTagArticles;
    public final BaseTextView tvTagFollows;
    public final BaseTextView tvTagName;

    static {
        sViewsWithIds.put(R.id.llCatalog, 1);
        sViewsWithIds.put(R.id.catalog, 2);
        sViewsWithIds.put(R.id.cc, 3);
        sViewsWithIds.put(R.id.ivTagImageId, 4);
        sViewsWithIds.put(R.id.tvTagName, 5);
        sViewsWithIds.put(R.id.followWidget, 6);
        sViewsWithIds.put(R.id.tvIndroduce, 7);
        sViewsWithIds.put(R.id.tvTagFollows, 8);
        sViewsWithIds.put(R.id.tvTagArticles, 9);
    }

    public FashionTagStarItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and the nine named views at 1 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.catalog = (BaseTextView) bindings[2];
        // cc and llCatalog are both LinearLayouts, so swapping slots 1 and 3 would still cast
        // without error and quietly cross the two fields.
        this.cc = (LinearLayout) bindings[3];
        this.followWidget = (ListTypeFollowWidget) bindings[6];
        this.ivTagImageId = (RoundedImageView) bindings[4];
        this.llCatalog = (LinearLayout) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Mapping has already read the layout tag, so it is cleared here before setRootTag records
        // this binding.
        this.root.setTag(null);
        this.tvIndroduce = (BaseTextView) bindings[7];
        this.tvTagArticles = (BaseTextView) bindings[9];
        this.tvTagFollows = (BaseTextView) bindings[8];
        this.tvTagName = (BaseTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings() returns true until executeBindings() resets it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock the writers hold, so it sees their latest value.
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

    public static FashionTagStarItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, ends in a RuntimeException that quotes the tag.
        if ("layout/fashion_tag_star_item_0".equals(view.getTag())) {
            return new FashionTagStarItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
