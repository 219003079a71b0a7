/*
 * Screen measurements read from the application's shared DisplayMetrics. Bar heights are fixed dp
 * values converted to pixels and truncated, and the content height subtracts them from the full
 * height.
 */
package garvirix.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import garvirix.app.WMApplication;

public class ScreenUtil {

    public static float dpToPx(float dp) {
        DisplayMetrics displayMetrics = WMApplication.getInstance().getMetrics();
        // Multiplies by the display density; for example, 44 dp at density 3.0 is 132 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    public static int getDensityDpi() {
        DisplayMetrics displayMetrics = WMApplication.getInstance().getMetrics();
        int densityDpi = displayMetrics.densityDpi;
        return densityDpi;
    }


    public static int getScreenWidth() {
        DisplayMetrics metrics = WMApplication.getInstance().getMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = WMApplication.getInstance().getMetrics();
        return metrics.heightPixels;
    }

    public static int getContentHeight() {
        DisplayMetrics metrics = WMApplication.getInstance().getMetrics();
        // Each bar is truncated to int on its own. At density 3.0 this removes 75 + 144 + 132 =
        // 351 px, so 2000 px leaves 1649.
        return metrics.heightPixels - getStatusBarHeight() - getTabBarHeight() - getTitleBarHeight();
    }

    private static int getStatusBarHeight() {
        return (int)ScreenUtil.dpToPx(25);
    }

    private static int getTabBarHeight() {
        return (int) ScreenUtil.dpToPx(48);
    }

    public static int getTitleBarHeight() {
        return (int) ScreenUtil.dpToPx(44);
    }

}
