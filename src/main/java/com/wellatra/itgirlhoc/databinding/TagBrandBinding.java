/*
 * Binds the tag-brand screen: a back navigation bar, a content frame, a header, a sorted list, a
 * dialog text view and a side index bar. The constructor finds each by id in slots 1 to 6, with
 * the root in slot 0, and schedules an initial pass. There are no includes or variables, so a
 * binding pass only takes and clears the dirty flags.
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
import garvirix.widget.toolbar.BackNaviBar;

public class TagBrandBinding extends ViewDataBinding {

    /**
     * Nothing is included in this layout, so no include table is passed to mapBindings.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS;
    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.backNaviBar, 1);
        VIEWS.put(R.id.llContent, 2);
        VIEWS.put(R.id.head, 3);
        VIEWS.put(R.id.countryLvcountry, 4);
        VIEWS.put(R.id.dialog, 5);
        VIEWS.put(R.id.sidrbar, 6);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    public final BackNaviBar backNaviBar;
    public final SortListView countryList;
    public final BaseTextView dialog;
    public final LinearLayout llHead;
    public final FrameLayout llContent;
    public final FrameLayout sortView;
    private final LinearLayout rootLayout;
    public final SideBar sideBar;

    public TagBrandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root 0 and the six id-mapped views 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS);
        this.backNaviBar = (BackNaviBar) bindings[1];
        // Several fields differ from their view ids. countryList reads the countryLvcountry slot
        // (4), llHead the head slot (3) and sideBar the sidrbar slot (6).
        this.countryList = (SortListView) bindings[4];
        this.dialog = (BaseTextView) bindings[5];
        this.llHead = (LinearLayout) bindings[3];
        this.llContent = (FrameLayout) bindings[2];
        // sortView and llContent refer to the same FrameLayout, so changes through either field
        // affect one view.
        this.sortView = this.llContent;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sideBar = (SideBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks the binding pending; 0x2 replaces whatever bits were set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // There is nothing to write into views, so the pass only resets the flags under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static TagBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; otherwise a RuntimeException names the tag found.
        if (!"layout/fashion_act_tag_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagBrandBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
