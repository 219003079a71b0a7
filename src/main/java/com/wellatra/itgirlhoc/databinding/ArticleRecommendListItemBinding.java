/*
 * Controls productIcon visibility on a recommended-list card from the article's product count. The
 * constructor maps nine views, clears the binding tags on the card root and the icon, and queues a
 * full rebind. setArticle() hands a new model to the next pass, which copies and clears
 * mDirtyFlags under the object lock before reading the model. The remaining public views are
 * looked up once and exposed only as fields.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ArticleModel;

import garvirix.widget.base.BaseTextView;

/**
 * Binds a recommended-list card. The model only decides whether productIcon is shown; photo,
 * title, name, time and count views are not written in executeBindings().
 */
public class ArticleRecommendListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private ArticleModel article;
    /**
     * -1 keeps hasPendingBindings() true from construction until the first pass clears it.
     */
    private long mDirtyFlags = -1;
    public final TextView goodsCount;
    public final FrameLayout photoContainer;
    public final ImageView photo;
    private final ImageView productIcon;
    public final RoundedImageView portrait;
    private final CardView rootCard;
    public final BaseTextView name;
    public final BaseTextView title;
    public final BaseTextView updateTime;

    static {
        // Id-mapped views begin at slot 2: slot 0 is the root card and slot 1 the product icon.
        sViewsWithIds.put(R.id.flPhoto, 2);
        sViewsWithIds.put(R.id.ivPhoto, 3);
        sViewsWithIds.put(R.id.tvGoodsCount, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivPortrait, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvUpdateTime, 8);
    }

    public ArticleRecommendListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, made of two tagged views plus seven id entries. A layout with different view
        // types fails at the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.photoContainer = (FrameLayout) bindings[2];
        this.photo = (ImageView) bindings[3];
        this.portrait = (RoundedImageView) bindings[6];
        this.rootCard = (CardView) bindings[0];
        // Clearing the tags removes the markers that mapBindings() used to locate the root and the
        // icon.
        this.rootCard.setTag(null);
        this.productIcon = (ImageView) bindings[1];
        this.productIcon.setTag(null);
        this.goodsCount = (TextView) bindings[4];
        this.name = (BaseTextView) bindings[7];
        this.title = (BaseTextView) bindings[5];
        this.updateTime = (BaseTextView) bindings[8];
        setRootTag(root);
        // Called after all fields are assigned, so the first pass finds every view set.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True on any nonzero flag. executeBindings() zeroes the flags, so this is false between
        // passes until a setter or invalidateAll() runs.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets bit 1 after storing the model, so the next pass reads it. The OR keeps a pending full
     * rebind from invalidateAll().
     */
    public void setArticle(ArticleModel article) {
        this.article = article;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners on this binding are told that field id 4 changed; the rebind itself comes from
        // requestRebind().
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed in one locked block, so a setArticle() arriving during the
     * pass sets a new bit and triggers a further pass.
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
        // Read once, so the pass works on one model even if setArticle() swaps it meanwhile; a
        // null model leaves productNum at 0.
        ArticleModel article = this.article;
        if ((dirtyFlags & 3) != 0) {
            if (article != null) {
                productNum = article.productNum;
            }
            // Example: productNum 2 gives true and leaves visible at 0 (VISIBLE), while productNum
            // 0 or less gives false, so visible becomes 8.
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
        // Runs for both bit 1 and bit 2. After invalidateAll() sets the flags to 2, the first pass still
        // applies visibility.
        if ((3 & dirtyFlags) != 0) {
            this.productIcon.setVisibility(visible);
        }
    }

    /**
     * The root must carry this layout's tag. Otherwise, including when the tag is null, a
     * RuntimeException is thrown and no binding is made.
     */
    public static ArticleRecommendListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fashion_article_recommand_list_item_0".equals(view.getTag())) {
            return new ArticleRecommendListItemBinding(bindingComponent, view);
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
