/*
 * Binds the comment-list layout and has no data variables. The constructor maps the inflated view
 * tree into an 11-slot array and casts each slot into either a view field or one of two nested
 * bindings for included layouts. It then schedules a first full pass. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the nested top-layout and
 * load-status bindings. Callers therefore drive only this object, and a binding pass does no more
 * than clear this object's flags and flush those two nested bindings.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.base.BaseTextView;

public class CommentListBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES =
        new IncludedLayouts(12);
    /**
     * Links six layout view ids to fixed slots 5 through 10 of the array from mapBindings; the
     * constructor reads the same slot numbers back.
     */
    private static final SparseIntArray VIEWS;
    static {
        // The root view (slot 0) hosts the included top layout, whose binding lands in slot 3. The
        // frame at slot 1 hosts the load-status layout, bound into slot 4.
        INCLUDES.setIncludes(0, new String[] {"top_layout"},
            new int[] {3}, new int[] {R.layout.top_layout});
        INCLUDES.setIncludes(1, new String[] {"load_status_layout"},
            new int[] {4}, new int[] {R.layout.load_status_layout});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.llCommentEmpty, 5);
        VIEWS.put(R.id.tvComment, 6);
        VIEWS.put(R.id.llLikeCount, 7);
        VIEWS.put(R.id.ivLikeCount, 8);
        VIEWS.put(R.id.tvLikeCount, 9);
        VIEWS.put(R.id.ivShare, 10);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    public final ImageView ivLikeCount;
    public final ImageView ivShare;
    public final LinearLayout llCommentEmpty;
    public final LinearLayout llLikeCount;
    private final TopLayoutBinding topLayout;
    private final LinearLayout rootLayout;
    private final FrameLayout loadStatusContainer;
    private final LoadStatusLayoutBinding loadStatus;
    private final LinearLayout contentLayout;
    public final View contentView;
    public final BaseTextView tvComment;
    public final BaseTextView tvLikeCount;

    public CommentListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover indices 0 to 10: root 0, the two containers found by tag at 1 and 2,
        // the includes at 3 and 4, and the six id-mapped views. Every cast below reads one of
        // these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS);
        this.ivLikeCount = (ImageView) bindings[8];
        this.ivShare = (ImageView) bindings[10];
        this.llCommentEmpty = (LinearLayout) bindings[5];
        this.llLikeCount = (LinearLayout) bindings[7];
        this.topLayout = (TopLayoutBinding) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view located by tag (slots 0, 1 and 2) has its tag cleared after mapping, so the
        // view's tag is left free.
        this.rootLayout.setTag(null);
        this.loadStatusContainer = (FrameLayout) bindings[1];
        this.loadStatusContainer.setTag(null);
        this.loadStatus = (LoadStatusLayoutBinding) bindings[4];
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Slot 2 is read a second time, so contentView and contentLayout refer to the same view
        // object.
        this.contentView = (View) bindings[2];
        this.contentView.setTag(null);
        this.tvComment = (BaseTextView) bindings[6];
        this.tvLikeCount = (BaseTextView) bindings[9];
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // initial pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits instead of adding to them; any non-zero
                // value counts as pending. The nested bindings are invalidated before
                // requestRebind so that the scheduled pass finds them dirty as well.
                mDirtyFlags = 0x2L;
        }
        topLayout.invalidateAll();
        loadStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that executeBindings uses to clear them. The
        // nested bindings are asked only when this object is clean, and the first dirty one makes
        // the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (loadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means an invalidation arriving after
            // this point sets fresh flags for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topLayout.executePendingBindings();
        loadStatus.executePendingBindings();
    }

    public static CommentListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other value, including null, throws a
        // RuntimeException that names the tag found, before any binding is built.
        if (!"layout/comment_fragment_comment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentListBinding(bindingComponent, view);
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
