/*
 * Sets productIcon visibility on a normal recommended card from the article's productNum. The
 * constructor resolves eleven views, strips the binding tags from the card root and the icon, and
 * queues a full rebind. setArticle() and invalidateAll() mark bits in mDirtyFlags under the object
 * lock. executeBindings() takes and clears those bits in one step before reading the model, so
 * flags set during a pass schedule another pass.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ArticleModel;

import garvirix.widget.base.BaseTextView;

/**
 * Binds a normal recommended card. Only productIcon visibility comes from the model; the remaining
 * public views, including normalItem and refreshLayout, are not written in executeBindings().
 */
public class ArticleRecommendNormalItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private ArticleModel article;
    /**
     * Starts with all bits set, so hasPendingBindings() is true from construction until the first
     * pass.
     */
    private long mDirtyFlags = -1;
    public final TextView goodsCount;
    public final FrameLayout photoContainer;
    public final ImageView photo;
    private final ImageView productIcon;
    public final RoundedImageView portrait;
    public final RelativeLayout normalItem;
    public final BaseTextView name;
    public final LinearLayout refreshLayout;
    private final CardView rootCard;
    public final BaseTextView title;
    public final BaseTextView updateTime;

    static {
        // Id-mapped slots start at 2; slot 0 is the root card and slot 1 the product icon, both
        // found by binding tag.
        sViewsWithIds.put(R.id.rlNormalItem, 2);
        sViewsWithIds.put(R.id.flPhoto, 3);
        sViewsWithIds.put(R.id.ivPhoto, 4);
        sViewsWithIds.put(R.id.tvGoodsCount, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivPortrait, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvUpdateTime, 9);
        sViewsWithIds.put(R.id.llRefresh, 10);
    }

    public ArticleRecommendNormalItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: two tagged views plus nine id entries. Each is cast below, so a layout
        // with different view types fails here.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.photoContainer = (FrameLayout) bindings[3];
        this.photo = (ImageView) bindings[4];
        this.portrait = (RoundedImageView) bindings[7];
        this.refreshLayout = (LinearLayout) bindings[10];
        this.rootCard = (CardView) bindings[0];
        // Clearing these tags removes the markers that mapBindings() read for the root and the
        // icon.
        this.rootCard.setTag(null);
        this.productIcon = (ImageView) bindings[1];
        this.productIcon.setTag(null);
        this.normalItem = (RelativeLayout) bindings[2];
        this.goodsCount = (TextView) bindings[5];
        this.name = (BaseTextView) bindings[8];
        this.title = (BaseTextView) bindings[6];
        this.updateTime = (BaseTextView) bindings[9];
        setRootTag(root);
        // Comes last so all fields are assigned before any pass can run.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; that is enough because mask 3 treats bit 1 and
            // bit 2 alike.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means a pass is due; each executeBindings() resets the flags to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the reference first, then sets bit 1 under the lock so the next pass reads this
     * model. A null model hides the icon, since productNum then stays 0.
     */
    public void setArticle(ArticleModel article) {
        this.article = article;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners on this binding with field id 4; requestRebind() then schedules the
        // pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Runs when a scheduled rebind executes. Copying and zeroing the flags together means a
     * concurrent setArticle() is seen on a later pass instead of being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int productNum = 0;
        int visible = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A single read keeps the pass on one model even if the field is replaced meanwhile.
        ArticleModel article = this.article;
        if ((dirtyFlags & 3) != 0) {
            if (article != null) {
                productNum = article.productNum;
            }
            // Example: productNum 5 yields true and keeps visible at 0 (VISIBLE), while productNum
            // 0 or negative yields false and visible 8.
            boolean goodsCountVisible = productNum > 0;
            if ((dirtyFlags & 3) != 0) {
                if (goodsCountVisible) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // 8 is View.GONE
            if (!goodsCountVisible) {
                visible = 8;
            }
        }
        if ((3 & dirtyFlags) != 0) {
            // Applied on every pass with bit 1 or 2 set, including the first pass after
            // invalidateAll().
            this.productIcon.setVisibility(visible);
        }
    }

    /**
     * Requires this layout's tag on the root. Any other tag, or none, throws RuntimeException.
     */
    public static ArticleRecommendNormalItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fashion_article_recommand_normal_item_0".equals(view.getTag())) {
            return new ArticleRecommendNormalItemBinding(bindingComponent, view);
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
