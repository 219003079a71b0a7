/*
 * Linear layout manager that turns off its own scrolling in both directions and relies on
 * auto-measure, so a scrolling parent sizes the list to its items and scrolls it.
 */
package garvirix.widget.refreshRecycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list shown in full inside a scrolling parent: it measures to the
 * height (or width) of all its items and does not scroll itself, so the parent scrolls it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Auto-measure lets the RecyclerView measure its laid-out children to find its own size.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
