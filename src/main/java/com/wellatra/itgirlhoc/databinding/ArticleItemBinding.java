/*
 * Turns an ArticleModel into text and color on a list row. The constructor resolves fifteen views
 * through mapBindings() and queues a full rebind. setArticle() stores the model and sets a dirty
 * bit, and the framework later runs executeBindings(). That pass copies and clears mDirtyFlags
 * under the object lock, then derives the author's tag name, a relative time from addtime and a
 * read-state color. The lock guards only the flag word, so setters on any thread and the binding
 * pass agree on what is pending.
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

/**
 * Binds one article row from an ArticleModel. Only authorName, updateTime and readStatus are
 * written in executeBindings(); the other public views are looked up and never written here.
 */
public class ArticleItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private ArticleModel article;
    public final BaseTextView authorName;
    public final BulletScreenLayout bulletScreenView;
    public final BaseTextView discussCount;
    public final FrameLayout flDiscuss;
    public final FrameLayout flPhotoRoot;
    public final ImageView hotIcon;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor calls
     * invalidateAll(). Bit 1 marks an article change and bit 2 a full rebind.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout goodsCountLayout;
    public final TextView goodsCount;
    public final ImageView photo;
    public final RoundedImageView portrait;
    public final LinearLayout refreshLayout;
    private final LinearLayout rootLayout;
    public final BaseTextView readStatus;
    public final ImageView splitIcon;
    public final BaseTextView updateTime;

    static {
        // Maps view ids to slots in the array returned by mapBindings(). Slots 0–3 are not listed here; they
        // hold the root and the three views written in executeBindings().
        sViewsWithIds.put(R.id.flPhotoRoot, 4);
        sViewsWithIds.put(R.id.ivPhoto, 5);
        sViewsWithIds.put(R.id.bulletScreenView, 6);
        sViewsWithIds.put(R.id.flDiscuss, 7);
        sViewsWithIds.put(R.id.tv_discussCount, 8);
        sViewsWithIds.put(R.id.llGoodsCount, 9);
        sViewsWithIds.put(R.id.tvGoodsCount, 10);
        sViewsWithIds.put(R.id.ivHot, 11);
        sViewsWithIds.put(R.id.ivPortrait, 12);
        sViewsWithIds.put(R.id.ivSplit, 13);
        sViewsWithIds.put(R.id.llRefresh, 14);
    }

    public ArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen is the slot count: four tagged views plus the eleven id entries. Each slot is
        // cast below, so a layout whose view types differ from these casts fails here with a
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bulletScreenView = (BulletScreenLayout) bindings[6];
        this.flDiscuss = (FrameLayout) bindings[7];
        this.flPhotoRoot = (FrameLayout) bindings[4];
        this.hotIcon = (ImageView) bindings[11];
        this.photo = (ImageView) bindings[5];
        this.portrait = (RoundedImageView) bindings[12];
        this.splitIcon = (ImageView) bindings[13];
        this.goodsCountLayout = (LinearLayout) bindings[9];
        this.refreshLayout = (LinearLayout) bindings[14];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag on the root and on each bound view removes the marker that
        // mapBindings() used to locate that view.
        this.rootLayout.setTag(null);
        this.discussCount = (BaseTextView) bindings[8];
        this.goodsCount = (TextView) bindings[10];
        this.authorName = (BaseTextView) bindings[2];
        this.authorName.setTag(null);
        this.updateTime = (BaseTextView) bindings[3];
        this.updateTime.setTag(null);
        // readStatus sits in slot 1 even though it is assigned last; the slot order comes from the
        // layout, not from the order of these statements.
        this.readStatus = (BaseTextView) bindings[1];
        this.readStatus.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Runs after every field is assigned, so the first binding pass finds all views set.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending bit 1, which does no harm because mask
            // 3 in executeBindings() treats both bits alike.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    /**
     * True whenever any bit is set. executeBindings() zeroes the word, so this turns false after
     * each pass until setArticle() or invalidateAll() runs again.
     */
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
     * Stores the model before taking the lock, so the reference is in place when the bit is set;
     * the OR keeps a pending bit 2. A null model is accepted, and the next pass then clears the
     * author text, uses the unread color and formats an addtime of 0.
     */
    public void setArticle(ArticleModel article) {
        this.article = article;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property-change listeners on this binding with field id 4. This does not rebind
        // by itself, so requestRebind() follows.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called by the framework when a scheduled rebind runs. The flags are copied and zeroed in one
     * locked step, so a setArticle() arriving mid-pass sets a fresh bit and schedules another pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        String str = null;
        String str2 = null;
        boolean article = false;
        long addtime = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setArticle() replaces it
        // meanwhile.
        ArticleModel articleModel = this.article;
        TagModel tagModel = null;
        int readColor = 0;
        // Mask 3 matches an article change (1) or a full rebind (2). For example, after invalidateAll() the
        // flags are 2, and 2 & 3 = 2.
        if ((3 & dirtyFlags) != 0) {
            if (articleModel != null) {
                // If getAuthor() returns null, str stays null below and the author text is
                // cleared.
                tagModel = articleModel.getAuthor();
                // isReaded drives the color choice below; a null model counts as unread.
                article = articleModel.isReaded;
                addtime = articleModel.addtime;
            } else {
                article = false;
                addtime = 0;
            }
            if (article) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
            if (tagModel != null) {
                str = tagModel.tagName;
            } else {
                str = null;
            }
            // Read articles are shown in a dimmer text color.
            if (article) {
                readColor = getColorFromResource(this.readStatus, R.color.font_thirdly);
            } else {
                readColor = getColorFromResource(this.readStatus, R.color.font_main);
            }
            // Formats addtime, which is 0 for a null model, as a relative time string; the exact
            // text comes from TimeAgoFormatter.
            str2 = TimeAgoFormatter.formatUpdatedTime(addtime);
        }
        // All three values are applied together, so author, time and color always come from the
        // same model snapshot.
        if ((dirtyFlags & 3) != 0) {
            // The adapter skips the write when the text is unchanged; a null str leaves the view
            // empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, str);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateTime, str2);
            this.readStatus.setTextColor(readColor);
        }
    }

    public static ArticleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // fails the check and the constructor never runs.
        if ("layout/fashion_article_item_0".equals(view.getTag())) {
            return new ArticleItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Rejects every variable id, so a generic setVariable() call has no effect; the model can only
     * be supplied through setArticle().
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false because no observable fields are registered (the constructor passes 0).
     * Changes inside an ArticleModel are not seen until setArticle() is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
