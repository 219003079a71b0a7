/*
 * Hands out the root FrameLayout of login_act as container, so a fragment can be placed into it by
 * view. Nothing in the layout is bound from data. The mark set at construction is cleared by the
 * first executeBindings and stays zero until invalidateAll runs again.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for login_act. Login screen host: the login fragment goes into container.
 */
public class LoginActBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout container;
    private long mDirtyFlags = -1;

    public LoginActBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough because the root is the only view read. mapBindings puts it at index
        // 0, and the empty sViewsWithIds means no child is looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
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

    public static LoginActBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view that is not a login_act root fails here. For example, a view whose tag is null
        // gives the message "view tag isn't correct on view:null".
        if (!"layout/login_act_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActBinding(bindingComponent, view);
    }
}
