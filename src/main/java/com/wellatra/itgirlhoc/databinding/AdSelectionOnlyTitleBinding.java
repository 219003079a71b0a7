/*
 * Wraps the ad_selection_only_title layout: the group row's layout, its text and three images,
 * plus a marquee title and a close image, with the root RelativeLayout made public. The
 * constructor fills eight slots from one mapBindings call, assigns fields by slot number, tags the
 * root with this binding and marks everything dirty. Because no variables exist, rebinding only
 * resets the flags.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.textview.AlwaysMarqueeTextView;

public class AdSelectionOnlyTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView closeImage;
    public final ImageView date0Image;
    public final ImageView date1Image;
    public final ImageView morningNightImage;
    public final LinearLayout groupLayout;
    public final RelativeLayout rootLayout;
    public final AlwaysMarqueeTextView titleText;
    public final BaseTextView groupText;
    private long mDirtyFlags = -1;

    static {
        // The group views keep slots 1 to 5 as in the other selection bindings; tvAdTitle and
        // ivAdClose take 6 and 7.
        sViewsWithIds.put(R.id.llGroupRoot, 1);
        sViewsWithIds.put(R.id.ivdate1, 2);
        sViewsWithIds.put(R.id.ivdate0, 3);
        sViewsWithIds.put(R.id.tvGroup, 4);
        sViewsWithIds.put(R.id.ivdateMorNig, 5);
        sViewsWithIds.put(R.id.tvAdTitle, 6);
        sViewsWithIds.put(R.id.ivAdClose, 7);
    }

    public AdSelectionOnlyTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus seven ids; 7 is the highest slot read.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The close image is read from slot 7, the last entry of the table above.
        this.closeImage = (ImageView) bindings[7];
        this.date0Image = (ImageView) bindings[3];
        this.date1Image = (ImageView) bindings[2];
        this.morningNightImage = (ImageView) bindings[5];
        this.groupLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Fails with ClassCastException unless tvAdTitle is an AlwaysMarqueeTextView in the
        // inflated layout.
        this.titleText = (AlwaysMarqueeTextView) bindings[6];
        this.groupText = (BaseTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is nonzero, so hasPendingBindings stays true until the scheduled executeBindings
            // clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    public static AdSelectionOnlyTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check keeps this class from wrapping a view inflated from another layout; a
        // mismatch throws with that view's tag in the message.
        if ("layout/ad_selection_only_title_0".equals(view.getTag())) {
            return new AdSelectionOnlyTitleBinding(bindingComponent, view);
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
