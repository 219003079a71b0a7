/*
 * Reports the scroll state of a vertical scroll view to one listener: start, stop, direction, and
 * reaching the top or bottom. onOverScrolled raises the shared isScrolling flag on an unclamped
 * step, and on a clamped step clears it and reports the edge. The touch listener reports direction
 * on moves while the flag is up. On finger lift it polls every 5 ms until the position stops
 * changing, then reports the stop unless an edge already cleared the flag.
 */
package garvirix.widget.scrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StateScrollView extends NestedScrollView {

    private StateScrollListener onStateScrollListener = null;

    public StateScrollView(Context afterLoginContext) {
        this(afterLoginContext, null);
    }

    public StateScrollView(Context afterLoginContext, @Nullable AttributeSet attrs) {
        this(afterLoginContext, attrs, 0);
    }

    public StateScrollView(Context afterLoginContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(afterLoginContext, attrs, defStyleAttr);
        init();
    }

    public interface StateScrollListener {
        void onScrollTop();

        void onScrollStateChanged(StateScrollView scrollView, boolean isScrolling);

        void onScrollBottom();

        void onScrollUp(StateScrollView scrollView, int scrollY);

        void onScrollDown(StateScrollView scrollView, int scrollY);

    }

    private void init() {
        setOnTouchListener(new OnTouchListener() {
            // lastScrollY is written only by the polling handler, so move events compare against
            // the position last seen while polling, which starts at 0.
            private int lastScrollY = 0, scrollMessageWhat = -9983761;

            Handler scrollHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View view = (View) msg.obj;
                    if (msg.what == scrollMessageWhat && onStateScrollListener != null) {
                        // An unchanged position after 5 ms means the motion has ended; the flag
                        // check keeps a stop that onOverScrolled already reported from being sent
                        // again.
                        if (lastScrollY == view.getScrollY()) {
                            if (isScrolling) {
                                isScrolling = false;
                                onStateScrollListener.onScrollStateChanged(StateScrollView.this, false);
                            }
                        } else {
                            // Still moving: poll again and record the position for the next
                            // comparison. Each finger lift starts its own chain of polls.
                            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, view), 5L);
                            lastScrollY = view.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, v), 5L);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int scrollY = v.getScrollY();
                    if (isScrolling && onStateScrollListener != null) {
                        // With lastScrollY 100, a scrollY of 160 gives +60 and is reported as
                        // down; 80 gives -20 and an equal value gives 0, and both are reported as
                        // up.
                        if (scrollY - lastScrollY > 0) {
                            onStateScrollListener.onScrollDown(StateScrollView.this, scrollY);
                        } else {
                            onStateScrollListener.onScrollUp(StateScrollView.this, scrollY);
                        }
                    }
                }
                // Returning false leaves the event to the normal scroll view handling, so dragging
                // still scrolls.
                return false;
            }
        });
    }

    public void setOnStateScrollListener(StateScrollListener onStateScrollListener) {
        this.onStateScrollListener = onStateScrollListener;
    }

    private boolean isScrolling = false;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onStateScrollListener != null) {
            if (clampedY) {
                if (isScrolling) {
                    isScrolling = false;
                    // A clamped positive scrollY counts as the bottom edge, and zero or less as
                    // the top.
                    if (scrollY > 0) {
                        onStateScrollListener.onScrollBottom();
                    } else {
                        onStateScrollListener.onScrollTop();
                    }
                }
            } else {
                if (!isScrolling) {
                    isScrolling = true;
                    onStateScrollListener.onScrollStateChanged(this, true);
                }
            }
        }
    }
}
