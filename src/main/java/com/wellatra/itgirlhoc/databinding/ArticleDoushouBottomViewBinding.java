/*
 * Holds typed references to the ten views of the goods-article bottom bar, so callers never search
 * the tree themselves. The constructor maps the inflated tree once into an array laid out by the
 * sViewsWithIds table. It casts each slot into its field, then marks the root and schedules a
 * first pass. The layout declares no variables or observed fields, so the dirty flag is the only
 * state: invalidateAll sets it and executeBindings clears it.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

/**
 * Binding for article_duoshou_bottom_view. Bottom bar of a goods article: goods entry with count,
 * bullet switch, comment count, collect and share.
 */
public class ArticleDoushouBottomViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array built by mapBindings; slot 0 is kept for the
     * root, so the highest slot plus one must equal the count of 10 passed in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final LinearLayout goodsView;
    public final BaseTextView tvGoodsCount;
    public final ImageView ivTanmu;
    public final FrameLayout commentView;
    public final TextView tvCommentCount;
    public final LinearLayout llCollect;
    public final ImageView ivCollect;
    public final BaseTextView tvCollectCount;
    public final ImageView shareView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.goodsView, 1);
        sViewsWithIds.put(R.id.tvGoodsCount, 2);
        sViewsWithIds.put(R.id.ivTanmu, 3);
        sViewsWithIds.put(R.id.commentView, 4);
        sViewsWithIds.put(R.id.tvCommentCount, 5);
        sViewsWithIds.put(R.id.llCollect, 6);
        sViewsWithIds.put(R.id.ivCollect, 7);
        sViewsWithIds.put(R.id.tvCollectCount, 8);
        sViewsWithIds.put(R.id.shareView, 9);
    }

    public ArticleDoushouBottomViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is no longer needed once mapping is done, so it is cleared;
        // setRootTag below then ties this binding to the root.
        this.rootLayout.setTag(null);
        this.goodsView = (LinearLayout) bindings[1];
        this.tvGoodsCount = (BaseTextView) bindings[2];
        this.ivTanmu = (ImageView) bindings[3];
        this.commentView = (FrameLayout) bindings[4];
        this.tvCommentCount = (TextView) bindings[5];
        this.llCollect = (LinearLayout) bindings[6];
        this.ivCollect = (ImageView) bindings[7];
        this.tvCollectCount = (BaseTextView) bindings[8];
        this.shareView = (ImageView) bindings[9];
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
        return false;
    }

    public static ArticleDoushouBottomViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal also rejects a null tag, so any view not inflated from
        // this layout throws here instead of reaching the casts.
        if (!"layout/article_duoshou_bottom_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleDoushouBottomViewBinding(bindingComponent, view);
    }
}
