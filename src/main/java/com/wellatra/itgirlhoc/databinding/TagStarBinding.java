/*
 * Binds the star-tag screen: a root hosting the included top layout, a content frame, a header, a
 * sorted list, a dialog text view and a side index bar. The constructor maps seven slots, keeps
 * the nested top-layout binding and schedules a first pass. invalidateAll, hasPendingBindings and
 * executeBindings also reach that nested binding. No variables exist, so a pass only clears this
 * object's flags and flushes the top layout.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.pinyinSort.SideBar;
import garvirix.widget.pinyinSort.SortListView;

public class TagStarBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(7);
    private static final SparseIntArray VIEWS;
    static {
        // The root at slot 0 hosts the top-layout include, whose binding occupies slot 1.
        INCLUDES.setIncludes(0, new String[]{"top_layout"},
                new int[]{1}, new int[]{R.layout.top_layout});
        VIEWS = new SparseIntArray();
        // The five id-mapped views take slots 2 to 6, after the root and the include.
        VIEWS.put(R.id.llContent, 2);
        VIEWS.put(R.id.llHead, 3);
        VIEWS.put(R.id.countryLvcountry, 4);
        VIEWS.put(R.id.dialog, 5);
        VIEWS.put(R.id.sidrbar, 6);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    public final SortListView sortListView;
    public final BaseTextView dialog;
    public final FrameLayout llContent;
    public final LinearLayout llHead;
    private final TopLayoutBinding topLayout;
    private final LinearLayout rootLayout;
    public final SideBar sideBar;

    public TagStarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS);
        // Field names differ from their ids: sortListView reads the countryLvcountry slot (4) and
        // sideBar the sidrbar slot (6).
        this.sortListView = (SortListView) bindings[4];
        this.dialog = (BaseTextView) bindings[5];
        this.llContent = (FrameLayout) bindings[2];
        this.llHead = (LinearLayout) bindings[3];
        this.topLayout = (TopLayoutBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sideBar = (SideBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with 0x2 and invalidates the nested binding before
            // requesting one pass.
            mDirtyFlags = 0x2L;
        }
        topLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this object's flags are zero; a dirty top layout alone still counts
        // as pending.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so later invalidations schedule a new pass.
            mDirtyFlags = 0;
        }
        topLayout.executePendingBindings();
    }

    public static TagStarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; otherwise a RuntimeException names the tag found.
        if (!"layout/fashion_act_tag_star_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagStarBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, as none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
