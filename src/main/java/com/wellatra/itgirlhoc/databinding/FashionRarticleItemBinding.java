/*
 * Binds an article list row and fills some of its views from an ArticleModel. The constructor maps
 * 16 slots and exposes the views as public fields; several slots are exposed under two field names
 * that refer to the same view object. setArticle stores the model, sets a dirty bit and requests a
 * rebind. executeBindings then writes the author tag name and a time-ago string, and colours the
 * read-count text according to whether the article is marked as read. Other views, such as the
 * photo, bullet screen and counts, have no expressions here and are left for callers to fill.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.model.TagModel;

import garvirix.util.TimeAgoFormatter;
import garvirix.widget.base.BaseTextView;
import garvirix.widget.bulletScreen.BulletScreenLayout;

public class FashionRarticleItemBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 4 to 15; slots 1 to 3 are tagged views, and they are cleared and bound
     * with data.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout discussLayout;
    public final FrameLayout commentLayout;
    public final TextView goodsCountText;
    public final TextView goodsText;
    public final LinearLayout goodsCountLayout;
    public final LinearLayout goodsLayout;
    public final ImageView hotIcon;
    public final ImageView typeIcon;
    /**
     * Bit 1 comes from setArticle and bit 2 from invalidateAll; the initial all-ones value is
     * replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout refreshLayout;
    private final LinearLayout rootLayout;
    public final LinearLayout itemLayout;
    public final FrameLayout photoRoot;
    public final ImageView photo;
    public final ImageView coverImage;
    public final ImageView splitIcon;
    public final BaseTextView timeText;
    public final BaseTextView readCountText;
    public final BaseTextView title;
    public final BulletScreenLayout bulletScreen;
    public final BaseTextView discussCountText;
    public final BaseTextView commentText;
    public final BaseTextView authorName;
    public final RoundedImageView portrait;
    public final TextView stickText;
    /**
     * May be null; executeBindings then uses a null author, a false read state and a time value of
     * 0.
     */
    private ArticleModel article;

    public FashionRarticleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order: 0 root, 1 to 3 bound text views, and 4 to 15 id-mapped views; every cast
        // must match the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bulletScreen = (BulletScreenLayout) bindings[7];
        this.discussLayout = (FrameLayout) bindings[8];
        // commentLayout is the same object as discussLayout, so changes through either field
        // affect one view.
        this.commentLayout = this.discussLayout;
        this.photoRoot = (FrameLayout) bindings[4];
        this.hotIcon = (ImageView) bindings[12];
        // typeIcon, coverImage, goodsLayout, itemLayout, commentText, goodsText and title are each
        // set, like this one, to the same object as the field assigned just before them.
        this.typeIcon = this.hotIcon;
        this.photo = (ImageView) bindings[5];
        this.coverImage = this.photo;
        this.portrait = (RoundedImageView) bindings[13];
        this.splitIcon = (ImageView) bindings[14];
        this.goodsCountLayout = (LinearLayout) bindings[10];
        this.goodsLayout = this.goodsCountLayout;
        this.refreshLayout = (LinearLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = this.rootLayout;
        this.discussCountText = (BaseTextView) bindings[9];
        this.commentText = this.discussCountText;
        this.goodsCountText = (TextView) bindings[11];
        this.goodsText = this.goodsCountText;
        this.authorName = (BaseTextView) bindings[2];
        // Tags are cleared on the three views that executeBindings writes to and on the root,
        // because those views were marked for mapBindings.
        this.authorName.setTag(null);
        this.stickText = (TextView) bindings[6];
        this.timeText = (BaseTextView) bindings[3];
        this.timeText.setTag(null);
        this.readCountText = (BaseTextView) bindings[1];
        this.readCountText.setTag(null);
        // title and readCountText hold one view, so the colour set in executeBindings shows on it
        // under both names.
        this.title = this.readCountText;
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flPhotoRoot, 4);
        sViewsWithIds.put(R.id.ivPhoto, 5);
        sViewsWithIds.put(R.id.tvStick, 6);
        sViewsWithIds.put(R.id.bulletScreenView, 7);
        sViewsWithIds.put(R.id.flDiscuss, 8);
        sViewsWithIds.put(R.id.tv_discussCount, 9);
        sViewsWithIds.put(R.id.llGoodsCount, 10);
        sViewsWithIds.put(R.id.tvGoodsCount, 11);
        sViewsWithIds.put(R.id.ivHot, 12);
        sViewsWithIds.put(R.id.ivPortrait, 13);
        sViewsWithIds.put(R.id.ivSplit, 14);
        sViewsWithIds.put(R.id.llRefresh, 15);
    }

    /**
     * Replaces pending bits with 2, which the mask 3 in executeBindings still matches, so a full
     * refresh follows.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: after construction the flags are 2; calling this before the first frame makes them
     * 3, and one rebind uses the new article.
     */
    public void setArticle(ArticleModel article) {
        this.article = article;
        // Bit 1 marks the article variable as changed
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 4 to any registered property-change callbacks before the rebind is
        // queued.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a setArticle call during the
            // rebind leaves bit 1 set and another rebind follows.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ArticleModel article = this.article;
        String articleAuthorTagName = null;
        String articleAddtime = null;
        int readCountTextColor = 0;
        int readCountTextColor2 = 0;

        // All reads and derived values are computed only when bit 1 or bit 2 is set; with flags 0
        // the views keep their current content.
        if ((dirtyFlags & 3) != 0) {
            TagModel articleAuthor = null;
            boolean articleIsReaded = false;
            long articleAddtimeValue = 0;
            // Without an article the defaults stay: author null, read false and time 0.
            if (article != null) {
                articleAuthor = article.getAuthor();
                articleIsReaded = article.isReaded;
                articleAddtimeValue = article.addtime;
            }
            if ((dirtyFlags & 3) != 0) {
                if (articleIsReaded) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (articleAuthor != null) {
                articleAuthorTagName = articleAuthor.tagName;
            }
            // Read articles get the font_thirdly colour and unread ones font_main; a null article
            // counts as unread.
            if (articleIsReaded) {
                readCountTextColor2 = getColorFromResource(this.readCountText, R.color.font_thirdly);
            } else {
                readCountTextColor2 = getColorFromResource(this.readCountText, R.color.font_main);
            }
            readCountTextColor = readCountTextColor2;
            // A null article gives the formatter the string "0", because the default time value is
            // 0.
            articleAddtime = TimeAgoFormatter.formatUpdatedTime(String.valueOf(articleAddtimeValue));
        }

        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, articleAuthorTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, articleAddtime);
            // The colour is always applied on this path, including the font_main default when the
            // article is null.
            this.readCountText.setTextColor(readCountTextColor);
        }
    }

    public static FashionRarticleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag, or construction is refused with a
        // RuntimeException.
        if ("layout/fashion_rarticle_item_0".equals(view.getTag())) {
            return new FashionRarticleItemBinding(bindingComponent, view);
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
