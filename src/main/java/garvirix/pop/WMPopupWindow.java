/*
 * A PopupWindow whose constructors pass their arguments straight to PopupWindow, plus an optional
 * close listener. closePopupWindow only notifies that listener and does not dismiss the window, so
 * the listener or the caller has to do that.
 */
package garvirix.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class WMPopupWindow extends PopupWindow {

    /**
     * Public as well as reachable through the getter and setter; while it is null,
     * closePopupWindow does nothing.
     */
    public OnCloseListener onCloseListener;

    public WMPopupWindow(Context context) {
        super(context);
    }

    public WMPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WMPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WMPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WMPopupWindow() {
        super();
    }

    public WMPopupWindow(View contentView) {
        super(contentView);
    }

    public WMPopupWindow(int width, int height) {
        super(width, height);
    }

    public WMPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public WMPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public OnCloseListener getOnCloseListener() {
        return onCloseListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void closePopupWindow() {
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    /**
     * Called by closePopupWindow each time it runs with a listener set.
     */
    public interface OnCloseListener {

        void onClose();
    }
}
