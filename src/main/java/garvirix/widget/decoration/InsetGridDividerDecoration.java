package garvirix.widget.decoration;

import android.content.Context;
import android.graphics.Rect;

/**
 * Grid divider between cells only, with the horizontal room shared so that every column keeps
 * the same width: with n columns and a divider of width w, column i gets w * i / n on its left and
 * w - w * (i + 1) / n on its right. The last row gets no divider below it.
 */
public class InsetGridDividerDecoration extends GridDividerDecoration {

    public InsetGridDividerDecoration(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    protected void cellOffsets(Rect outRect, int position, int spanCount, int itemCount) {
        int column = position % spanCount;
        int w = dividerWidth();
        int left = column * w / spanCount;
        int right = w - (column + 1) * w / spanCount;
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : dividerHeight();
        outRect.set(left, 0, right, bottom);
    }
}
