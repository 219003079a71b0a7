/*
 * A RelativeLayout that shifts its content below the status bar. The constructor pads at once from
 * a height cached on the application. Otherwise the first layout pass checks the window's system
 * UI flags, pads and grows the bar, and caches the height for later instances.
 */
package garvirix.widget.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import garvirix.app.WMApplication;

/**
 * 状态栏透明时为顶部增加状态栏高度的内边距
 */
public class CompatNaviBar extends RelativeLayout {
    /**
     * Becomes true once padding is settled, so later layout passes skip the check.
     */
    private boolean mLayoutReady = false;

    public CompatNaviBar(Context context) {
        this(context, null);
    }

    public CompatNaviBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatNaviBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int statusPadding = WMApplication.getInstance().getStatusBarHeight();
        if (statusPadding > 0) {
            mLayoutReady = true;
            setPadding(0, statusPadding, 0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mLayoutReady) {
            if (Build.VERSION.SDK_INT >= 19) {

                int flags = getWindowSystemUiVisibility();
                // 1280 is LAYOUT_STABLE (256) plus LAYOUT_FULLSCREEN (1024), so only both flags
                // together count.
                boolean isFullScreen = (flags & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) == 1280;
                if (isFullScreen) {
                    int statusPadding = getStatusBarHeight();
                    // Growing by the padding keeps the content area unchanged, e.g. 56 px plus 24
                    // px gives 80 px.
                    getLayoutParams().height = getHeight() + statusPadding;
                    setPadding(0, statusPadding, 0, 0);
                    WMApplication.getInstance().setStatusBarHeight(statusPadding);
                }
            }
            // Set even on older SDKs or without the flags, so the check never repeats.
            mLayoutReady = true;
        }
    }

    private int getStatusBarHeight() {
        Resources resSystem = Resources.getSystem();
        int resId = resSystem.getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the dimension is absent, so the height falls back to 0.
        if (resId > 0) {
            return resSystem.getDimensionPixelSize(resId);
        }
        return 0;
    }
}
