/*
 * Shows or hides the soft keyboard through InputMethodManager; a null activity, view or service
 * makes the call do nothing.
 */
package garvirix.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * Shows the soft keyboard for view (which gets the focus), or hides it from view's window.
     */
    public static void setSoftInputVisible(Activity activity, View view, boolean visible) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            // Focus comes first, because the input method shows the keyboard only for the focused
            // view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding uses the window token, so any view in the same window has the same effect.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
