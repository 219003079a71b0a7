/*
 * Collects the address form's views, the title bar, tip row, three text inputs, the region text
 * and the submit button, in final fields that callers use directly. bind checks the root's tag,
 * the constructor maps eight slots with the root at 0 and queues a rebind; since the layout binds
 * no data, entered text stays in the views until code reads it.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.toolbar.BackNaviBar;

/**
 * Binding for group_on_address_manager_fragment. Delivery address form: receiver, phone, region
 * and street address.
 */
public class GroupOnAddressManagerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 follow the order of the public fields, and the constructor casts by these same
     * numbers, so moving an id here means moving its cast too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final BackNaviBar titleBar;
    public final LinearLayout llTip;
    public final EditText etReceiveName;
    public final EditText etReceivePhone;
    public final TextView tvAddress;
    public final EditText etDetailAddress;
    public final TextView btnSubmit;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.llTip, 2);
        sViewsWithIds.put(R.id.etReceiveName, 3);
        sViewsWithIds.put(R.id.etReceivePhone, 4);
        sViewsWithIds.put(R.id.tvAddress, 5);
        sViewsWithIds.put(R.id.etDetailAddress, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
    }

    public GroupOnAddressManagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the highest slot, 7, plus the root.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (BackNaviBar) bindings[1];
        this.llTip = (LinearLayout) bindings[2];
        this.etReceiveName = (EditText) bindings[3];
        this.etReceivePhone = (EditText) bindings[4];
        this.tvAddress = (TextView) bindings[5];
        this.etDetailAddress = (EditText) bindings[6];
        this.btnSubmit = (TextView) bindings[7];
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
     * A pending pass is reported until executeBindings runs; the lock keeps the read in step with
     * writes from invalidateAll.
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

    /**
     * Any variable id is refused with false, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A mismatched or already-cleared tag throws, naming the tag found, e.g. "view tag isn't
     * correct on view:null".
     */
    public static GroupOnAddressManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/group_on_address_manager_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupOnAddressManagerBinding(bindingComponent, view);
    }
}
