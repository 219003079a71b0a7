/*
 * Turns views into bitmaps and bitmaps into bytes: captureView draws a view onto a canvas,
 * scaleDown halves a bitmap, and compressBitmap encodes one as PNG. Each helper returns a new
 * object and leaves its input unchanged, except when recycling is asked for.
 */
package garvirix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * View截图与位图压缩
 */
public class ViewBitmapUtils {

    /**
     * Draws the view into a new ARGB_8888 bitmap of its own size. A view that has not been laid
     * out yet (width or height 0) is measured at its wanted size and laid out first.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED lets the view take its wanted size; a view that still measures 0 in
            // either direction makes createBitmap throw.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Halves width and height (at least 1 px each), e.g. before a blur, which then has a quarter
     * of the pixels to work on.
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        // Integer halving: 101×3 becomes 50×1, and a 1×1 bitmap stays 1×1 because 0 is raised to
        // 1.
        int width = Math.max(1, bitmap.getWidth() / 2);
        int height = Math.max(1, bitmap.getHeight() / 2);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * PNG bytes of the bitmap, e.g. for a share thumbnail. With needRecycle the bitmap is recycled
     * afterwards and must not be used again.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress, when its pixels are already encoded in output.
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
