/*
 * Binds a header card to a MyCollectHeaderDataModel: the name goes to tvName and isRecommend
 * decides whether ivRecommend shows. setData() stores the model and sets dirty bit 1,
 * invalidateAll() sets bit 2, and executeBindings() copies and clears the flags under the lock
 * before updating both views when either bit is set. ivPortrait is only exposed by id.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.my.model.MyCollectHeaderDataModel;

import garvirix.widget.base.BaseTextView;

public class ItemMyCollectHeaderAttentionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private MyCollectHeaderDataModel headerData;
    private final CardView rootCard;
    /**
     * Starts at -1, so the binding counts as pending before the constructor's invalidateAll().
     */
    private long mDirtyFlags = -1;
    public final ImageView ivRecommend;
    public final RoundedImageView ivPortrait;
    public final BaseTextView tvName;

    static {
        // Only slot 3 comes from this id map; slots 1 and 2, read as tvName and ivRecommend, are
        // the views executeBindings() writes, and the array size of 4 follows from slot 3.
        sViewsWithIds.put(R.id.ivPortrait, 3);
    }

    public ItemMyCollectHeaderAttentionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivRecommend = (ImageView) bindings[2];
        this.ivRecommend.setTag(null);
        this.ivPortrait = (RoundedImageView) bindings[3];
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tvName = (BaseTextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any bit 1 left by setData(); bit 2 passes the same (3 & flags) test, so the
            // next executeBindings() still rewrites both views.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Even a null model marks bit 1 dirty; executeBindings() then passes a null name and hides ivRecommend.
     */
    public void setData(MyCollectHeaderDataModel data) {
        this.headerData = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        int recommendVisibility;
        String name = null;
        long dirtyFlags;
        // Flags are taken and zeroed together, so a setData() arriving meanwhile sets a fresh bit
        // and is not dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyCollectHeaderDataModel data = this.headerData;
        if ((3 & dirtyFlags) != 0) {
            boolean isRecommend;
            if (data != null) {
                // Example: isRecommend true gives visibility 0 (VISIBLE) and false gives 8 (GONE),
                // so ivRecommend shows only for recommended entries.
                isRecommend = data.isRecommend;
                name = data.name;
            } else {
                isRecommend = false;
            }
            if ((3 & dirtyFlags) != 0) {
                if (isRecommend) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            recommendVisibility = isRecommend ? 0 : 8;
        } else {
            // Never applied, since the update below needs the same bits that skipped this branch.
            recommendVisibility = 0;
            name = null;
        }
        if ((3 & dirtyFlags) != 0) {
            this.ivRecommend.setVisibility(recommendVisibility);
            TextViewBindingAdapter.setText(this.tvName, name);
        }
    }

    public static ItemMyCollectHeaderAttentionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view not tagged with this layout, including an untagged
        // one.
        if ("layout/item_my_collect_header_attention_0".equals(view.getTag())) {
            return new ItemMyCollectHeaderAttentionBinding(bindingComponent, view);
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
