/*
 * Wraps the ad_only_title layout, exposing its root RelativeLayout, a marquee title and a close
 * ImageView. mapBindings fills three slots in one pass. The constructor casts them to fields,
 * clears the root's marker tag, registers the binding on the root and marks it dirty so that a
 * rebind is scheduled. With no variables, executeBindings only resets the flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.textview.AlwaysMarqueeTextView;

public class AdOnlyTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView closeImage;
    public final RelativeLayout rootLayout;
    public final AlwaysMarqueeTextView titleText;
    private long mDirtyFlags = -1;

    static {
        // The title takes slot 1 and the close icon slot 2; the constructor reads them by these
        // numbers, so changing one here means changing its cast too.
        sViewsWithIds.put(R.id.tvAdTitle, 1);
        sViewsWithIds.put(R.id.ivAdClose, 2);
    }

    public AdOnlyTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.closeImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Throws ClassCastException if the tvAdTitle view in the layout is not an
        // AlwaysMarqueeTextView.
        this.titleText = (AlwaysMarqueeTextView) bindings[1];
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
            // Returns true while the flags are nonzero: from construction until executeBindings
            // resets them.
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

    public static AdOnlyTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/ad_only_title_0".equals(view.getTag())) {
            return new AdOnlyTitleBinding(bindingComponent, view);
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
