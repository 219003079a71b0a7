/*
 * Binds the login layout's close button, two input fields, two buttons, two pairs of containers
 * and image buttons, and two text views to public fields. mapBindings returns a 12-slot array with
 * the root in slot 0. The static id map decides which slot each id lands in, and the constructor
 * casts those slots into fields. The layout has no variables, so setVariable and onFieldChange
 * always return false. A rebind only resets mDirtyFlags under synchronized(this).
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseEditText;
import garvirix.widget.base.BaseTextView;

public class FragmentLoginBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id below is given a slot from 1 to 11; the constructor must read the same numbers, or a
     * view is cast to the wrong field type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnClose;
    public final BaseButton btnGetCode;
    public final BaseButton btnSubmit;
    public final ImageButton btnWechat;
    public final ImageButton btnWeibo;
    public final BaseEditText etAccount;
    public final BaseEditText etCode;
    public final RelativeLayout rlWechat;
    public final RelativeLayout rlWeibo;
    private final RelativeLayout rootLayout;
    public final BaseTextView tvStroll;
    public final BaseTextView tvUserAgreement;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.etAccount, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.btnGetCode, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
        sViewsWithIds.put(R.id.tvUserAgreement, 6);
        sViewsWithIds.put(R.id.rlWechat, 7);
        sViewsWithIds.put(R.id.btnWechat, 8);
        sViewsWithIds.put(R.id.rlWeibo, 9);
        sViewsWithIds.put(R.id.btnWeibo, 10);
        sViewsWithIds.put(R.id.tvStroll, 11);
    }
    
    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 12 is the root slot plus the eleven ids; slot order follows the map, not the field
        // order, so btnGetCode reads slot 4 while btnClose reads slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnClose = (ImageButton) bindings[1];
        this.btnGetCode = (BaseButton) bindings[4];
        this.btnSubmit = (BaseButton) bindings[5];
        this.btnWechat = (ImageButton) bindings[8];
        this.btnWeibo = (ImageButton) bindings[10];
        this.etAccount = (BaseEditText) bindings[2];
        this.etCode = (BaseEditText) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's plain tag, the one bind() compares, is cleared here, so a later bind() on
        // this same root would see null and throw.
        this.rootLayout.setTag(null);
        this.rlWechat = (RelativeLayout) bindings[7];
        this.rlWeibo = (RelativeLayout) bindings[9];
        this.tvStroll = (BaseTextView) bindings[11];
        this.tvUserAgreement = (BaseTextView) bindings[6];
        
        // setRootTag runs after every field is assigned, so the root only points at a binding
        // whose fields are filled.
        setRootTag(root);
        // Marks the new binding dirty so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }
    
    @Override
    protected void executeBindings() {
        // All flags are cleared in one locked step, so hasPendingBindings() stays false until invalidateAll sets
        // them again.
        synchronized (this) { long dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
    
    public static FragmentLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws a RuntimeException whose message includes the actual
        // tag value, printed as null when untagged.
        if (!"layout/fragment_login_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentLoginBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is rejected by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change reported here ever triggers a rebind.
        return false;
    }
}
