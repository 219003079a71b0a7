/*
 * Binds a card to a TestModel.TestItem, writing its nickname and signature into two text views.
 * setItem() stores the item and sets dirty bit 1, invalidateAll() sets bit 2, and each requested
 * rebind runs executeBindings(). That method copies and clears the flags under the lock and sets
 * both texts when either bit is set. ivPortrait is only exposed by id.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.discuss.model.TestModel;

import garvirix.widget.base.BaseTextView;

public class ItemTestBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private TestModel.TestItem item;
    private final CardView rootCard;
    /**
     * Starts at -1, so the binding counts as dirty before invalidateAll() runs in the constructor.
     */
    private long mDirtyFlags = -1;
    public final RoundedImageView ivPortrait;
    public final BaseTextView tvNickName;
    public final BaseTextView tvSignature;

    static {
        // Slot 3 is the only id-mapped view; slots 1 and 2 are the two text views bound below, and
        // slot 3 sets the array size of 4.
        sViewsWithIds.put(R.id.ivPortrait, 3);
    }

    public ItemTestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPortrait = (RoundedImageView) bindings[3];
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.tvNickName = (BaseTextView) bindings[1];
        this.tvNickName.setTag(null);
        this.tvSignature = (BaseTextView) bindings[2];
        this.tvSignature.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    // Applies the pending bindings and clears the dirty flags.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        String nickNameJavaLangStringNullItem;
        String nickNameJavaLangStringNullItem2 = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TestModel.TestItem item2 = this.item;
        // With no item both texts end as null and are still written, blanking any earlier nickname
        // and signature.
        if ((3 & dirtyFlags) == 0 || item2 == null) {
            nickNameJavaLangStringNullItem = null;
        } else {
            nickNameJavaLangStringNullItem = item2.getNickName();
            nickNameJavaLangStringNullItem2 = item2.getSignature();
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvNickName, nickNameJavaLangStringNullItem);
            TextViewBindingAdapter.setText(this.tvSignature, nickNameJavaLangStringNullItem2);
        }
    }

    public static ItemTestBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's tag, or with none, makes bind() throw RuntimeException.
        if ("layout/item_test_0".equals(view.getTag())) {
            return new ItemTestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The item is assigned before the bit is set, so the rebind this requests reads the new item.
     */
    public void setItem(TestModel.TestItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The item can only be set through setItem(); generic variable ids are all refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
