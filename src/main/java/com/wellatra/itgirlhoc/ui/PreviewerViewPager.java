/*
 * Wraps ViewPager so that while the flag is false it never takes a touch gesture from its
 * children, and while the flag is true it leaves that choice to ViewPager. Turning the flag on in
 * the middle of a gesture first replays a down event, so the pager can take over that gesture.
 */
package com.wellatra.itgirlhoc.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PreviewerViewPager extends ViewPager {

    private boolean disallowIntercept = false;
    /**
     * Set only when the flag goes from false to true, and cleared by the next intercept call.
     */
    private boolean pendingCancel = false;

    public PreviewerViewPager(Context context) {
        super(context);
    }

    public PreviewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // reset the flag at the beginning of each touch gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false;
        }

        if (pendingCancel) {
            // Feed a synthetic down event so the pager starts tracking
            // the gesture already in progress.
            super.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ev.getX(), ev.getY(), 0));
            pendingCancel = false;
        }
        // With the flag false, move events skip ViewPager while other events still reach it to
        // keep its tracking current; the result below is false either way.
        boolean rv = ev.getAction() == MotionEvent.ACTION_MOVE && !disallowIntercept ? false : super.onInterceptTouchEvent(ev);
        return disallowIntercept && rv;
    }

    public void setDisallowIntercept(boolean disallowIntercept) {
        if (!this.disallowIntercept && disallowIntercept) {
            pendingCancel = true;
        }
        this.disallowIntercept = disallowIntercept;
    }

}
