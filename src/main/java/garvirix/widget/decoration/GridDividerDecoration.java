package garvirix.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：every cell gets the divider drawable on its right and below it, as wide and high as
 * the drawable's intrinsic size. Subclasses change which sides of a cell get how much room in
 * cellOffsets; the drawable is painted into whatever room a cell has around it.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    protected Drawable divider;

    public GridDividerDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    protected int dividerWidth() {
        return divider == null ? 0 : Math.max(0, divider.getIntrinsicWidth());
    }

    protected int dividerHeight() {
        return divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight());
    }

    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    /**
     * Room around the cell at position (column = position % spanCount, row = position /
     * spanCount) in a grid of itemCount cells.
     */
    protected void cellOffsets(Rect outRect, int position, int spanCount, int itemCount) {
        outRect.set(0, 0, dividerWidth(), dividerHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        cellOffsets(outRect, position, getSpanCount(parent), state.getItemCount());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        Rect room = new Rect();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            cellOffsets(room, position, spanCount, itemCount);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Horizontal strips span the corners too, so crossings are filled.
            if (room.top > 0) {
                drawDivider(c, left - room.left, top - room.top, right + room.right, top);
            }
            if (room.bottom > 0) {
                drawDivider(c, left - room.left, bottom, right + room.right, bottom + room.bottom);
            }
            if (room.left > 0) {
                drawDivider(c, left - room.left, top, left, bottom);
            }
            if (room.right > 0) {
                drawDivider(c, right, top, right + room.right, bottom);
            }
        }
    }

    private void drawDivider(Canvas c, int left, int top, int right, int bottom) {
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    protected static boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    protected static boolean isLastRow(int position, int spanCount, int itemCount) {
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }
}
