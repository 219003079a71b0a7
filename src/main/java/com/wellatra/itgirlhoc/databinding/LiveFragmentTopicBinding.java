/*
 * Binds the live_fragment_topic layout, which holds a BackNaviBar, a RefreshRecyclerView and an
 * included load_status_layout under a RelativeLayout root. The constructor gets the included part
 * as a LoadStatusLayoutBinding from slot 1 of the mapped array. invalidateAll(), executeBindings()
 * and hasPendingBindings() each pass through to that child binding, so the pair is rebuilt and
 * reported as one.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.BackNaviBar;

public class LiveFragmentTopicBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final BackNaviBar backNaviBar;
    public final RefreshRecyclerView recyclerView;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final LoadStatusLayoutBinding includedLoadStatus;

    static 
    {
        // Sized 4 to match the view count given to mapBindings. setIncludes(0, ...) says the
        // include sits inside the view in slot 0, the root, and that its binding goes to slot 1
        // with R.layout.load_status_layout as its layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {
            "load_status_layout"
        }, new int[] {
            1
        }, new int[] {
            R.layout.load_status_layout
        });
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 follow slot 1, which the include already takes.
        sViewsWithIds.put(R.id.backNaviBar, 2);
        sViewsWithIds.put(R.id.rvTopic, 3);
    }

    public LiveFragmentTopicBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        Object views[] = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        backNaviBar = (BackNaviBar)views[2];
        includedLoadStatus = (LoadStatusLayoutBinding)views[1];
        rootLayout = (RelativeLayout)views[0];
        rootLayout.setTag(null);
        recyclerView = (RefreshRecyclerView)views[3];
        setRootTag(view);
        invalidateAll();
    }

    public static LiveFragmentTopicBinding bind(View view, DataBindingComponent bindingComponent)
    {
        if (!"layout/live_fragment_topic_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LiveFragmentTopicBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The included binding is marked too, and this happens before requestRebind() runs.
        includedLoadStatus.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's pending work is run as part of the parent's pass, after the parent's own
        // flags are cleared.
        includedLoadStatus.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags are checked first. When they are 0, the answer comes from the included
        // binding, so a dirty child keeps the parent pending.
        return includedLoadStatus.hasPendingBindings();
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
