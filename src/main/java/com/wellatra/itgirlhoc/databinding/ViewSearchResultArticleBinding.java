/*
 * Maps the article result block into a RecyclerView and a moreView text, both found by id beneath
 * a LinearLayout root. The binding feeds no data: invalidateAll marks it dirty and schedules a
 * pass that clears the mark.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for view_search_result_article. Article results with a link to all of them.
 */
public class ViewSearchResultArticleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView moreView;
    private long mDirtyFlags = -1;

    static {
        // The list takes slot 1 and the more link slot 2, matching the casts below. The root at 0
        // brings the count to 3.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.moreView, 2);
    }

    public ViewSearchResultArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a second bind call on the same view fails the tag
        // check.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.moreView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ViewSearchResultArticleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still tagged as view_search_result_article passes; anything else throws with
        // its tag.
        if (!"layout/view_search_result_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSearchResultArticleBinding(bindingComponent, view);
    }
}
