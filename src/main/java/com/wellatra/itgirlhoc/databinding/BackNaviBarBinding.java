/*
 * Maps the back_navi_bar layout's views into typed fields in one pass, then schedules a rebind.
 * invalidateAll sets the dirty flags to 2 and asks for a rebind. executeBindings clears them under
 * the same lock that hasPendingBindings reads, so pending work is reported from construction or
 * any invalidateAll until the next executeBindings. setVariable and onFieldChange reject every
 * input, and bind demands the layout's marker tag before it constructs anything.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

/**
 * Exposes the back, close and right-side buttons, the title text and the subtitle of the
 * back_navi_bar layout. No expressions are bound.
 */
public class BackNaviBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id, with the slot number in the mapped array as the value.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton backButton;
    public final Button leftCloseButton;
    public final ImageButton rightButton;
    public final LinearLayout leftButtonsLayout;
    public final LinearLayout rightLayout;
    public final BaseTextView topTitleText;
    public final BaseTextView rightText;
    public final BaseTextView subTitle;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, which is nonzero; the constructor's invalidateAll then sets it to 2.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers come from this order: llLeftButtons 1 through subTitle 8, with the root at
        // 0.
        sViewsWithIds.put(R.id.llLeftButtons, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnLeftClose, 3);
        sViewsWithIds.put(R.id.llRight, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
        sViewsWithIds.put(R.id.tvRight, 6);
        sViewsWithIds.put(R.id.textTopTitle, 7);
        sViewsWithIds.put(R.id.subTitle, 8);
    }

    public BackNaviBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight ids. Adding an id needs a larger count.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backButton = (ImageButton) bindings[2];
        // btnLeftClose is a Button, while btnBack and btnRight are ImageButtons; a mismatched
        // widget type in the layout throws here.
        this.leftCloseButton = (Button) bindings[3];
        this.rightButton = (ImageButton) bindings[5];
        this.leftButtonsLayout = (LinearLayout) bindings[1];
        this.rightLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the marker tag from the root once mapping has consumed it.
        this.rootLayout.setTag(null);
        this.topTitleText = (BaseTextView) bindings[7];
        this.rightText = (BaseTextView) bindings[6];
        this.subTitle = (BaseTextView) bindings[8];
        // Registers this binding on the root view for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still due; executeBindings is what sets it back to 0.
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

    public static BackNaviBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a different tag, or with none, gets the RuntimeException below.
        if ("layout/back_navi_bar_0".equals(view.getTag())) {
            return new BackNaviBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variableId is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
