/*
 * Vertical, non-reversed linear layout manager whose smooth scrolls use a custom scroller that
 * covers each inch in 5 ms, so long jumps finish quickly.
 */
package garvirix.widget.refreshRecycler;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Vertical linear layout manager whose smoothScrollToPosition moves fast: 5 ms per inch instead
 * of the default 25, so a jump to the top of a long list takes a fraction of the time.
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 5f;

    public FastScrollLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates the direction to the layout manager, which can give a vector even
                // toward positions not yet laid out.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. E.g. at 480 dpi this is 5/480, about 0.0104 ms
                // per pixel, so scrolling 4800 px takes about 50 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
