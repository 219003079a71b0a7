/*
 * Draws a bar filled from the left up to the current progress percent, in the theme's accent
 * color.
 */
package garvirix.widget.webview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条：a thin bar across the top of a web page, filled from the left to progress
 * percent (0 to 100) in the theme's accent color.
 */
public class WebProgressBar extends View {

    private int progress;
    private Paint paint;

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Reads colorAccent from the theme; the second argument to getColor is used when the theme
        // does not define it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xffff4081));
        a.recycle();
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // Triggers a redraw with the new fill width.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill width is proportional, e.g. 45 percent of a 1080 px view fills up to 486 px.
        float right = getWidth() * progress / 100f;
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
