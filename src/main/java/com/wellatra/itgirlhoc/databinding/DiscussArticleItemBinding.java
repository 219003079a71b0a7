/*
 * Binds one discussion-article item view to an ArticleModel. setArticle stores the model and sets
 * flag 0x1, and invalidateAll sets 0x2; both schedule a rebind. executeBindings takes and clears
 * the flags, and when either bit is set it reads the author's tag name and the add time from the
 * current model. It then writes the tag name and a relative-time string into the two text views
 * located by tag. The other views are only located by id and exposed for callers to fill.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ArticleModel;

import garvirix.util.TimeAgoFormatter;
import garvirix.widget.base.BaseTextView;
import garvirix.widget.bulletScreen.BulletScreenLayoutNoThread;

public class DiscussArticleItemBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts, so mapBindings receives a null include table.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS;
    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.ivPhoto, 3);
        VIEWS.put(R.id.bulletScreenLayout, 4);
        VIEWS.put(R.id.ivHot, 5);
        VIEWS.put(R.id.title, 6);
        VIEWS.put(R.id.ivPortrait, 7);
        VIEWS.put(R.id.ivSplit, 8);
        VIEWS.put(R.id.share, 9);
        VIEWS.put(R.id.toComment, 10);
        VIEWS.put(R.id.flDiscuss, 11);
        VIEWS.put(R.id.commentCount, 12);
    }

    public final BaseTextView tvTagName;
    public final BulletScreenLayoutNoThread bulletScreenLayout;
    public final BaseTextView tvCommentCount;
    public final FrameLayout flDiscuss;
    public final ImageView ivHot;
    public final ImageView ivPhoto;
    public final RoundedImageView ivPortrait;
    public final ImageView ivSplit;
    private final RelativeLayout rootLayout;
    public final LinearLayout share;
    public final BaseTextView title;
    public final LinearLayout toComment;
    public final BaseTextView tvTime;
    // variables
    private ArticleModel article;
    // 0x1: article changed, 0x2: full rebind pending
    private long mDirtyFlags = -1L;

    public DiscussArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: root 0, the two text views located by tag at 1 and 2, and ten id-mapped
        // views at 3 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS);
        this.tvTagName = (BaseTextView) bindings[1];
        this.tvTagName.setTag(null);
        this.bulletScreenLayout = (BulletScreenLayoutNoThread) bindings[4];
        this.tvCommentCount = (BaseTextView) bindings[12];
        this.flDiscuss = (FrameLayout) bindings[11];
        this.ivHot = (ImageView) bindings[5];
        this.ivPhoto = (ImageView) bindings[3];
        this.ivPortrait = (RoundedImageView) bindings[7];
        this.ivSplit = (ImageView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.share = (LinearLayout) bindings[9];
        this.title = (BaseTextView) bindings[6];
        this.toComment = (LinearLayout) bindings[10];
        this.tvTime = (BaseTextView) bindings[2];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 with 0x2; the mask in executeBindings still covers both,
            // so a full pass loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at -1L, with every bit set, so a binding counts as pending until its first
            // pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored before the flag is set under the lock, then property id 1 is notified
     * and a pass is scheduled. Null is accepted: the next pass writes a null tag name and formats
     * an add time of 0.
     */
    public void setArticle(ArticleModel Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String articleAuthorTagName = null;
        java.lang.String timeAgo = null;
        com.wellatra.itgirlhoc.model.TagModel articleAuthor = null;
        long articleAddtime = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied to a local once, so every read in this pass sees the same model even
        // if setArticle runs meanwhile.
        com.wellatra.itgirlhoc.model.ArticleModel article = this.article;
        // Mask 0x3 covers both flags. After setArticle alone the snapshot is 0x1, and after
        // invalidateAll it is 0x2; 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, so both cases
        // refresh the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (article != null) {
                // read article.author
                articleAuthor = article.getAuthor();
                // read article.addtime
                articleAddtime = article.addtime;
            }
            // The article and author checks are separate, so an article without an author still
            // supplies its add time while the tag name stays null.
            if (articleAuthor != null) {
                // read article.author.tagName
                articleAuthorTagName = articleAuthor.tagName;
            }

            // This runs even when the article is null, in which case the formatter receives 0.
            timeAgo = TimeAgoFormatter.formatUpdatedTime(articleAddtime);
        }
        // Same mask as the computation above, so the views are written only in the same passes
        // that refresh the values.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTagName, articleAuthorTagName);
            TextViewBindingAdapter.setText(this.tvTime, timeAgo);
        }
    }

    public static DiscussArticleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this item layout tag; any other value, null included, throws
        // a RuntimeException before any binding is built.
        if (!"layout/discuss_item_discuss_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscussArticleItemBinding(bindingComponent, view);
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
