/*
 * Binds the header of a collection and follow page to two inputs, a MyConnectStateModel and a
 * UserModel. From them it works out which follow and collect sections are shown and what their
 * count texts say. setConnectState and setUser store a value, set its dirty bit and request a
 * rebind; executeBindings then takes all bits at once under the lock. A connect-state change or
 * full refresh updates six visibilities and both texts, while a user change alone only redraws the
 * two texts. setVariable rejects every id, so the inputs can be set only through the two setters.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.my.model.MyConnectStateModel;

import garvirix.user.model.UserModel;
import garvirix.widget.base.BaseButton;
import garvirix.widget.base.BaseTextView;

public class ViewMyCollectHeaderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BaseButton btnMyAllError;
    public final BaseButton btnMyCollectError;
    public final BaseButton btnMyFollowError;
    public final BaseButton btnNoCollectSuggest;
    public final LinearLayout collectCountLayout;
    public final LinearLayout collectEmptyLayout;
    public final LinearLayout collectLayout;
    public final LinearLayout followEmptyLayout;
    public final LinearLayout followLayout;
    public final LinearLayout llMyAttention;
    public final LinearLayout llTagContent;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    private final BaseTextView tvCollectCount;
    private final BaseTextView tvFollowCount;
    public final BaseTextView tvMoreFlag;
    private MyConnectStateModel mConnectState;
    private UserModel mUser;
    // Bit 1: connect state changed, bit 2: user changed, bit 4: everything invalidated
    private long mDirtyFlags = -1;

    static {
        // Slots 9 to 15 are found by resource id. Slots 1 to 8 are views the layout marks for
        // binding, and the constructor clears their tags.
        sViewsWithIds.put(R.id.btnMyAllError, 9);
        sViewsWithIds.put(R.id.llMyAttention, 10);
        sViewsWithIds.put(R.id.tvMoreFlag, 11);
        sViewsWithIds.put(R.id.llTagContent, 12);
        sViewsWithIds.put(R.id.btnMyFollowError, 13);
        sViewsWithIds.put(R.id.btnNoCollectSuggest, 14);
        sViewsWithIds.put(R.id.btnMyCollectError, 15);
    }

    public ViewMyCollectHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 16 slots: the root at 0, the eight bound views at 1 to 8, and the seven id-mapped views
        // at 9 to 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnMyAllError = (BaseButton) bindings[9];
        this.btnMyCollectError = (BaseButton) bindings[15];
        this.btnMyFollowError = (BaseButton) bindings[13];
        this.btnNoCollectSuggest = (BaseButton) bindings[14];
        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.followLayout = (LinearLayout) bindings[2];
        this.followLayout.setTag(null);
        this.followEmptyLayout = (LinearLayout) bindings[1];
        this.followEmptyLayout.setTag(null);
        this.llMyAttention = (LinearLayout) bindings[10];
        this.collectLayout = (LinearLayout) bindings[8];
        this.collectLayout.setTag(null);
        this.collectEmptyLayout = (LinearLayout) bindings[4];
        this.collectEmptyLayout.setTag(null);
        this.collectCountLayout = (LinearLayout) bindings[7];
        this.collectCountLayout.setTag(null);
        this.llTagContent = (LinearLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFollowCount = (BaseTextView) bindings[3];
        this.tvFollowCount.setTag(null);
        this.tvCollectCount = (BaseTextView) bindings[6];
        this.tvCollectCount.setTag(null);
        this.tvMoreFlag = (BaseTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone stands for a full refresh. executeBindings treats it as if both inputs
            // had changed, because both of its masks, 5 and 7, include it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setConnectState(MyConnectStateModel connectState) {
        // OR-ing keeps bits set by earlier calls, so a user change and a state change made before
        // the next rebind are both applied.
        this.mConnectState = connectState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this property before scheduling the rebind that redraws the
        // header.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setUser(UserModel user) {
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Follows the same pattern as setConnectState but sets bit 2, so only the count texts are
        // recomputed when nothing else is dirty.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Takes and resets the flags in one locked step, so a setter called during this pass
            // sets fresh bits for the next one.
            this.mDirtyFlags = 0;
        }
        // The defaults are 0, View.VISIBLE. A value stays at its default only where its guard
        // below skips it, and then it is not applied.
        int collectEmptyLayoutVisibility = 0;
        boolean connectStateQueryCollectSuccess = false;
        boolean connectStateQueryFollowSuccess = false;
        int collectCountLayoutFallbackVisibility = 0;
        int recyclerViewVisibility = 0;
        boolean connectStateHasCollect = false;
        boolean connectStateHasFollow = false;
        MyConnectStateModel connectState = this.mConnectState;
        UserModel user = this.mUser;
        int followEmptyLayoutVisibility = 0;
        int followLayoutVisibility = 0;
        int collectLayoutVisibility = 0;
        // Mask 7 means any input changed or a full refresh; mask 5, used inside, means a
        // connect-state change or full refresh only.
        if ((7L & dirtyFlags) != 0) {
            if ((5L & dirtyFlags) != 0) {
                // A null connect state leaves all four state booleans false. Traced through, that
                // shows followEmptyLayout, collectLayout and collectEmptyLayout and hides
                // recyclerView, followLayout and collectCountLayout.
                if (connectState != null) {
                    connectStateQueryCollectSuccess = connectState.isQueryCollectSuccess();
                    connectStateQueryFollowSuccess = connectState.isQueryFollowSuccess();
                }
                if ((0x8000L & dirtyFlags) != 0) {
                    if (connectStateQueryCollectSuccess) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((5L & dirtyFlags) != 0) {
                    if (connectStateQueryCollectSuccess) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((5L & dirtyFlags) != 0) {
                    if (connectStateQueryFollowSuccess) {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x400L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x200L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. The collect layout hides once the collect
                // query succeeded, while the empty collect layout and the RecyclerView follow the
                // result of the follow query.
                collectLayoutVisibility = connectStateQueryCollectSuccess ? 8 : 0;
                collectEmptyLayoutVisibility = connectStateQueryFollowSuccess ? 8 : 0;
                recyclerViewVisibility = connectStateQueryFollowSuccess ? 0 : 8;
            }
            if (connectState != null) {
                connectStateHasCollect = connectState.isHasCollect();
                connectStateHasFollow = connectState.isHasFollow();
            }
            // Bit 0x8000 marks "no collection", which makes the fallback count-layout visibility
            // below get computed; 0x10000 marks the other case.
            if ((5L & dirtyFlags) != 0) {
                if (connectStateHasCollect) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // 0x100000 asks for the collect count text to be formatted. It is set under mask 7, so
            // a user-only change still refreshes the text.
            if ((7L & dirtyFlags) != 0) {
                if (connectStateHasCollect) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // In the same way, 0x1000 asks for the formatted follow count when the state reports
            // follows.
            if ((7L & dirtyFlags) != 0) {
                if (connectStateHasFollow) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        if ((5L & dirtyFlags) != 0) {
            boolean anyQuerySuccess;
            // Either successful query counts. For example, follow false and collect true gives
            // anyQuerySuccess true, so the follow layout shows and its empty layout hides.
            if (connectStateQueryFollowSuccess) {
                anyQuerySuccess = true;
            } else {
                anyQuerySuccess = connectStateQueryCollectSuccess;
            }
            if ((5L & dirtyFlags) != 0) {
                if (anyQuerySuccess) {
                    dirtyFlags = 0x4000L | dirtyFlags | 0x40000L;
                } else {
                    dirtyFlags = 0x2000L | dirtyFlags | 0x20000L;
                }
            }
            followEmptyLayoutVisibility = anyQuerySuccess ? 8 : 0;
            followLayoutVisibility = anyQuerySuccess ? 0 : 8;
        }
        // Example: with no collection, a successful collect query gives View.VISIBLE here and a
        // failed one gives View.GONE.
        if ((0x8000L & dirtyFlags) != 0) {
            collectCountLayoutFallbackVisibility = connectStateQueryCollectSuccess ? 0 : 8;
        }
        String followCountText;
        String collectCountText;
        // The user's counts are formatted only when a matching state bit asks for them. Otherwise
        // the text stays null, and the fixed string is used below.
        if ((0x101000L & dirtyFlags) != 0) {
            if ((0x100000L & dirtyFlags) != 0) {
                int userDocCollectCount;
                // A null user is shown as a count of 0, so R.string.my_collect_count is formatted
                // with 0.
                if (user != null) {
                    userDocCollectCount = user.getDocCollectCount();
                } else {
                    userDocCollectCount = 0;
                }
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(userDocCollectCount);
                collectCountText = this.tvCollectCount.getResources().getString(R.string.my_collect_count, objArr);
            } else {
                collectCountText = null;
            }
            if ((0x1000L & dirtyFlags) != 0) {
                int userTagFollowCount;
                if (user != null) {
                    userTagFollowCount = user.getTagFollowCount();
                } else {
                    userTagFollowCount = 0;
                }
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(userTagFollowCount);
                // Formats the follow count into R.string.my_follow_count through the text view's
                // resources; a user with 3 followed tags passes 3 as the single argument.
                followCountText = this.tvFollowCount.getResources().getString(R.string.my_follow_count, objArr);
            } else {
                followCountText = null;
            }
        } else {
            collectCountText = null;
            followCountText = null;
        }
        String followText;
        String collectText;
        if ((7L & dirtyFlags) != 0) {
            // Without follows, the follow text is the recommend_follow string; with follows, it is
            // the formatted count. The collect text chooses between no_collect and the collect
            // count in the same way.
            followText = !connectStateHasFollow ? this.tvFollowCount.getResources().getString(R.string.recommend_follow) : followCountText;
            collectText = !connectStateHasCollect ? this.tvCollectCount.getResources().getString(R.string.no_collect) : collectCountText;
        } else {
            collectText = null;
            followText = null;
        }
        // A state that has collections hides the count layout; otherwise the fallback from the
        // collect query applies. Outside mask 5 the value is not applied, because the block below
        // is skipped.
        int collectCountLayoutVisibility = (5L & dirtyFlags) != 0 ? (connectStateHasCollect ? 8 : collectCountLayoutFallbackVisibility) : 0;
        // Example: follow query true, collect query false and no collection show recyclerView,
        // followLayout and collectLayout and hide followEmptyLayout, collectEmptyLayout and
        // collectCountLayout. A user-only update leaves all six as they were.
        if ((5L & dirtyFlags) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.followLayout.setVisibility(followLayoutVisibility);
            this.followEmptyLayout.setVisibility(followEmptyLayoutVisibility);
            this.collectLayout.setVisibility(collectLayoutVisibility);
            this.collectEmptyLayout.setVisibility(collectEmptyLayoutVisibility);
            this.collectCountLayout.setVisibility(collectCountLayoutVisibility);
        }
        // The texts are set on any dirty input, including a change to the user alone.
        if ((7L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvFollowCount, followText);
            TextViewBindingAdapter.setText(this.tvCollectCount, collectText);
        }
    }

    public static ViewMyCollectHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for view_my_collect_header is accepted; others throw.
        if ("layout/view_my_collect_header_0".equals(view.getTag())) {
            return new ViewMyCollectHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id even though setConnectState and setUser exist, so callers
        // must use those setters directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
