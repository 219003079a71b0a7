/*
 * Exposes the settings screen's back bar, scroll view, user info block, profile rows, cache size
 * text, nickname text and logout button as typed fields. mapBindings returns a 16-slot array, with
 * the root in slot 0 and fifteen ids in slots 1 to 15. The constructor casts each slot into its
 * field, clears the root's plain tag and records the binding on the root. invalidateAll sets
 * mDirtyFlags to 0x2, which hasPendingBindings reports as pending. With no variables or observed
 * fields, executeBindings has no view updates to make.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseTextView;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentSettingBinding extends ViewDataBinding {
  
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each of the fifteen ids below gets its own slot; the constructor's casts use the same
     * numbers, so renumbering one entry means changing its cast too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final BaseButton btnLogout;
    public final RoundedImageView ivPortrait;
    public final LinearLayout llUserInfo;
    public final RelativeLayout rlAboutUs;
    public final RelativeLayout rlApplyEnter;
    public final RelativeLayout rlClearCache;
    public final RelativeLayout rlContactService;
    public final RelativeLayout rlNickName;
    public final RelativeLayout rlPortrait;
    public final RelativeLayout rlShare;
    public final RelativeLayout rlSuggestion;
    private final RelativeLayout rootLayout;
    public final NestedScrollView scrollView;
    public final BaseTextView tvCacheSize;
    public final BaseTextView tvNickName;

    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.llUserInfo, 3);
        sViewsWithIds.put(R.id.rlPortrait, 4);
        sViewsWithIds.put(R.id.ivPortrait, 5);
        sViewsWithIds.put(R.id.rlNickName, 6);
        sViewsWithIds.put(R.id.tvNickName, 7);
        sViewsWithIds.put(R.id.rlSuggestion, 8);
        sViewsWithIds.put(R.id.rlContactService, 9);
        sViewsWithIds.put(R.id.rlApplyEnter, 10);
        sViewsWithIds.put(R.id.rlClearCache, 11);
        sViewsWithIds.put(R.id.tvCacheSize, 12);
        // Slot numbers follow layout order, not field order: rlAboutUs is slot 13 while
        // rlApplyEnter is slot 10.
        sViewsWithIds.put(R.id.rlAboutUs, 13);
        sViewsWithIds.put(R.id.rlShare, 14);
        sViewsWithIds.put(R.id.btnLogout, 15);
    }
    
    public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 16 is the root slot plus the fifteen ids; if the count were lower than the highest slot
        // plus one, mapBindings would have no room for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        this.btnLogout = (BaseButton) bindings[15];
        // The view with id ivPortrait must be a RoundedImageView, or this cast throws
        // ClassCastException.
        this.ivPortrait = (RoundedImageView) bindings[5];
        this.llUserInfo = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the root's plain tag cleared, bind() on this same root would find null and throw.
        this.rootLayout.setTag(null);
        this.rlAboutUs = (RelativeLayout) bindings[13];
        this.rlApplyEnter = (RelativeLayout) bindings[10];
        this.rlClearCache = (RelativeLayout) bindings[11];
        this.rlContactService = (RelativeLayout) bindings[9];
        this.rlNickName = (RelativeLayout) bindings[6];
        this.rlPortrait = (RelativeLayout) bindings[4];
        this.rlShare = (RelativeLayout) bindings[14];
        this.rlSuggestion = (RelativeLayout) bindings[8];
        this.scrollView = (NestedScrollView) bindings[2];
        this.tvCacheSize = (BaseTextView) bindings[12];
        this.tvNickName = (BaseTextView) bindings[7];
        
        setRootTag(root);
        // invalidateAll runs last, so the binding is complete before a rebind is scheduled.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        // requestRebind asks the base class to schedule a rebind after the flag is set.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used by invalidateAll and executeBindings, so a
        // half-finished update is never seen.
        synchronized (this) { return mDirtyFlags != 0; }
    }
    
    @Override
    protected void executeBindings() {
        // One locked write resets every flag, so hasPendingBindings() is false afterwards.
        synchronized (this) { long dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
    
    public static FragmentSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag mismatch, null included, throws a RuntimeException that shows the tag found.
        if (!"layout/fragment_setting_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentSettingBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so the value is ignored and false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never requests a rebind.
        return false;
    }
}
