/*
 * Binds a report-setting screen: a back navigation bar, hint text, a scroll view holding an edit
 * field and a submit button, and an included load-status layout that has its own nested binding.
 * Each lifecycle call is passed on to that nested binding. invalidateAll invalidates it,
 * hasPendingBindings also asks it, and executeBindings runs its pending work after clearing this
 * binding's flag. No other view carries an expression, so nothing else is set during a rebind.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseEditText;
import garvirix.widget.base.BaseTextView;
import garvirix.widget.toolbar.BackNaviBar;

public class SettingToReportBinding extends ViewDataBinding {

    /**
     * Sized 9 to cover every slot of the bindings array; only slot 0, the root, declares an
     * include.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    public final BackNaviBar backNaviBar;
    public final BaseButton btnSubmit;
    public final BaseEditText etReport;
    public final LinearLayout llReport;
    public final LinearLayout llRoot;
    private final LoadStatusLayoutBinding loadStatusLayout;
    private final LinearLayout rootLayout;
    public final ScrollView scrollView;
    public final BaseTextView tvHint;
    private long mDirtyFlags = -1;

    static {
        String[] strArr = new String[1];
        strArr[0] = "load_status_layout";
        int[] iArr = new int[1];
        iArr[0] = 1;
        int[] iArr2 = new int[1];
        iArr2[0] = R.layout.load_status_layout;
        // Records that the root (slot 0) contains the include named load_status_layout. Its
        // binding goes into slot 1 and is inflated from R.layout.load_status_layout.
        sIncludes.setIncludes(0, strArr, iArr, iArr2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backNaviBar, 2);
        sViewsWithIds.put(R.id.tvHint, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.llRoot, 5);
        sViewsWithIds.put(R.id.llReport, 6);
        sViewsWithIds.put(R.id.etReport, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }

    public SettingToReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 9 slots: 0 is the root, 1 is the nested include binding, and 2 to 8 are the id-mapped
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[2];
        this.btnSubmit = (BaseButton) bindings[8];
        this.etReport = (BaseEditText) bindings[7];
        this.llReport = (LinearLayout) bindings[6];
        this.llRoot = (LinearLayout) bindings[5];
        this.loadStatusLayout = (LoadStatusLayoutBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[4];
        this.tvHint = (BaseTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated too, so a full refresh also redraws the included layout.
        this.loadStatusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so executePendingBindings on
        // this binding is not skipped while the child still needs it.
        if (this.loadStatusLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's bindings in the same pass, after this binding's own flag is cleared.
        this.loadStatusLayout.executePendingBindings();
    }

    public static SettingToReportBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/setting_toreport_0".equals(view.getTag())) {
            return new SettingToReportBinding(bindingComponent, view);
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
