/*
 * Gives code that fills the goods strip direct access to its picture, mask and list views, found
 * once when the binding is built. bind tests the root's tag, the constructor maps a four-slot
 * array with the FrameLayout root at slot 0, and the rebind it queues only clears the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatra.itgirlhoc.R;

/**
 * Binding for goods_component_layout. Goods strip over a blurred picture with a colour mask.
 */
public class GoodsComponentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    public final ImageView blurImage;
    public final View maskView;
    public final RecyclerView goodsRecyclerView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.blurImage, 1);
        sViewsWithIds.put(R.id.maskView, 2);
        // Slots run 1 to 3 in order, so mapBindings is given a count of 4.
        sViewsWithIds.put(R.id.goodsRecyclerView, 3);
    }

    public GoodsComponentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the tag bind tested stops a second bind on this root; it throws instead.
        this.rootLayout.setTag(null);
        this.blurImage = (ImageView) bindings[1];
        this.maskView = (View) bindings[2];
        this.goodsRecyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings resets the flag; it reads under the same lock
     * that invalidateAll writes under.
     */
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

    /**
     * Returning false tells the caller that variableId is not a variable of this layout, for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static GoodsComponentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/goods_component_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsComponentBinding(bindingComponent, view);
    }
}
