/*
 * Maps search_navi_bar once and offers its views as final fields, with the search box under three
 * names. The constructor fills seven slots from mapBindings, clears the root's layout tag, stores
 * the binding on the root and marks it dirty. Later binding passes only clear that mark, because
 * setVariable and onFieldChange refuse every input.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for search_navi_bar. Search bar: status bar space, back and close on the left, the
 * search box and the search button.
 */
public class SearchNaviBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final View statusBarView;
    public final LinearLayout contentLayout;
    public final ImageView backButton;
    public final TextView closeButton;
    public final EditText searchEditText;
    public final EditText etSearch;
    public final EditText editText;
    public final TextView searchButton;
    private long mDirtyFlags = -1;

    static {
        // Each id gets the slot the constructor reads back, running from the status bar at 1 to
        // the search button at 6. With the root at 0, that makes the seven slots requested.
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.searchEditText, 5);
        sViewsWithIds.put(R.id.searchButton, 6);
    }

    public SearchNaviBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusBarView = (View) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.backButton = (ImageView) bindings[3];
        this.closeButton = (TextView) bindings[4];
        this.searchEditText = (EditText) bindings[5];
        // etSearch and editText point at the same EditText as searchEditText. Text, listeners or
        // focus set through any of the three names act on that one view.
        this.etSearch = this.searchEditText;
        this.editText = this.searchEditText;
        this.searchButton = (TextView) bindings[6];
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

    public static SearchNaviBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the search_navi_bar marker. The RuntimeException
        // message includes the tag it found.
        if (!"layout/search_navi_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchNaviBarBinding(bindingComponent, view);
    }
}
