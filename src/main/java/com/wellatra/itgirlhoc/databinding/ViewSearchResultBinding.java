/*
 * Maps the search result container in one pass over the FrameLayout root: three result views from
 * the search package, the empty and error layouts, and a retry button, each found by id. Nothing
 * is bound from data, so which of these are shown is left to the code holding the fields.
 * Rebinding only resets a single dirty bit.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.ui.search.view.SearchResultArticleView;
import com.wellatra.itgirlhoc.ui.search.view.SearchResultGoodsView;
import com.wellatra.itgirlhoc.ui.search.view.SearchResultTagView;
import com.wellatra.itgirlhoc.R;

/**
 * Binding for view_search_result. Search results: goods, tags and articles, or an empty or error
 * notice.
 */
public class ViewSearchResultBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    public final SearchResultGoodsView goodsView;
    public final SearchResultTagView tagView;
    public final SearchResultArticleView articleView;
    public final LinearLayout emptyLayout;
    public final LinearLayout errorLayout;
    public final Button btnRetry;
    private long mDirtyFlags = -1;

    static {
        // Ids map to slots 1 through 6 in the order the constructor reads them. A result view
        // found with another type under its id fails the cast below.
        sViewsWithIds.put(R.id.goodsView, 1);
        sViewsWithIds.put(R.id.tagView, 2);
        sViewsWithIds.put(R.id.articleView, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
        sViewsWithIds.put(R.id.errorLayout, 5);
        sViewsWithIds.put(R.id.btnRetry, 6);
    }

    public ViewSearchResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared here, so only the first bind on this view passes the
        // check.
        this.rootLayout.setTag(null);
        this.goodsView = (SearchResultGoodsView) bindings[1];
        this.tagView = (SearchResultTagView) bindings[2];
        this.articleView = (SearchResultArticleView) bindings[3];
        this.emptyLayout = (LinearLayout) bindings[4];
        this.errorLayout = (LinearLayout) bindings[5];
        this.btnRetry = (Button) bindings[6];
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
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll. It returns false only while the flag is zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag and does nothing else, since no view in this layout takes a bound
            // value.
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

    public static ViewSearchResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged as a view_search_result root makes bind throw, with the tag it found
        // in the message.
        if (!"layout/view_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSearchResultBinding(bindingComponent, view);
    }
}
