package garvirix.widget.decoration;

import android.content.Context;
import android.graphics.Rect;

/**
 * Grid divider between cells only: the last column gets none on its right, the last row none
 * below it.
 */
public class GridExcludeLastDividerDecoration extends GridDividerDecoration {

    public GridExcludeLastDividerDecoration(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    protected void cellOffsets(Rect outRect, int position, int spanCount, int itemCount) {
        int right = isLastColumn(position, spanCount) ? 0 : dividerWidth();
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : dividerHeight();
        outRect.set(0, 0, right, bottom);
    }
}
