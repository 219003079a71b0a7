/*
 * Holds typed references to the nine named views of the layout tagged fragment_about, among them a
 * BackNaviBar, a GuideViewPager and a PagePotView, under a RelativeLayout root. The constructor
 * lets mapBindings fill a ten-slot array from the inflated tree and casts each slot into a final
 * field. It then invalidates, which sets dirtyFlags and requests a rebind. executeBindings clears
 * the flag under the object lock and sets no view values, and hasPendingBindings reports whether
 * that clearing is still due.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.splash.view.GuideViewPager;
import com.wellatra.itgirlhoc.ui.splash.view.PagePotView;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.toolbar.BackNaviBar;

public class FragmentAboutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 9, with guideViewPager and pagePotView taking the last two; slot 0
     * goes to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BackNaviBar backNaviBar;
    public final GuideViewPager guideViewPager;
    public final ImageView ivLogo;
    public final PagePotView pagePotView;
    public final RelativeLayout rlFunIntroduce;
    public final RelativeLayout rlNoResponsibility;
    public final RelativeLayout rlSupportUs;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings() is true before invalidateAll first runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout root;
    public final BaseTextView tvConpanyRights;
    public final BaseTextView tvVersion;

    static {
        sViewsWithIds.put(R.id.backNaviBar, 1);
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.tvVersion, 3);
        sViewsWithIds.put(R.id.rlFunIntroduce, 4);
        sViewsWithIds.put(R.id.rlSupportUs, 5);
        sViewsWithIds.put(R.id.rlNoResponsibility, 6);
        sViewsWithIds.put(R.id.tvConpanyRights, 7);
        sViewsWithIds.put(R.id.guideViewPager, 8);
        sViewsWithIds.put(R.id.pagePotView, 9);
    }

    public FragmentAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backNaviBar = (BackNaviBar) bindings[1];
        // Several casts use project view types, and the view at each id must be of that type or a
        // ClassCastException is thrown here.
        this.guideViewPager = (GuideViewPager) bindings[8];
        this.ivLogo = (ImageView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() looked for, now that mapping is done; setRootTag then
        // links the root to this binding.
        this.root.setTag(null);
        this.pagePotView = (PagePotView) bindings[9];
        this.rlFunIntroduce = (RelativeLayout) bindings[4];
        this.rlNoResponsibility = (RelativeLayout) bindings[6];
        this.rlSupportUs = (RelativeLayout) bindings[5];
        this.tvConpanyRights = (BaseTextView) bindings[7];
        this.tvVersion = (BaseTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the pending flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails the tag check and throws.
        if ("layout/fragment_about_0".equals(view.getTag())) {
            return new FragmentAboutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every field change, because no observable fields were registered (the super
        // call passed 0).
        return false;
    }
}
