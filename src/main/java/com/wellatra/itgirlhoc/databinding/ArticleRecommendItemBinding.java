/*
 * Shows or hides a goods icon on a recommended-article cell, depending on whether the article
 * lists any products. The constructor maps five views, clears the binding tags on the root and the
 * icon, and queues a full rebind. setArticle() stores the model and marks bit 1. executeBindings()
 * then snapshots and clears the flags under the object lock and applies the visibility.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendArticleModel;

import garvirix.widget.base.BaseTextView;

/**
 * Binds a recommended-article cell. Only the goods icon's visibility depends on the model;
 * articlePic, goodsCount and title are never written in executeBindings().
 */
public class ArticleRecommendItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView articlePic;
    private RecommendArticleModel.Article article;
    /**
     * Starting at -1 makes hasPendingBindings() true until invalidateAll() narrows the flags to 2
     * and a pass clears them.
     */
    private long mDirtyFlags = -1;
    public final TextView goodsCount;
    private final ImageView goodsIcon;
    private final RelativeLayout rootLayout;
    public final BaseTextView title;

    static {
        // Id-mapped views start at slot 2, because slot 0 holds the root and slot 1 the goods
        // icon.
        sViewsWithIds.put(R.id.ivArticlePic, 2);
        sViewsWithIds.put(R.id.tvGoodsCount, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
    }

    public ArticleRecommendItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the icon and the three id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.articlePic = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsIcon = (ImageView) bindings[1];
        this.goodsIcon.setTag(null);
        this.goodsCount = (TextView) bindings[3];
        this.title = (BaseTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 replaces any earlier bits; mask 3 later treats bit 1 and bit 2 the same
            // way.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts null, in which case productNum stays 0 and the icon is hidden. The OR keeps a
     * pending full rebind from invalidateAll().
     */
    public void setArticle(RecommendArticleModel.Article article) {
        this.article = article;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int productNum = 0;
        int visible = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so the pass uses a single model even if setArticle() runs concurrently.
        RecommendArticleModel.Article article = this.article;
        if ((dirtyFlags & 3) != 0) {
            if (article != null) {
                productNum = article.productNum;
            }
            // Only a positive count shows the icon. For example, productNum 3 gives true and
            // leaves visible at 0 (VISIBLE), while productNum 0 or a negative value gives false
            // and visible becomes 8.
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
            // Written on every pass that saw bit 1 or 2, even when the value is unchanged.
            this.goodsIcon.setVisibility(visible);
        }
    }

    /**
     * Throws RuntimeException unless the root carries this layout's tag; a null tag fails too.
     */
    public static ArticleRecommendItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fashion_article_recommand_item_0".equals(view.getTag())) {
            return new ArticleRecommendItemBinding(bindingComponent, view);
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
