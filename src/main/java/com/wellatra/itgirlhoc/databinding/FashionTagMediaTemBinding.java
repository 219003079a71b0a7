/*
 * Exposes the six named views of the layout tagged fashion_tag_media_tem: an image, a follow
 * widget and four text views under a RelativeLayout root. Construction maps the tree into a
 * seven-slot array and assigns each slot to a final field. It then invalidates, which marks the
 * binding dirty and requests a rebind. The three flag methods share dirtyFlags under the object
 * lock; executeBindings sets it to zero and pushes no data into the views.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.view.ListTypeFollowWidget;

import garvirix.widget.base.BaseTextView;

public class FashionTagMediaTemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 6 in the order the ids appear here; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListTypeFollowWidget followWidget;
    public final RoundedImageView ivTagImageId;
    /**
     * Starting at -1 keeps hasPendingBindings() true before invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout root;
    public final BaseTextView tvIndroduce;
    public final BaseTextView tvTagArticles;
    public final BaseTextView tvTagFollows;
    public final BaseTextView tvTagName;

    static {
        sViewsWithIds.put(R.id.ivTagImageId, 1);
        sViewsWithIds.put(R.id.tvTagName, 2);
        sViewsWithIds.put(R.id.followWidget, 3);
        sViewsWithIds.put(R.id.tvIndroduce, 4);
        sViewsWithIds.put(R.id.tvTagFollows, 5);
        sViewsWithIds.put(R.id.tvTagArticles, 6);
    }

    public FashionTagMediaTemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven entries are the root plus six ids. For example, tvTagFollows sits at slot 5 and is
        // read back from bindings[5] below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.followWidget = (ListTypeFollowWidget) bindings[3];
        this.ivTagImageId = (RoundedImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Drops the layout tag once mapping has used it, which leaves the root free for
        // setRootTag.
        this.root.setTag(null);
        this.tvIndroduce = (BaseTextView) bindings[4];
        this.tvTagArticles = (BaseTextView) bindings[6];
        this.tvTagFollows = (BaseTextView) bindings[5];
        this.tvTagName = (BaseTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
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

    public static FashionTagMediaTemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException for any view not tagged with this layout's name.
        if ("layout/fashion_tag_media_tem_0".equals(view.getTag())) {
            return new FashionTagMediaTemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is handled.
        return false;
    }
}
