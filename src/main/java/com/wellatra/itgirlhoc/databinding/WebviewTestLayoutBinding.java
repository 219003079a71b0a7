/*
 * Wraps the webview_test_layout layout: a root LinearLayout holding a single
 * android.webkit.WebView. The constructor maps two slots, casts the web view, clears the root's
 * marker tag, registers the binding on the root and marks it dirty; no variables exist, so
 * rebinding only clears the flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

public class WebviewTestLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final WebView webView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // The webview id takes slot 1; the cast below accepts a WebView or any subclass of it.
        sViewsWithIds.put(R.id.webview, 1);
    }

    public WebviewTestLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the web view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 marks the layout stale until executeBindings runs.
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
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static WebviewTestLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's marker; otherwise a RuntimeException names the tag it
        // found.
        if ("layout/webview_test_layout_0".equals(view.getTag())) {
            return new WebviewTestLayoutBinding(bindingComponent, view);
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
