/*
 * A WMWebView placed as the middle child of CVArticleParentView. The parent supplies its siblings'
 * heights through setBrotherHeightParam and its current scroll through setMoveParam on each move.
 * Both touch methods repeat the parent's window test. Outside topVH..topVH+centerVH-totalVisableH,
 * moves are refused and the grandparent may intercept. Inside it, moves reach the page and the
 * grandparent is told not to intercept.
 */
package garvirix.widget.webview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import garvirix.log.AppLogger;
import garvirix.util.ScreenUtil;

/**
 * 文章页面内嵌的Webview
 */
public class CVInnerWebView extends WMWebView {

    /**
     * Last scroll position of the parent, starting at 0 before any move.
     */
    private int parentScrollY;

    private Context context;

    private int topVH;
    private int centerVH;
    private int bottomVH;
    private int totalVisableH;
    /**
     * Remembers the last request sent to the grandparent so requestDisallowInterceptTouchEvent is
     * called only when the answer changes. Starting at true means the first request is sent only
     * once the parent leaves the window.
     */
    private boolean isScroll = true;

    public void setBrotherHeightParam(int topVH, int centerVH, int bottomVH) {
        this.topVH = topVH;
        this.centerVH = centerVH;
        this.bottomVH = bottomVH;
        // Taken from the same ScreenUtil call the parent uses, so both window tests line up.
        this.totalVisableH = ScreenUtil.getContentHeight();
    }

    public void setMoveParam(int scrollY) {
        this.parentScrollY = scrollY;
    }

    public CVInnerWebView(Context context) {
        super(context);
    }

    public CVInnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CVInnerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppLogger.logWithTag("WEBVIEW", "dispatch down");
                break;
            case MotionEvent.ACTION_UP:
                AppLogger.logWithTag("WEBVIEW", "dispatch up");
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false outside the window leaves the move unhandled here; with a
                // 400..1600 window, a parent scroll of 1700 gives false.
                if (parentScrollY < topVH || parentScrollY > topVH + centerVH - totalVisableH) {
                    AppLogger.logWithTag("WEBVIEW", "其他滚动，parent scroll = " + parentScrollY);
                    return false;
                } else {
                    AppLogger.logWithTag("WEBVIEW", "H5滚动, parent scroll = " + parentScrollY);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    PointF downP = new PointF();
    PointF curP = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                curP.x = ev.getX();
                curP.y = ev.getY();
                AppLogger.logWithTag("WEBVIEW", "down");
                break;
            case MotionEvent.ACTION_UP:
                AppLogger.logWithTag("WEBVIEW", "up");
                break;
            case MotionEvent.ACTION_MOVE:
                int pc = ev.getPointerCount() - 1;
                float y = ev.getY(pc);
                if (parentScrollY < topVH || parentScrollY > topVH + centerVH - totalVisableH) {
                    if (isScroll) {
                        isScroll = false;
                        // 通过父父控件控制是否允许拦截
                        getParent().getParent().requestDisallowInterceptTouchEvent(isScroll);
                    }
                    AppLogger.logWithTag("WEBVIEW", "其他滚动");
                } else {
                    if (!isScroll) {
                        isScroll = true;
                        // Passing true keeps the parent from intercepting while the page scrolls.
                        getParent().getParent().requestDisallowInterceptTouchEvent(isScroll);
                        AppLogger.logWithTag("WEBVIEW", "H5滚动");
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isBottom() {
        // Content height times scale gives on-screen pixels; less than 1 px left below the visible
        // area counts as the bottom.
        float v = getContentHeight() * getScale();//标准网页高度
        float h = getHeight();
        float webViewContent = v - (h + getScrollY());
        if (webViewContent < 1) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isTop() {
        if (getScrollY() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
