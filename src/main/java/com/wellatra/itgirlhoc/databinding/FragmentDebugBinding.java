/*
 * Gives typed access to the twenty-four named views of the layout tagged fragment_debug, under a
 * RelativeLayout root. They are a back bar, a scroll view, nine buttons, six edit fields, four
 * LinearLayouts and three text views. The constructor has mapBindings fill a twenty-five-slot
 * array, one slot per table entry plus the root, and casts every slot into a final field.
 * invalidateAll then marks the binding dirty and requests a rebind. executeBindings clears the
 * flag under the object lock and writes nothing to the views.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseEditText;
import garvirix.widget.base.BaseTextView;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentDebugBinding extends ViewDataBinding {

    /**
     * Null because nothing is included from other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each id gets one slot from 1 to 24, and slot 0 is the root. For example, etHostPort maps to
     * slot 9 and is read from bindings[9].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final BaseButton btnConfirmModify;
    public final BaseButton btnDevEnviroment;
    public final BaseButton btnPLEnviroment;
    public final BaseButton btnReleaseEnviroment;
    public final BaseButton btnScanQtCode;
    public final BaseButton btnSubmit;
    public final BaseButton btnTestH5HaiTao;
    public final BaseButton btnTestSchema;
    public final BaseButton btnTestSubFragment;
    public final BaseEditText etHost1;
    public final BaseEditText etHost2;
    public final BaseEditText etHost3;
    public final BaseEditText etHost4;
    public final BaseEditText etHostPath;
    public final BaseEditText etHostPort;
    public final LinearLayout llCurEnviroment;
    public final LinearLayout llHost;
    public final LinearLayout llHostPath;
    public final LinearLayout llToEnviroment;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings() reports pending work even before invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout root;
    public final NestedScrollView scrollView;
    public final BaseTextView tvCurEnviroment;
    public final BaseTextView tvHostTitle;
    public final BaseTextView tvToEnviroment;

    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvHostTitle, 3);
        sViewsWithIds.put(R.id.llHost, 4);
        sViewsWithIds.put(R.id.etHost1, 5);
        sViewsWithIds.put(R.id.etHost2, 6);
        sViewsWithIds.put(R.id.etHost3, 7);
        sViewsWithIds.put(R.id.etHost4, 8);
        sViewsWithIds.put(R.id.etHostPort, 9);
        sViewsWithIds.put(R.id.llHostPath, 10);
        sViewsWithIds.put(R.id.etHostPath, 11);
        sViewsWithIds.put(R.id.btnConfirmModify, 12);
        sViewsWithIds.put(R.id.llCurEnviroment, 13);
        sViewsWithIds.put(R.id.tvCurEnviroment, 14);
        sViewsWithIds.put(R.id.btnReleaseEnviroment, 15);
        sViewsWithIds.put(R.id.btnPLEnviroment, 16);
        sViewsWithIds.put(R.id.btnDevEnviroment, 17);
        sViewsWithIds.put(R.id.btnScanQtCode, 18);
        sViewsWithIds.put(R.id.llToEnviroment, 19);
        sViewsWithIds.put(R.id.tvToEnviroment, 20);
        sViewsWithIds.put(R.id.btnSubmit, 21);
        sViewsWithIds.put(R.id.btnTestSchema, 22);
        sViewsWithIds.put(R.id.btnTestSubFragment, 23);
        sViewsWithIds.put(R.id.btnTestH5HaiTao, 24);
    }

    public FragmentDebugBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 25 is the 24 table slots plus the root at 0; the count must exceed the highest slot, 24.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        // Nine fields are BaseButtons and six are BaseEditTexts, so a wrong index within either
        // group still casts cleanly and wires the wrong view. Keep the indices in step with the
        // static table.
        this.btnConfirmModify = (BaseButton) bindings[12];
        this.btnDevEnviroment = (BaseButton) bindings[17];
        this.btnPLEnviroment = (BaseButton) bindings[16];
        this.btnReleaseEnviroment = (BaseButton) bindings[15];
        this.btnScanQtCode = (BaseButton) bindings[18];
        this.btnSubmit = (BaseButton) bindings[21];
        this.btnTestH5HaiTao = (BaseButton) bindings[24];
        this.btnTestSchema = (BaseButton) bindings[22];
        this.btnTestSubFragment = (BaseButton) bindings[23];
        this.etHost1 = (BaseEditText) bindings[5];
        this.etHost2 = (BaseEditText) bindings[6];
        this.etHost3 = (BaseEditText) bindings[7];
        this.etHost4 = (BaseEditText) bindings[8];
        this.etHostPath = (BaseEditText) bindings[11];
        this.etHostPort = (BaseEditText) bindings[9];
        this.llCurEnviroment = (LinearLayout) bindings[13];
        this.llHost = (LinearLayout) bindings[4];
        this.llHostPath = (LinearLayout) bindings[10];
        this.llToEnviroment = (LinearLayout) bindings[19];
        this.root = (RelativeLayout) bindings[0];
        // The layout tag is cleared after mapping, and setRootTag then stores this binding on the
        // root.
        this.root.setTag(null);
        this.scrollView = (NestedScrollView) bindings[2];
        this.tvCurEnviroment = (BaseTextView) bindings[14];
        this.tvHostTitle = (BaseTextView) bindings[3];
        this.tvToEnviroment = (BaseTextView) bindings[20];
        setRootTag(root);
        // Called last so every final field is assigned before a rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() resets the flags to 0.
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

    public static FragmentDebugBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Otherwise a RuntimeException reports the
        // tag found, which prints as null for a view with no tag.
        if ("layout/fragment_debug_0".equals(view.getTag())) {
            return new FragmentDebugBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, which matches the 0 passed to super, so every change is ignored.
        return false;
    }
}
