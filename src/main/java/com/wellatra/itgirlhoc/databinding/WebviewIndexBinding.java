/*
 * Binds the webview_index layout, whose root LinearLayout contains an included top_layout and a
 * WMWebView. mapBindings creates the TopLayoutBinding for the include in slot 1 and returns it
 * along with the web view at slot 2. Each invalidate, pending check and execute here also runs on
 * that child, so the included layout is refreshed whenever this one is.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.webview.WMWebView;

public class WebviewIndexBinding extends ViewDataBinding {
    /**
     * Sized to the three slots; entry 0 describes the includes found under the root.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    public final WMWebView webView;
    private final LinearLayout rootLayout;
    private final TopLayoutBinding topLayout;
    private long mDirtyFlags = -1;

    static {
        // Under the root (slot 0), the top_layout include is bound at slot 1 from
        // R.layout.top_layout.
        sIncludes.setIncludes(0, new String[]{"top_layout"}, new int[]{1}, new int[]{R.layout.top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }

    public WebviewIndexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.topLayout = (TopLayoutBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webView = (WMWebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidates the include too, so its views rebind along with this one.
        this.topLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the include alone also counts as
        // pending here.
        if (this.topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's own flags are cleared.
        this.topLayout.executePendingBindings();
    }

    public static WebviewIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/webview_index_0".equals(view.getTag())) {
            return new WebviewIndexBinding(bindingComponent, view);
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
