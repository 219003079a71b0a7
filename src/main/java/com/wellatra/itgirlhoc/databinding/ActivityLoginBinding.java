/*
 * Holds typed references to the views of the login layout, found once by resource id when the
 * binding is built. The constructor has the base class walk the inflated tree and fill a
 * seven-slot array through the static id table, then casts each slot into a final field.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the object lock:
 * the first sets it, the second tests it and the third clears it. No expressions or variables are
 * bound, so a rebind only resets the flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array; slot 0 is left for the root,
     * so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnClose;
    public final ImageButton btnWechat;
    public final ImageButton btnWeibo;
    private long dirtyFlags = -1;
    private final RelativeLayout root;
    public final RelativeLayout rlWechat;
    public final RelativeLayout rlWeibo;
    public final BaseTextView tvStroll;

    static {
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.rlWechat, 2);
        sViewsWithIds.put(R.id.btnWechat, 3);
        sViewsWithIds.put(R.id.rlWeibo, 4);
        sViewsWithIds.put(R.id.btnWeibo, 5);
        sViewsWithIds.put(R.id.tvStroll, 6);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots are the root at 0 plus the six ids in sViewsWithIds; the count must exceed
        // the highest slot used, here 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnClose = (ImageButton) bindings[1];
        this.btnWechat = (ImageButton) bindings[3];
        this.btnWeibo = (ImageButton) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        // Mapping has already used the layout tag, so it is cleared here; setRootTag below then
        // attaches this binding to the root.
        this.root.setTag(null);
        this.rlWechat = (RelativeLayout) bindings[2];
        this.rlWeibo = (RelativeLayout) bindings[4];
        this.tvStroll = (BaseTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings() returns true until executeBindings() resets it to 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not inflated from this layout carries a different tag, or none (equals returns
        // false on null), and is rejected.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the binding declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
