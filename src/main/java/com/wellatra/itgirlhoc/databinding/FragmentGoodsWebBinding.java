/*
 * Exposes the six child views of the goods web header, plus its RelativeLayout root, as typed
 * fields. The constructor has mapBindings scan the view tree once into a seven-slot array ordered
 * by sViewsWithIds. It then casts each slot, drops the root's layout tag and attaches this binding
 * to the root. The only mutable state is mDirtyFlags: invalidateAll sets it, hasPendingBindings
 * checks it and executeBindings resets it, all under the instance lock.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for fragment_goods_web. Header of the goods web page: back and close on the left, the
 * title, copy and collect on the right.
 */
public class FragmentGoodsWebBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indexes read in the constructor; for example, ivNaviCopy is
     * slot 6, the last of the seven.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    public final ImageButton btnBack;
    public final Button btnLeftClose;
    public final TextView tvTitle;
    public final LinearLayout layoutRight;
    public final ImageView ivNaviCollect;
    public final ImageView ivNaviCopy;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnLeftClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.layoutRight, 4);
        sViewsWithIds.put(R.id.ivNaviCollect, 5);
        sViewsWithIds.put(R.id.ivNaviCopy, 6);
    }

    public FragmentGoodsWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnBack = (ImageButton) bindings[1];
        // Declared as a Button while btnBack is an ImageButton; each cast must match the class the
        // layout uses at that ID.
        this.btnLeftClose = (Button) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.layoutRight = (LinearLayout) bindings[4];
        this.ivNaviCollect = (ImageView) bindings[5];
        this.ivNaviCopy = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings later rather than right away.
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, since the constructor passed 0, so no change is ever
        // handled.
        return false;
    }

    public static FragmentGoodsWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched tag throws, which keeps a view from a different layout from being cast into
        // these fields.
        if (!"layout/fragment_goods_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsWebBinding(bindingComponent, view);
    }
}
