/*
 * Extends PhotoImageView to pass its gestures outward. onTouchEvent hands every event to the
 * inherited gesture detection and then reports isAtBorder to the border listener. The inherited
 * single-tap hook is overridden to call the tap listener. Both listeners are optional and can be
 * replaced at any time.
 */
package com.wellatra.itgirlhoc.ui;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import garvirix.widget.imageview.PhotoImageView;

/**
 * 图片预览控件：a PhotoImageView (fitted and centred, two-finger zoom 1x to 4x, double tap toggles
 * 1x and 2x, a zoomed image can be dragged) whose single tap goes to the OnSingleTapUpListener.
 * The OnReachBorderListener hears, on every touch, whether the image stands at its left or right
 * border (always so at 1x), so the pager around it may take the swipe.
 */
public class ImagePreviewView extends PhotoImageView {

    private OnReachBorderListener reachBorderListener;
    private OnSingleTapUpListener singleTapUpListener;

    public interface OnReachBorderListener {
        void onReachBorder(boolean reached);
    }

    public interface OnSingleTapUpListener {
        void onSingleTapUp();
    }

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReachBorderListener(OnReachBorderListener listener) {
        this.reachBorderListener = listener;
    }

    public void setOnSingleTapUpListener(OnSingleTapUpListener listener) {
        this.singleTapUpListener = listener;
    }

    @Override
    protected boolean onSingleTap() {
        if (singleTapUpListener != null) {
            singleTapUpListener.onSingleTapUp();
        }
        // Returns true whether or not a listener is set.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detectGestures(event);
        if (reachBorderListener != null) {
            // Called on every event of the gesture, not only when the state changes, so the
            // receiver sees repeated values.
            reachBorderListener.onReachBorder(isAtBorder());
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view; the parent learns about borders only through the listener.
        return true;
    }

    /**
     * True at 1x, or when the zoomed image touches the view's left or right edge.
     */
    private boolean isAtBorder() {
        Drawable drawable = getDrawable();
        // With no drawable, or a scale at or below MIN_SCALE, the image counts as at its border,
        // so a swipe can go to the pager.
        if (drawable == null || getScale() <= MIN_SCALE) {
            return true;
        }
        // Maps the drawable's intrinsic bounds through drawMatrix to find where the image is
        // drawn. For example, if the mapped rect spans -200 to 1880 in a 1080-px content width,
        // neither edge is reached and the result is false; once the image is dragged so that left
        // is 0, the result is true.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Compares against the content width, which leaves out the left and right padding.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        return rect.left >= 0 || rect.right <= viewWidth;
    }
}
