/*
 * An image span that reports the text's own font metrics and draws its drawable at the run's x
 * position with a fixed downward offset. The drawable is held strongly and also cached behind a
 * WeakReference that getSize and draw read through.
 */
package garvirix.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends DynamicDrawableSpan {

    private WeakReference<Drawable> cachedDrawable;
    private Drawable drawable;

    public CenteredImageSpan(Drawable d) {
        drawable = d;
    }

    @Override
    public Drawable getDrawable() {
        return drawable != null ? drawable : null;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return rect.right;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        // The vertical shift is a fifth of the drawable's bottom bound and ignores top, y and
        // bottom; a bottom of 54 gives 10 px by integer division.
        canvas.translate(x, (b.getBounds().bottom/5));
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * The weak reference is cleared only when nothing else holds the drawable; because the field
     * keeps it, a lookup miss simply re-wraps getDrawable().
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }

}
