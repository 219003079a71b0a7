/*
 * A ScrollView whose single LinearLayout child holds a top view, a CVInnerWebView and a bottom
 * view, and which decides on each move whether it scrolls itself or lets the web view scroll.
 * After every layout it records the children's measured heights and the content height, and hands
 * them to the web view. Inside a scroll window that spans the web view, moves go to the web view
 * along with the current scroll; outside it, the parent intercepts and scrolls. CVInnerWebView
 * repeats the same window test, so both must receive the same values.
 */
package garvirix.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import garvirix.log.AppLogger;
import garvirix.util.ScreenUtil;

/**
 * 文章页面中webview与上下view之间的滚动切换逻辑
 */
public class CVArticleParentView extends ScrollView {

    private final String TAG = "parent";
    private View topView;
    private View bottomView;
    private CVInnerWebView innerWebView;

    private float downX;
    private float downY;
    private float currX;
    private float currY;
    private float moveY;

    private boolean isOnTop;
    private boolean isOnBottom;

    /**
     * Measured heights of the top, web and bottom views, plus the visible content height; all are
     * refreshed by initSubViews.
     */
    private int topVH;
    private int centerVH;
    private int bottomVH;
    private int totalVisableH;
    private float childHeight = 0;
    private float scrollViewHeight;

    public CVArticleParentView(Context context) {
        super(context);
        initSubViews();
    }

    public CVArticleParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSubViews();
    }

    public CVArticleParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubViews();
    }

    /**
     * Also runs from the constructors, before inflated children are added, when getChildAt(0) is
     * null and nothing happens. The later calls from onLayout see valid measured heights.
     */
    private void initSubViews() {
        LinearLayout vLinearLayout = (LinearLayout) getChildAt(0);
        if (vLinearLayout != null) {
            // The LinearLayout's children must be in this order: top view, CVInnerWebView, bottom
            // view.
            if (vLinearLayout.getChildCount() >= 3) {
                topView = vLinearLayout.getChildAt(0);
                innerWebView = (CVInnerWebView) vLinearLayout.getChildAt(1);
                bottomView = vLinearLayout.getChildAt(2);
            }
            totalVisableH = ScreenUtil.getContentHeight();
            topVH = topView.getMeasuredHeight();
            centerVH = innerWebView.getMeasuredHeight();
            bottomVH = bottomView.getMeasuredHeight();

            // 给innerWebview传递它的兄弟view的高度属性
            innerWebView.setBrotherHeightParam(topVH, centerVH, bottomVH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Heights are re-read after every layout so the window follows content changes such as the
        // page growing.
        initSubViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {// 1.父布局拦截方法
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppLogger.logWithTag(TAG, "打断+DOWN");
                break;
            case MotionEvent.ACTION_UP:
                AppLogger.logWithTag(TAG, "打断+UP");
                break;
            case MotionEvent.ACTION_MOVE:
                // 父控件的滚动位置不在子控件(webview)所占的区间内时，则拦截子控件事件
                int pSc = getScrollY();

                // The web window runs from topVH to topVH + centerVH - totalVisableH. With 400,
                // 3000 and 1800 that is 400..1600: at 300 or 1700 the move is intercepted, at 1000
                // it is not.
                if (pSc < topVH || pSc > topVH + centerVH - totalVisableH) {
                    AppLogger.logWithTag(TAG, "打断+other parent scroll = " + pSc);
                    return true;
                } else {
                    AppLogger.logWithTag(TAG, "打断+html5 parent scroll = " + pSc);
                }
                break;

        }
        // Down and up events, and moves inside the window, follow ScrollView's normal
        // interception.
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Captured on down so the bottom test during moves uses fixed sizes.
                childHeight = getChildAt(0).getMeasuredHeight();
                scrollViewHeight = getHeight();
                AppLogger.logWithTag(TAG, "DOWN");
                break;
            case MotionEvent.ACTION_UP:
                AppLogger.logWithTag(TAG, "UP");
                break;
            case MotionEvent.ACTION_MOVE:
                currX = ev.getX();
                currY = ev.getY();
                moveY = Math.abs(currY - downY);

                isOnTop = getScrollY() == 0;
                // Exact float equality, so this is true only when the scroll ends precisely at the
                // child's end.
                isOnBottom = getScrollY() + scrollViewHeight == childHeight;

                int scrollY = getScrollY();

                // 把parent的滚动位置传给innerWebView
                if (innerWebView != null) {
                    // Sent before the window test so the web view's own test in dispatchTouchEvent
                    // uses this same position.
                    innerWebView.setMoveParam(scrollY);
                    if (scrollY < topVH || scrollY > topVH + centerVH - totalVisableH) {
                        // 其他的：由parent自己滚动
                        AppLogger.logWithTag(TAG, "other");
                        // Leaving the switch reaches super.onTouchEvent, so the ScrollView scrolls
                        // itself.
                        break;
                    } else {
                        // H5滚动：事件交给innerWebView处理
                        AppLogger.logWithTag(TAG, "html5");
                        // Inside the window the move goes to the web view, and false is returned
                        // without ScrollView handling it.
                        innerWebView.dispatchTouchEvent(ev);
                    }
                    return result;
                }
                // Reached only when no web view was found; ScrollView handles the move.
                break;
        }
        result = super.onTouchEvent(ev);
        return result;
    }

}
