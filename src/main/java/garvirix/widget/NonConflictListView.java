/*
 * ListView that measures its height against a very large AT_MOST limit, so it grows to fit all of
 * its items rather than being limited by its parent.
 */
package garvirix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 测量时高度不受限制，展开全部item
 */
public class NonConflictListView extends ListView {

    public NonConflictListView(Context context) {
        super(context);
    }

    public NonConflictListView(Context context, AttributeSet set) {
        super(context, set);
    }

    public NonConflictListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size inside the bits a MeasureSpec reserves for size,
        // since the top two bits hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // The width spec from the parent is passed through unchanged; only the height limit is
        // replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
