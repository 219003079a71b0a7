/*
 * Binds the live_item_blog_list layout and gives typed access to its sixteen id-bearing views.
 * These are a RoundedImageView head image, name and description texts, an expand control, a
 * document image, title and update-time texts, and thumb-up, comment and share rows with their
 * counts. bind() checks the layout tag, and the constructor casts each slot of the mapped array to
 * its field. The flag methods only track a pending rebind, since the binding declares no
 * variables.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class LiveItemBlogListBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen entries map ids to slots 1 through 16; together with the root at slot 0 they make
     * the 17 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView blogMenuImage;
    public final LinearLayout commentLayout;
    public final BaseTextView commentCount;
    public final ImageView docImage;
    public final LinearLayout expandLayout;
    public final ImageView expandImage;
    public final RoundedImageView headImage;
    public final LinearLayout nameLayout;
    public final ImageView thumbupImage;
    public final BaseTextView likeCount;
    public final LinearLayout shareLayout;
    public final LinearLayout thumbupLayout;
    public final BaseTextView authorDesc;
    public final BaseTextView bloggerName;
    public final BaseTextView title;
    public final BaseTextView updateTime;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeadUrl, 1);
        sViewsWithIds.put(R.id.ivBlogMenu, 2);
        sViewsWithIds.put(R.id.llName, 3);
        sViewsWithIds.put(R.id.tvBloggerName, 4);
        sViewsWithIds.put(R.id.llExpand, 5);
        sViewsWithIds.put(R.id.tvAuthorDesc, 6);
        sViewsWithIds.put(R.id.ivExpand, 7);
        sViewsWithIds.put(R.id.ivDocImage, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tvUpdateTime, 10);
        sViewsWithIds.put(R.id.llThumbup, 11);
        sViewsWithIds.put(R.id.ivThumbup, 12);
        sViewsWithIds.put(R.id.tvLikeCount, 13);
        sViewsWithIds.put(R.id.llCommont, 14);
        sViewsWithIds.put(R.id.tvCommentCount, 15);
        sViewsWithIds.put(R.id.llShare, 16);
    }

    public LiveItemBlogListBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Each cast below must match the view type the layout places at that slot, or a
        // ClassCastException is thrown during construction.
        Object views[] = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);
        blogMenuImage = (ImageView)views[2];
        docImage = (ImageView)views[8];
        expandImage = (ImageView)views[7];
        headImage = (RoundedImageView)views[1];
        thumbupImage = (ImageView)views[12];
        commentLayout = (LinearLayout)views[14];
        expandLayout = (LinearLayout)views[5];
        nameLayout = (LinearLayout)views[3];
        shareLayout = (LinearLayout)views[16];
        thumbupLayout = (LinearLayout)views[11];
        rootLayout = (LinearLayout)views[0];
        // The root's plain tag is cleared once mapBindings has read it, so the tag bind() checked
        // is not kept on the view.
        rootLayout.setTag(null);
        authorDesc = (BaseTextView)views[6];
        bloggerName = (BaseTextView)views[4];
        commentCount = (BaseTextView)views[15];
        likeCount = (BaseTextView)views[13];
        title = (BaseTextView)views[9];
        updateTime = (BaseTextView)views[10];
        setRootTag(view);
        // Called only after every field is set, so nothing reached from requestRebind() sees an unassigned
        // view.
        invalidateAll();
    }

    public static LiveItemBlogListBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // A missing tag makes equals() false, so an untagged view throws the same RuntimeException
        // as a wrong one.
        if (!"layout/live_item_blog_list_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LiveItemBlogListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // After construction, 2 is the only nonzero value this class writes. hasPendingBindings() tests only
            // for nonzero.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * With no variables, binding has no view values to set and only marks the work done.
     */
    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        // The flags are read under the same lock that guards their writes, so a 64-bit update from
        // another thread is seen whole.
        boolean pending;
        pending = false;
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
    }

    /**
     * Rejects every variable id; there is nothing to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
