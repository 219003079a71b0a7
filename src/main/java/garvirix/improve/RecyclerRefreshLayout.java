/*
 * Adds nothing to SwipeRefreshLayout: both constructors pass straight through, and the one taking
 * an AttributeSet is used when the layout is inflated from XML.
 */
package garvirix.improve;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新容器 for a list: the support library's swipe-to-refresh around one scrolling child.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
