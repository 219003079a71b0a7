/*
 * Binds one tag brand row: a catalog header with its title and a cc layout, a tag name text and a
 * follow widget. The constructor maps six slots by id, exposes them as public fields for callers
 * to fill, and clears the root's tag. There are no bindable variables, so a rebind only resets the
 * dirty flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.view.ListTypeFollowWidget;

import garvirix.widget.base.BaseTextView;

public class FashionTagBrandItemBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the five child views to slots 1 to 5; it is filled in the static block after the
     * constructor, which runs at class initialisation.
     */
    private static final SparseIntArray sViewsWithIds;
    public final BaseTextView catalogTitle;
    public final LinearLayout catalogLayout;
    public final LinearLayout ccLayout;
    public final ListTypeFollowWidget followWidget;
    /**
     * All bits set until invalidateAll in the constructor sets it to 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final BaseTextView tagName;

    public FashionTagBrandItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the id-mapped views at 1 to 5; a type mismatch with the
        // layout throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.catalogTitle = (BaseTextView) bindings[2];
        this.ccLayout = (LinearLayout) bindings[3];
        this.followWidget = (ListTypeFollowWidget) bindings[5];
        this.catalogLayout = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared before setRootTag.
        this.rootLayout.setTag(null);
        this.tagName = (BaseTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCatalog, 1);
        sViewsWithIds.put(R.id.catalog, 2);
        sViewsWithIds.put(R.id.cc, 3);
        sViewsWithIds.put(R.id.tvTagName, 4);
        sViewsWithIds.put(R.id.followWidget, 5);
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
        // Resetting the flags is the whole rebind; the widget and texts are left for callers.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FashionTagBrandItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout name, including null, throws.
        if ("layout/fashion_tag_brand_item_0".equals(view.getTag())) {
            return new FashionTagBrandItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
