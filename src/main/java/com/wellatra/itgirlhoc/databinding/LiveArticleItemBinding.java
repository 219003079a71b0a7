/*
 * Binds an article row to a TopicTopInfo.TopicItem.Article, using only its productNum to show or
 * hide the article icon. setArticle() stores the article and sets dirty bit 1, invalidateAll()
 * sets bit 2, and executeBindings() copies and clears the flags under the lock and sets the icon's
 * visibility when either bit is set. The other views are only exposed by id for callers to fill.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.imageview.RatioImageView;

public class LiveArticleItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * May be null; executeBindings() then treats the product count as 0 and hides the icon.
     */
    private TopicTopInfo.TopicItem.Article article;
    private final FrameLayout rootLayout;
    /**
     * Starts at -1, so the binding counts as pending before the constructor's invalidateAll().
     */
    private long mDirtyFlags = -1;
    public final FrameLayout flArticlePic;
    public final RatioImageView ivArticlePic;
    public final RelativeLayout llArticle;
    public final LinearLayout llMore;
    public final TextView tvGoodsCount;
    public final BaseTextView tvTitle;
    /**
     * Private, unlike the other views, so within this class its visibility is set only by
     * executeBindings().
     */
    private final ImageView ivArticleIcon;

    static {
        // Slot 1, the article icon, is not in this id map; the highest slot, 7, sets the array
        // size of 8.
        sViewsWithIds.put(R.id.llMore, 2);
        sViewsWithIds.put(R.id.llArticle, 3);
        sViewsWithIds.put(R.id.flArticlePic, 4);
        sViewsWithIds.put(R.id.ivArticlePic, 5);
        sViewsWithIds.put(R.id.tvGoodsCount, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
    }

    public LiveArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.flArticlePic = (FrameLayout) bindings[4];
        this.ivArticlePic = (RatioImageView) bindings[5];
        this.llArticle = (RelativeLayout) bindings[3];
        this.llMore = (LinearLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivArticleIcon = (ImageView) bindings[1];
        this.ivArticleIcon.setTag(null);
        this.tvGoodsCount = (TextView) bindings[6];
        this.tvTitle = (BaseTextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces any pending bit 1 but passes the same (3 & flags) test in
            // executeBindings().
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
     * Bit 1 marks the article as changed. executeBindings() acts on it or on bit 2 from invalidateAll.
     */
    public void setArticle(TopicTopInfo.TopicItem.Article article2) {
        this.article = article2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // Applies the pending bindings and clears the dirty flags.
    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        int articleIconVisiable;
        long dirtyFlags;
        // Taking and zeroing the flags together means a setArticle() during the update leaves a
        // fresh bit and a new rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TopicTopInfo.TopicItem.Article articleItem = this.article;
        if ((3 & dirtyFlags) != 0) {
            // Example: productNum 2 gives hasProduct true and visibility 0 (VISIBLE); productNum
            // 0, a negative count or a null article gives 8 (GONE).
            boolean hasProduct = (articleItem != null ? articleItem.productNum : 0) > 0;
            if ((3 & dirtyFlags) != 0) {
                if (hasProduct) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            articleIconVisiable = hasProduct ? 0 : 8;
        } else {
            // Never applied, since the visibility call below needs the bits this branch lacked.
            articleIconVisiable = 0;
        }
        if ((3 & dirtyFlags) != 0) {
            this.ivArticleIcon.setVisibility(articleIconVisiable);
        }
    }

    public static LiveArticleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout makes bind() throw RuntimeException.
        if ("layout/live_article_item_0".equals(view.getTag())) {
            return new LiveArticleItemBinding(bindingComponent, view);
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
