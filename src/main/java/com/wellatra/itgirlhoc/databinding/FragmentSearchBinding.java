/*
 * Holds the views of the search screen, found once when constructed and kept in final fields for
 * callers to use directly. bind checks that the root came from fragment_search, the constructor
 * maps the tree into an eleven-slot array and casts each slot to its field, and invalidateAll then
 * schedules a first rebind. With no variables or observed fields, each rebind only clears the
 * dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.itgirlhoc.ui.search.view.SearchResultLayout;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.toolbar.SearchNaviBar;

/**
 * Binding for fragment_search. Search home: the search bar, the type buttons, hot words and
 * history, and the result layout on top.
 */
public class FragmentSearchBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array mapBindings returns; slot 0 is the root, so ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final SearchNaviBar searchNaviBar;
    public final ScrollView searchHomeLayout;
    public final TextView tvSearchGoods;
    public final TextView tvSearchTag;
    public final TextView tvSearchArticle;
    public final LinearLayout hotWordContainer;
    public final LinearLayout hotWordLayout;
    public final TextView btnDeleteHistory;
    public final LinearLayout historyLayout;
    public final SearchResultLayout searchResultLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll lowers it to 0x1 and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.searchNaviBar, 1);
        sViewsWithIds.put(R.id.searchHomeLayout, 2);
        sViewsWithIds.put(R.id.tvSearchGoods, 3);
        sViewsWithIds.put(R.id.tvSearchTag, 4);
        sViewsWithIds.put(R.id.tvSearchArticle, 5);
        sViewsWithIds.put(R.id.hotWordContainer, 6);
        sViewsWithIds.put(R.id.hotWordLayout, 7);
        sViewsWithIds.put(R.id.btnDeleteHistory, 8);
        sViewsWithIds.put(R.id.historyLayout, 9);
        sViewsWithIds.put(R.id.searchResultLayout, 10);
    }

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 11 is the highest slot in sViewsWithIds, 10, plus the root's slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root itself, still tagged "layout/fragment_search_0"; clearing that tag
        // means a second bind on the same view fails its check and throws.
        this.rootLayout.setTag(null);
        this.searchNaviBar = (SearchNaviBar) bindings[1];
        this.searchHomeLayout = (ScrollView) bindings[2];
        this.tvSearchGoods = (TextView) bindings[3];
        this.tvSearchTag = (TextView) bindings[4];
        this.tvSearchArticle = (TextView) bindings[5];
        this.hotWordContainer = (LinearLayout) bindings[6];
        this.hotWordLayout = (LinearLayout) bindings[7];
        this.btnDeleteHistory = (TextView) bindings[8];
        this.historyLayout = (LinearLayout) bindings[9];
        this.searchResultLayout = (SearchResultLayout) bindings[10];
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

    /**
     * True from construction until the first executeBindings pass and again after each
     * invalidateAll, because only those two methods write the flag.
     */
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

    /**
     * Any other tag, null included, throws with the tag in the message, such as "view tag isn't
     * correct on view:null".
     */
    public static FragmentSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
