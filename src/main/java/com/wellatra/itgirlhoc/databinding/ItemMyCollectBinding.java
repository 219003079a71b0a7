/*
 * Binds one collected-article card to a MyCollectsModel.MyCollectItem. setItem() stores the item
 * and sets dirty bit 1, invalidateAll() sets bit 2, and a requested rebind later runs
 * executeBindings(). That method takes and clears the flags under the lock and, if either bit is
 * set, shows or hides the article icon and writes the author name. The other views are only
 * exposed by id for callers to fill.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.AuthorModel;
import com.wellatra.itgirlhoc.ui.my.model.MyCollectsModel;

import garvirix.widget.base.BaseTextView;

public class ItemMyCollectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read only by executeBindings(); it may be null, in which case the icon is hidden and the
     * author text is set to null.
     */
    private MyCollectsModel.MyCollectItem item;
    private final CardView rootCard;
    /**
     * Starts at -1, so every bit is set and the binding reports pending work before the
     * constructor's invalidateAll() runs.
     */
    private long mDirtyFlags = -1;
    private final ImageView ivArticleIcon;
    public final FrameLayout flPhoto;
    public final ImageView ivPhoto;
    public final RoundedImageView ivPortrait;
    public final TextView tvGoodsCount;
    public final BaseTextView tvAuthorName;
    public final BaseTextView tvTitle;
    public final BaseTextView tvUpdateTime;

    static {
        // Slots 1 and 2 are not in this map. ivArticleIcon and tvAuthorName are read from those
        // slots below, and they are the only views executeBindings() writes to.
        sViewsWithIds.put(R.id.flPhoto, 3);
        sViewsWithIds.put(R.id.ivPhoto, 4);
        sViewsWithIds.put(R.id.tvGoodsCount, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivPortrait, 7);
        sViewsWithIds.put(R.id.tvUpdateTime, 8);
    }

    public ItemMyCollectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.flPhoto = (FrameLayout) bindings[3];
        this.ivPhoto = (ImageView) bindings[4];
        this.ivPortrait = (RoundedImageView) bindings[7];
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.ivArticleIcon = (ImageView) bindings[1];
        this.ivArticleIcon.setTag(null);
        this.tvGoodsCount = (TextView) bindings[5];
        this.tvAuthorName = (BaseTextView) bindings[2];
        this.tvAuthorName.setTag(null);
        this.tvTitle = (BaseTextView) bindings[6];
        this.tvUpdateTime = (BaseTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier bit 1 from setItem() is replaced; both values
            // pass the (3 & flags) test in executeBindings() the same way.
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
     * Bit 1 marks the item as changed. executeBindings() rebinds when bit 1 or bit 2 (set by invalidateAll) is
     * present.
     */
    public void setItem(MyCollectsModel.MyCollectItem item2) {
        this.item = item2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        int articleIconVisiable;
        String authorName;
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step, so a setItem() that arrives during
        // the view updates leaves a new nonzero value and a further rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyCollectsModel.MyCollectItem item2 = this.item;
        String authorNameJavaLangStringNullItem = null;
        AuthorModel authorModel = null;
        int numberProductNum = 0;
        MyCollectsModel.CollectArticle articleItem = null;
        // Example: an item whose article has productNum 3 gives hasProduct true and visibility 0
        // (VISIBLE); productNum 0 or negative, a null article or a null item gives 8 (GONE).
        if ((3 & dirtyFlags) != 0) {
            if (item2 != null) {
                articleItem = item2.article;
            }
            if (articleItem != null) {
                numberProductNum = articleItem.productNum;
            }
            boolean hasProduct = numberProductNum > 0;
            if ((3 & dirtyFlags) != 0) {
                if (hasProduct) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (articleItem != null) {
                authorModel = articleItem.author;
            }
            // With no author the name stays null, and that null is still passed to setText below.
            if (authorModel != null) {
                authorNameJavaLangStringNullItem = authorModel.getAuthorName();
            } else {
                authorNameJavaLangStringNullItem = authorNameJavaLangStringNullItem;
            }
            int articleIconVisiable2 = hasProduct ? 0 : 8;
            authorName = authorNameJavaLangStringNullItem;
            articleIconVisiable = articleIconVisiable2;
        } else {
            authorName = null;
            articleIconVisiable = 0;
        }
        if ((3 & dirtyFlags) != 0) {
            this.ivArticleIcon.setVisibility(articleIconVisiable);
            // The author name reaches the binding adapter as it is, null included.
            TextViewBindingAdapter.setText(this.tvAuthorName, authorName);
        }
    }

    public static ItemMyCollectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Returns a new binding only when the view carries this layout's tag; otherwise throws
        // RuntimeException naming the tag found.
        if ("layout/item_my_collect_0".equals(view.getTag())) {
            return new ItemMyCollectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the item is set only through setItem().
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
