/*
 * Binds the menu_share layout, exposing a ScrollView, a BaseButton and eight LinearLayout rows as
 * public fields while the LinearLayout root stays private. bind() admits only a view tagged for
 * this layout, and the constructor casts each slot of the mapped array to its field. The dirty
 * flag exists only so hasPendingBindings() can report a rebind that invalidateAll() requested and
 * executeBindings() has not yet cleared.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseButton;

public class MenuShareBinding extends ViewDataBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids map to slots 1 to 10; with the root at slot 0, the array has the 11 entries passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ScrollView actionsScroll;
    public final BaseButton cancelButton;
    public final LinearLayout copyLayout;
    public final LinearLayout lookMediaLayout;
    public final LinearLayout momentLayout;
    public final LinearLayout qqZoneLayout;
    public final LinearLayout refreshLayout;
    public final LinearLayout reportLayout;
    public final LinearLayout sinaLayout;
    public final LinearLayout wechatLayout;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static 
    {
        sViewsWithIds.put(R.id.llMoment, 1);
        sViewsWithIds.put(R.id.llWechat, 2);
        sViewsWithIds.put(R.id.llQQzone, 3);
        sViewsWithIds.put(R.id.llSina, 4);
        sViewsWithIds.put(R.id.svActions, 5);
        sViewsWithIds.put(R.id.llLookMedia, 6);
        sViewsWithIds.put(R.id.llCopy, 7);
        sViewsWithIds.put(R.id.llRefresh, 8);
        sViewsWithIds.put(R.id.llReport, 9);
        sViewsWithIds.put(R.id.btnCancel, 10);
    }

    public MenuShareBinding(DataBindingComponent bindingComponent, View view)
    {
        super(bindingComponent, view, 0);
        // All bits set until invalidateAll() at the end of the constructor writes 2.
        mDirtyFlags = -1L;
        Object views[] = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        cancelButton = (BaseButton)views[10];
        copyLayout = (LinearLayout)views[7];
        lookMediaLayout = (LinearLayout)views[6];
        momentLayout = (LinearLayout)views[1];
        qqZoneLayout = (LinearLayout)views[3];
        refreshLayout = (LinearLayout)views[8];
        reportLayout = (LinearLayout)views[9];
        sinaLayout = (LinearLayout)views[4];
        wechatLayout = (LinearLayout)views[2];
        rootLayout = (LinearLayout)views[0];
        // The root's plain tag is cleared after mapBindings has read the tags.
        rootLayout.setTag(null);
        actionsScroll = (ScrollView)views[5];
        setRootTag(view);
        invalidateAll();
    }

    public static MenuShareBinding bind(View view, DataBindingComponent bindingComponent)
    {
        // A view with a null or foreign tag is refused with a RuntimeException that includes the
        // tag.
        if (!"layout/menu_share_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new MenuShareBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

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
        // Read under the same lock as the writes, so a 64-bit flag update from another thread is
        // seen whole.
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
