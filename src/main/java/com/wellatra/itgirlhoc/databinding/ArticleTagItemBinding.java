/*
 * Writes an ArticleTag's name into a single text view. The layout has no id-mapped views, so
 * mapBindings() gets a null id table and fills two slots: the root and the tag text.
 * setArticleTag() stores the tag and sets bit 1. executeBindings() copies and clears the flags
 * under the object lock, then reads getTagName() and sets the text.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.ui.fashion.model.ArticleTag;

import garvirix.widget.base.BaseTextView;

public class ArticleTagItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are reached by their binding tags, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private ArticleTag articleTag;
    /**
     * -1 makes hasPendingBindings() true until the first pass zeroes it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final BaseTextView tagName;

    public ArticleTagItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagName = (BaseTextView) bindings[1];
        // Both the root and tagName carried binding tags; clearing them drops the markers that
        // mapBindings() read.
        this.tagName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * A null tag is allowed; the next pass then writes null text, which clears the view.
     */
    public void setArticleTag(ArticleTag articleTag) {
        this.articleTag = articleTag;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners on this binding are notified with field id 6; requestRebind() then schedules
        // the pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String tagName = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ArticleTag articleTag = this.articleTag;
        // The name is read only when bit 1 or 2 is set and a tag is present; otherwise tagName
        // stays null.
        if ((3 & dirtyFlags) != 0 && articleTag != null) {
            tagName = articleTag.getTagName();
        }
        if ((3 & dirtyFlags) != 0) {
            // Also runs after invalidateAll(), so a binding with no tag yet still gets a null text
            // write on its first pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName, tagName);
        }
    }

    /**
     * Needs this layout's tag on the root; anything else, or no tag, throws RuntimeException.
     */
    public static ArticleTagItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fashion_article_tag_item_0".equals(view.getTag())) {
            return new ArticleTagItemBinding(bindingComponent, view);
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
