/*
 * Gives typed access to the article_common_layout views: a title, an author row with two head
 * photo views, a name, an update time and a follow widget, then a web view and a footer of
 * statement text and two RecyclerViews. The constructor fills fifteen slots with one mapBindings
 * pass, assigns each field by slot number, clears the root's marker tag and marks the binding
 * dirty. No variable or observable field is bound, so executeBindings only resets the dirty flags,
 * and bind refuses any view without this layout's marker tag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.view.ArticleDetailFollowWidget;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.webview.WMWebView;

public class ArticleCommonLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ArticleDetailFollowWidget followWidget;
    public final RoundedImageView headPhotoImage;
    public final ImageView headPhotoIcon;
    public final LinearLayout articleRecommendLayout;
    public final LinearLayout authorLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout othersLayout;
    public final RecyclerView articleRecommendList;
    public final RecyclerView tagsList;
    public final TextView nameText;
    public final BaseTextView statementText;
    public final BaseTextView titleText;
    public final BaseTextView updateTimeText;
    public final WMWebView webView;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Slot numbers 1 to 14 come from this table; each cast in the constructor reads by these
        // numbers.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.llAuthor, 2);
        // ivHeadPhoto at 3 and iv_head_photo at 14 are different ids; they feed headPhotoImage and
        // headPhotoIcon.
        sViewsWithIds.put(R.id.ivHeadPhoto, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvUpdateTime, 5);
        sViewsWithIds.put(R.id.followWidget, 6);
        sViewsWithIds.put(R.id.webview, 7);
        sViewsWithIds.put(R.id.llOthers, 8);
        sViewsWithIds.put(R.id.tvStatement, 9);
        sViewsWithIds.put(R.id.rvTags, 10);
        sViewsWithIds.put(R.id.llArticleRecommend, 11);
        sViewsWithIds.put(R.id.rvArticleRecommend, 12);
        sViewsWithIds.put(R.id.llHeader, 13);
        sViewsWithIds.put(R.id.iv_head_photo, 14);
    }

    public ArticleCommonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root at 0 plus fourteen ids; the highest slot read is 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.followWidget = (ArticleDetailFollowWidget) bindings[6];
        // This is a RoundedImageView cast; a plain ImageView at ivHeadPhoto would throw
        // ClassCastException.
        this.headPhotoImage = (RoundedImageView) bindings[3];
        this.headPhotoIcon = (ImageView) bindings[14];
        this.articleRecommendLayout = (LinearLayout) bindings[11];
        this.authorLayout = (LinearLayout) bindings[2];
        this.headerLayout = (LinearLayout) bindings[13];
        this.othersLayout = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // RecyclerView here is the support-library class, so the layout must use that same class
        // at these ids.
        this.articleRecommendList = (RecyclerView) bindings[12];
        this.tagsList = (RecyclerView) bindings[10];
        this.nameText = (TextView) bindings[4];
        this.statementText = (BaseTextView) bindings[9];
        this.titleText = (BaseTextView) bindings[1];
        this.updateTimeText = (BaseTextView) bindings[5];
        // The webview id holds a WMWebView, read from slot 7.
        this.webView = (WMWebView) bindings[7];
        // Stores this binding on the root so it can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction onward, until executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ArticleCommonLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, ends in the RuntimeException below.
        if ("layout/article_common_layout_0".equals(view.getTag())) {
            return new ArticleCommonLayoutBinding(bindingComponent, view);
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
