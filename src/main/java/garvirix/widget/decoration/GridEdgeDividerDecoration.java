package garvirix.widget.decoration;

import android.content.Context;
import android.graphics.Rect;

/**
 * Grid divider between the cells and along the outer edges too. The horizontal room is shared so
 * that every column keeps the same width: with n columns and a divider of width w, column i gets
 * w * (n - i) / n on its left and w * (i + 1) / n on its right.
 */
public class GridEdgeDividerDecoration extends GridDividerDecoration {

    public GridEdgeDividerDecoration(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    protected void cellOffsets(Rect outRect, int position, int spanCount, int itemCount) {
        int column = position % spanCount;
        int w = dividerWidth();
        int h = dividerHeight();
        int left = w - column * w / spanCount;
        int right = (column + 1) * w / spanCount;
        int top = position < spanCount ? h : 0;
        outRect.set(left, top, right, h);
    }
}
