package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.toolbar.BackNaviBar;
import garvirix.widget.webview.WMWebView;
import garvirix.widget.webview.view.WebProgressBar;

/**
 * Binding for fragment_web with no variables; it only exposes nine views found by id, so nothing
 * here changes what they show. As a web page header it also offers the right-hand area with the
 * copy button.
 */
public class FragmentWebBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;
    public final BackNaviBar backNaviBar;
    public final ImageButton btnBack;
    public final Button btnLeftClose;
    public final BaseTextView textTopTitle;
    public final BaseTextView tvTitle;
    public final TextView tvNaviCopy;
    public final LinearLayout layoutRight;
    public final ImageView ivNaviCopy;
    public final WebProgressBar webProgressBar;
    public final WMWebView webview;

    static {
        // Each number is the view's slot in the array from mapBindings. Slot 0 is the root, so the
        // highest slot, 9, sets the array size of 10 below.
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnLeftClose, 3);
        sViewsWithIds.put(R.id.tvNaviCopy, 4);
        sViewsWithIds.put(R.id.textTopTitle, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.webProgressBar, 7);
        sViewsWithIds.put(R.id.layoutRight, 8);
        sViewsWithIds.put(R.id.ivNaviCopy, 9);
    }

    public FragmentWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size must stay one more than the largest slot in sViewsWithIds, or the indexed casts
        // below go out of range.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        this.btnBack = (ImageButton) bindings[2];
        this.btnLeftClose = (Button) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, so the string does not stay on the root after
        // binding.
        this.rootLayout.setTag(null);
        this.textTopTitle = (BaseTextView) bindings[5];
        this.tvTitle = this.textTopTitle;
        this.tvNaviCopy = (TextView) bindings[4];
        this.webProgressBar = (WebProgressBar) bindings[7];
        this.webview = (WMWebView) bindings[6];
        this.layoutRight = (LinearLayout) bindings[8];
        this.ivNaviCopy = (ImageView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work. The field also starts at -1, so a
            // new binding counts as dirty before this runs.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this layout string is accepted. Any other tag, including
        // none, ends in a RuntimeException.
        if ("layout/fragment_web_0".equals(view.getTag())) {
            return new FragmentWebBinding(bindingComponent, view);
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
