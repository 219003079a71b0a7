/*
 * Collects references to a form layout under a RelativeLayout root: a back bar, a scroll view, a
 * photo image, four edit fields and a submit button. mapBindings fills a nine-slot array, and the
 * constructor reads each slot into a final field before invalidating. Invalidating sets dirtyFlags
 * and calls requestRebind. executeBindings later resets the flag to 0 without binding anything,
 * and hasPendingBindings reads the flag under the same lock.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseEditText;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentApplyEnterBinding extends ViewDataBinding {

    /**
     * Null because no layouts are included.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each id a slot: scrollView 2, the four edit texts 4 to 7 and btnSubmit 8; slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final BaseButton btnSubmit;
    public final BaseEditText etDesc;
    public final BaseEditText etName;
    public final BaseEditText etPhone;
    public final BaseEditText etWechat;
    public final ImageView ivPhoto;
    /**
     * -1 is nonzero, so pending work is reported from construction on.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout root;
    public final NestedScrollView scrollView;

    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.ivPhoto, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.etPhone, 5);
        sViewsWithIds.put(R.id.etWechat, 6);
        sViewsWithIds.put(R.id.etDesc, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }

    public FragmentApplyEnterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root plus eight ids.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        this.btnSubmit = (BaseButton) bindings[8];
        // The four BaseEditText fields share a type, so a wrong slot number would still cast and
        // silently swap fields.
        this.etDesc = (BaseEditText) bindings[7];
        this.etName = (BaseEditText) bindings[4];
        this.etPhone = (BaseEditText) bindings[5];
        this.etWechat = (BaseEditText) bindings[6];
        this.ivPhoto = (ImageView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        // The layout tag is cleared after mapping; setRootTag then ties the root to this binding.
        this.root.setTag(null);
        this.scrollView = (NestedScrollView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, which keeps hasPendingBindings() true until executeBindings() clears the flags.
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

    public static FragmentApplyEnterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag mismatch, including a null tag, throws a RuntimeException that shows the tag.
        if ("layout/fragment_apply_enter_0".equals(view.getTag())) {
            return new FragmentApplyEnterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
