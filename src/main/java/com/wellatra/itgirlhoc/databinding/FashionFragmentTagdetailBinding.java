/*
 * Binds a tag detail screen: a coordinator root with an app bar, a header showing tag name,
 * description and counts, follow controls, a toolbar and a refresh recycler. The constructor maps
 * 19 slots, stores them in fields, and clears the tags on the views that receive data. setTagInfo
 * stores a TagInfo, sets a dirty bit and asks for a rebind. The next executeBindings reads the tag
 * name, description, article count and follow count from it and writes them into five text views.
 * invalidateAll sets a different bit, and the rebind mask 3 covers both bits, so either path
 * refreshes all five texts.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.CompatToolbar;

public class FashionFragmentTagdetailBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block further down; static initialisation runs before any constructor,
     * so the map is ready when mapBindings reads it.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    public final ImageView addIcon;
    public final BaseTextView articlesCountText;
    /**
     * Bit 1 is set by setTagInfo and bit 2 by invalidateAll; the initial all-ones value is
     * replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout followLayout;
    public final BaseTextView followStatusText;
    public final BaseTextView followsCountText;
    public final LinearLayout focusLayout;
    public final LinearLayout rightContainer;
    private final CoordinatorLayout rootCoordinator;
    public final RoundedImageView logoPortrait;
    public final RefreshRecyclerView recyclerView;
    public final RoundedImageView portrait;
    public final ImageView portraitBg;
    public final BaseTextView statusText;
    public final RelativeLayout tagInfoLayout;
    private final BaseTextView tagTitle;
    public final BaseTextView tagDescText;
    public final BaseTextView tagnameText;
    public final CompatToolbar toolbar;
    /**
     * May be null, and executeBindings then writes null to every bound text view.
     */
    private TagInfo tagInfo;

    public FashionFragmentTagdetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 5 are the tagged text views that get data, and slots 6 to 18 are the
        // id-mapped views listed in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.addIcon = (ImageView) bindings[11];
        this.logoPortrait = (RoundedImageView) bindings[15];
        this.portrait = (RoundedImageView) bindings[9];
        this.portraitBg = (ImageView) bindings[8];
        this.appBar = (AppBarLayout) bindings[6];
        this.followLayout = (LinearLayout) bindings[16];
        this.rightContainer = (LinearLayout) bindings[14];
        this.focusLayout = (LinearLayout) bindings[10];
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        // Tags are cleared only on the root and on the five text views set in executeBindings,
        // because those were the views marked for mapBindings.
        this.rootCoordinator.setTag(null);
        // This private view and the public tagnameText both receive the tag name when bindings
        // run.
        this.tagTitle = (BaseTextView) bindings[5];
        this.tagTitle.setTag(null);
        this.recyclerView = (RefreshRecyclerView) bindings[18];
        this.tagInfoLayout = (RelativeLayout) bindings[7];
        this.toolbar = (CompatToolbar) bindings[13];
        this.followStatusText = (BaseTextView) bindings[17];
        this.tagDescText = (BaseTextView) bindings[2];
        this.tagDescText.setTag(null);
        this.statusText = (BaseTextView) bindings[12];
        this.articlesCountText = (BaseTextView) bindings[4];
        this.articlesCountText.setTag(null);
        this.followsCountText = (BaseTextView) bindings[3];
        this.followsCountText.setTag(null);
        this.tagnameText = (BaseTextView) bindings[1];
        this.tagnameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutAppbar, 6);
        sViewsWithIds.put(R.id.rltagInfo, 7);
        sViewsWithIds.put(R.id.ivPortraitBg, 8);
        sViewsWithIds.put(R.id.ivPortrait, 9);
        sViewsWithIds.put(R.id.llTofoucs, 10);
        sViewsWithIds.put(R.id.ivAdd, 11);
        sViewsWithIds.put(R.id.tvStatus, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.llRightContainer, 14);
        sViewsWithIds.put(R.id.ivLogoPortrait, 15);
        sViewsWithIds.put(R.id.llFoucStatus, 16);
        sViewsWithIds.put(R.id.tvFoucStatus, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
    }

    /**
     * Replaces any pending bits with 2 rather than merging them; because 2 is inside the mask 3,
     * the next rebind still refreshes every bound text.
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
     * Example: right after construction the flags are 2; calling this before the first frame makes
     * them 2 | 1 = 3, and one rebind then uses the new TagInfo.
     */
    public void setTagInfo(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
        // Bit 1 marks the tag info variable as changed
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 7 to any registered property-change callbacks before the rebind is
        // requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a setTagInfo call during the rebind
            // sets bit 1 again and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TagInfo tagInfo = this.tagInfo;
        String tagInfoTagName = null;
        String tagInfoArticles = null;
        String tagInfoFollows = null;
        String tagInfoTagDesc = null;

        // Any value with bit 1 or bit 2 set passes; 0 means nothing changed, and the views are
        // left alone.
        if ((dirtyFlags & 3) != 0) {
            // A null TagInfo leaves all four strings null, which clears the texts below.
            if (tagInfo != null) {
                tagInfoTagName = tagInfo.getTagName();
                tagInfoArticles = tagInfo.getArticles();
                tagInfoFollows = tagInfo.getFollows();
                tagInfoTagDesc = tagInfo.getTagDesc();
            }
        }
        if ((dirtyFlags & 3) != 0) {
           // The tag name is written to two views, this title and tagnameText further down.
           android.databinding.adapters.TextViewBindingAdapter.setText(this.tagTitle, tagInfoTagName);
           android.databinding.adapters.TextViewBindingAdapter.setText(this.tagDescText, tagInfoTagDesc);
           android.databinding.adapters.TextViewBindingAdapter.setText(this.articlesCountText, tagInfoArticles);
           android.databinding.adapters.TextViewBindingAdapter.setText(this.followsCountText, tagInfoFollows);
           android.databinding.adapters.TextViewBindingAdapter.setText(this.tagnameText, tagInfoTagName);
        }
    }

    public static FashionFragmentTagdetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fashion_fragment_tagdetail_0".equals(view.getTag())) {
            return new FashionFragmentTagdetailBinding(bindingComponent, view);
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
