/*
 * Moves the content, the header and the spinner together through one offset value to drive
 * pull-to-refresh and pull-to-load-more. After the touch slop, onInterceptTouchEvent decides
 * whether a drag starts at the top edge or the bottom edge. onTouchEvent then maps finger movement
 * to an offset, and onRelease either holds the views at the header or footer height and calls the
 * listener, or animates them back. While a refresh, a load or a return slide runs, touches go
 * straight to the content. Each refresh or load must be ended with the matching finish method, or
 * pulls stay blocked.
 */
package garvirix.widget.refreshLayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import garvirix.util.ScreenUtil;
import garvirix.widget.animator.SimpleAnimatorListener;

/**
 * 下拉刷新 / 上拉加载更多容器. Wraps one content view (the first child in the layout). Pulling
 * down when the content is at its top shows a RefreshHeaderLayout; released past its height the
 * header stays, runs its refresh animation and onRefresh is called. Pulling up when the content is
 * at its end shows a spinner; released past its height onLoadMore is called. finishRefreshing and
 * finishLoadmore put the content back.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /**
     * The offset grows at half the finger distance, e.g. a 200 px drag moves the content 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of every slide to a resting offset.
     */
    private static final int BACK_DURATION = 300;

    private View contentView;
    private RefreshHeaderLayout headerView;
    private ProgressBar footerView;
    private int headHeight;
    private int footHeight;
    /**
     * Minimum finger travel before a move counts as a pull, so taps and small jitters still reach
     * the content.
     */
    private int touchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    /**
     * Set when a release passes the threshold and cleared only at the end of the finish slide.
     * While either flag is set, isBusy returns true.
     */
    private boolean refreshing;
    private boolean loadingMore;

    /**
     * Y of the reference touch. It is reset when a pull starts, so the offset begins at zero
     * instead of jumping by the slop.
     */
    private float downY;
    private boolean draggingDown;
    private boolean draggingUp;
    /**
     * Current pull: positive shows the header, negative the footer.
     */
    private int offset;
    /**
     * The one current slide. animateTo cancels the previous one before starting another, and while
     * it runs, new pulls are blocked.
     */
    private ValueAnimator backAnimator;

    private RefreshListener refreshListener;
    private OnRefreshAnimationFinishedListener refreshAnimationFinishedListener;
    private OnLoadMoreAnimationFinishedListener loadMoreAnimationFinishedListener;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is 80 dp tall and the spinner slot is 50 dp square. These heights also serve
        // as the release thresholds and the resting offsets.
        headHeight = (int) ScreenUtil.dpToPx(80);
        footHeight = (int) ScreenUtil.dpToPx(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header and footer are added, so index 0 is the child from the layout.
        // With no child, contentView is null and no pull ever starts.
        contentView = getChildAt(0);

        headerView = new RefreshHeaderLayout(getContext(), headHeight);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.TOP));

        footerView = new ProgressBar(getContext());
        // Padding of a fifth of the size, e.g. 10 dp in a 50 dp slot, shrinks the spinner inside
        // its slot.
        int padding = footHeight / 5;
        footerView.setPadding(padding, padding, padding, padding);
        addView(footerView, new LayoutParams(footHeight, footHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        footerView.setVisibility(INVISIBLE);

        // Parks the header above the visible area and the footer below it before any pull happens.
        applyOffset(0);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setOnRefreshAnimationFinishedListener(OnRefreshAnimationFinishedListener listener) {
        this.refreshAnimationFinishedListener = listener;
    }

    public void setOnLoadMoreAnimationFinishedListener(OnLoadMoreAnimationFinishedListener listener) {
        this.loadMoreAnimationFinishedListener = listener;
    }

    /**
     * Positions all three views from one value: at offset 0 the header sits at -headHeight and the
     * footer at +footHeight, both just off screen. E.g. with a 240 px header and offset 100, the
     * content moves down 100 and the header to -140. With a 150 px footer and offset -60, the
     * footer moves to 90. Only the side matching the sign of the offset moves.
     */
    private void applyOffset(int offset) {
        this.offset = offset;
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, offset) - headHeight);
        }
        if (footerView != null) {
            footerView.setTranslationY(footHeight + Math.min(0, offset));
        }
    }

    private boolean canContentScrollUp() {
        // canScrollVertically(-1) is true while the content can still scroll toward its top, so a
        // pull down begins only once the content is at its top.
        return contentView != null && contentView.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return contentView != null && contentView.canScrollVertically(1);
    }

    private boolean isBusy() {
        return refreshing || loadingMore || (backAnimator != null && backAnimator.isRunning());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy, the drag flags are never set, so onTouchEvent also falls back to the default
        // handling.
        if (isBusy() || contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                draggingDown = false;
                draggingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point. A pull starts only when the direction matches an
                // edge the content has reached, and returning true takes the rest of the gesture
                // away from the child.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canContentScrollUp()) {
                    draggingDown = true;
                    // Resets the reference so the pull offset counts from here, not from the down
                    // point.
                    downY = ev.getY();
                    headerView.setEventDown();
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !canContentScrollDown()) {
                    draggingUp = true;
                    downY = ev.getY();
                    // The spinner is visible only during an upward pull or a load, and it is
                    // hidden again after the content slides back.
                    footerView.setVisibility(VISIBLE);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pull in progress, the default handling applies.
        if (!draggingDown && !draggingUp) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // E.g. 300 px below downY gives 150. For a down pull the value is clamped to
                // 0..2*headHeight, so the content never moves up and stops at twice the header
                // height.
                int pull = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (draggingDown) {
                    pull = Math.max(0, Math.min(pull, headHeight * 2));
                    applyOffset(pull);
                    headerView.setCurY(pull);
                } else {
                    // Mirrors the header clamp for the footer, from -2*footHeight up to 0. E.g. an
                    // 800 px drag up with a 150 px footer gives -400, which stops at -300.
                    pull = Math.min(0, Math.max(pull, -footHeight * 2));
                    applyOffset(pull);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
        }
        // Other actions, such as a second pointer, are consumed so they do not reach the content
        // during a pull.
        return true;
    }

    private void onRelease() {
        if (draggingDown) {
            draggingDown = false;
            // The threshold is a full header height of offset, which takes about twice that much
            // finger travel because of DRAG_RATE.
            if (offset >= headHeight) {
                // Set before the listener runs, so a finishRefreshing called from inside onRefresh
                // is not ignored.
                refreshing = true;
                animateTo(headHeight, null);
                headerView.startRefreshAnim();
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            } else {
                animateTo(0, null);
            }
        } else if (draggingUp) {
            draggingUp = false;
            if (-offset >= footHeight) {
                loadingMore = true;
                animateTo(-footHeight, null);
                if (refreshListener != null) {
                    refreshListener.onLoadMore(this);
                }
            } else {
                // The spinner hides only when the slide back ends, so it stays visible while it
                // moves out of view.
                animateTo(0, new Runnable() {
                    @Override
                    public void run() {
                        footerView.setVisibility(INVISIBLE);
                    }
                });
            }
        }
    }

    private void animateTo(int target, final Runnable onEnd) {
        // A new slide replaces any running one. A ValueAnimator's cancel still fires
        // onAnimationEnd, so the old slide's onEnd runs at this point.
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        // Starts from the current offset, so the slide picks up wherever a drag or an earlier
        // slide left the views.
        backAnimator = ValueAnimator.ofInt(offset, target);
        backAnimator.setDuration(BACK_DURATION);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        backAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        backAnimator.start();
    }

    /**
     * Ends a refresh: the header finishes its stroke animation, then the content slides back and
     * the refresh-animation listener, if any, is called. Does nothing when not refreshing.
     */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        headerView.endRefresh();
        // Waits for the header's closing animation time plus 200 ms before sliding the content
        // back.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                headerView.hideLogo();
                animateTo(0, new Runnable() {
                    @Override
                    public void run() {
                        // Cleared only now, so new pulls stay blocked until the content is fully
                        // back in place.
                        refreshing = false;
                        if (refreshAnimationFinishedListener != null) {
                            refreshAnimationFinishedListener.onRefreshAnimationFinished();
                        }
                    }
                });
            }
        }, headerView.getRightNeedTime() + 200L);
    }

    /**
     * Ends a load-more: the content slides back, the spinner hides and the load-more-animation
     * listener, if any, is called. Does nothing when not loading.
     */
    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                footerView.setVisibility(INVISIBLE);
                if (loadMoreAnimationFinishedListener != null) {
                    loadMoreAnimationFinishedListener.onLoadMoreAnimationFinished();
                }
            }
        });
    }

    public interface RefreshListener {
        void onRefresh(TwinklingRefreshLayout refreshLayout);

        void onLoadMore(TwinklingRefreshLayout refreshLayout);
    }

    public interface OnRefreshAnimationFinishedListener {
        void onRefreshAnimationFinished();
    }

    public interface OnLoadMoreAnimationFinishedListener {
        void onLoadMoreAnimationFinished();
    }
}
