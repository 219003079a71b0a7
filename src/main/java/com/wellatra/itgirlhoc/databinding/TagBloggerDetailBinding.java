/*
 * Binds the blogger detail layout. Most views are mapped by id for callers to drive, while the
 * name, description and bar title are written from a TagInfo. setTagInfo stores the object, sets
 * dirty bit 0x1 and asks for a rebind, while invalidateAll sets 0x2. executeBindings swaps the
 * flags for zero under the lock and, if either bit was set, writes the tag name and description
 * into the three text views.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * Binding for fashion_fragment_tagdetail_blogger. Blogger detail: a collapsing header (cover,
 * avatar, name, follow count and button) and a bar with the same follow button, over the blog
 * list. The name, description and bar title come from tagInfo.
 */
public class TagBloggerDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final RelativeLayout headerLayout;
    public final ImageView coverImage;
    public final ImageView backgroundImage;
    public final RoundedImageView avatarImage;
    public final RoundedImageView avatar;
    public final BaseTextView nameText;
    public final BaseTextView descText;
    public final TextView followNumText;
    public final TextView followCount;
    public final LinearLayout followButton;
    public final LinearLayout followLayout;
    public final ImageView followIcon;
    public final TextView followCountText;
    public final TextView followText;
    public final Toolbar toolbar;
    public final BaseTextView titleText;
    public final LinearLayout collapsedBar;
    public final RoundedImageView smallAvatarImage;
    public final RoundedImageView toolbarAvatar;
    public final LinearLayout followBarButton;
    public final LinearLayout toolbarFollowLayout;
    public final ImageView toolbarFollowIcon;
    public final TextView followBarCountText;
    public final TextView toolbarFollowText;
    public final RefreshRecyclerView recyclerView;
    // variables
    private TagInfo tagInfo;
    // 0x1: tagInfo changed, 0x2: full rebind pending
    private long mDirtyFlags = -1;

    static {
        // Slots 5, 6 and 12 are left out of this map, but the constructor still reads them.
        // mapBindings must therefore find those three text views by their own binding tags.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.coverImage, 3);
        sViewsWithIds.put(R.id.avatarImage, 4);
        sViewsWithIds.put(R.id.followNumText, 7);
        // The follow button comes from id llTofoucs into slot 8, and the bar's follow button comes
        // from llFoucStatus into slot 15. The field names differ from these ids.
        sViewsWithIds.put(R.id.llTofoucs, 8);
        sViewsWithIds.put(R.id.followIcon, 9);
        sViewsWithIds.put(R.id.followCountText, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.collapsedBar, 13);
        sViewsWithIds.put(R.id.smallAvatarImage, 14);
        sViewsWithIds.put(R.id.llFoucStatus, 15);
        sViewsWithIds.put(R.id.toolbarFollowIcon, 16);
        sViewsWithIds.put(R.id.followBarCountText, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
    }

    public TagBloggerDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 slots cover indices 0 to 18, one for each view read below.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.headerLayout = (RelativeLayout) bindings[2];
        this.coverImage = (ImageView) bindings[3];
        // backgroundImage is the same ImageView as coverImage. The same pairing holds below for
        // avatar, followCount, followLayout, followText, toolbarAvatar, toolbarFollowLayout and
        // toolbarFollowText.
        this.backgroundImage = this.coverImage;
        this.avatarImage = (RoundedImageView) bindings[4];
        this.avatar = this.avatarImage;
        this.nameText = (BaseTextView) bindings[5];
        // The three text views that executeBindings writes have their mapping tags cleared, just
        // like the root.
        this.nameText.setTag(null);
        this.descText = (BaseTextView) bindings[6];
        this.descText.setTag(null);
        this.followNumText = (TextView) bindings[7];
        this.followCount = this.followNumText;
        this.followButton = (LinearLayout) bindings[8];
        this.followLayout = this.followButton;
        this.followIcon = (ImageView) bindings[9];
        this.followCountText = (TextView) bindings[10];
        this.followText = this.followCountText;
        this.toolbar = (Toolbar) bindings[11];
        this.titleText = (BaseTextView) bindings[12];
        this.titleText.setTag(null);
        this.collapsedBar = (LinearLayout) bindings[13];
        this.smallAvatarImage = (RoundedImageView) bindings[14];
        this.toolbarAvatar = this.smallAvatarImage;
        this.followBarButton = (LinearLayout) bindings[15];
        this.toolbarFollowLayout = this.followBarButton;
        this.toolbarFollowIcon = (ImageView) bindings[16];
        this.followBarCountText = (TextView) bindings[17];
        this.toolbarFollowText = this.followBarCountText;
        this.recyclerView = (RefreshRecyclerView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets 0x2 and replaces the flags, which drops any pending 0x1. Nothing
            // is lost, because executeBindings tests both bits together and rereads tagInfo either
            // way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setTagInfo(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on the binding with id 7 and then schedules a pass. The
        // texts change on that pass, not during this call.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step matters for concurrent updates. A
            // setTagInfo that arrives while the views are being written sets a fresh bit and
            // causes another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagInfo tagInfo = this.tagInfo;
        // A null tagInfo leaves both strings null, and the nulls are written too.
        String tagInfoTagName = null;
        String tagInfoTagDesc = null;
        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the texts are
        // written even while tagInfo is null. After setTagInfo alone the flags are 0x1, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (tagInfo != null) {
                tagInfoTagName = tagInfo.getTagName();
                tagInfoTagDesc = tagInfo.getTagDesc();
            }
            // The name goes to the header and to the collapsed bar title.
            TextViewBindingAdapter.setText(this.nameText, tagInfoTagName);
            TextViewBindingAdapter.setText(this.descText, tagInfoTagDesc);
            TextViewBindingAdapter.setText(this.titleText, tagInfoTagName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so tagInfo can only be set through setTagInfo and never
        // through the generic variable path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static TagBloggerDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fashion_fragment_tagdetail_blogger passes. Any other view throws, with
        // its tag in the message.
        if (!"layout/fashion_fragment_tagdetail_blogger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagBloggerDetailBinding(bindingComponent, view);
    }
}
