/*
 * Binds the live_item_topic_list layout: a LinearLayout, an ImageView, a BaseTextView and a
 * RecyclerView under a RelativeLayout root. bind() checks the tag, and the constructor fills the
 * public fields from the mapped array using the slots set in the static block. The dirty-flag
 * methods only report whether invalidateAll() has run since the last executeBindings().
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

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class LiveItemTopicListBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4; mapBindings is given 5 so that slot 0 can hold the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView articleList;
    public final BaseTextView name;
    public final ImageView topPicImage;
    public final LinearLayout topicTopLayout;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static 
    {
        sViewsWithIds.put(R.id.llTopicTop, 1);
        sViewsWithIds.put(R.id.ivTopPic, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.rvArticle, 4);
    }

    public LiveItemTopicListBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        // Set to all ones first; invalidateAll() below replaces it with 2.
        mDirtyFlags = -1L;
        Object views[] = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        articleList = (RecyclerView)views[4];
        topPicImage = (ImageView)views[2];
        topicTopLayout = (LinearLayout)views[1];
        rootLayout = (RelativeLayout)views[0];
        rootLayout.setTag(null);
        name = (BaseTextView)views[3];
        setRootTag(view);
        // This runs last so that requestRebind() is reached only once every field is assigned.
        invalidateAll();
    }

    public static LiveItemTopicListBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // Rejects a view whose tag is null or names another layout, and puts the tag in the
        // exception message.
        if (!"layout/live_item_topic_list_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LiveItemTopicListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound to views, so executing only clears the flags that made hasPendingBindings()
     * true.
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
        boolean pending;
        pending = false;
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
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
