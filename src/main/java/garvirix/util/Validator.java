/*
 * Input checks and text measurement helpers. The phone and non-empty checks can show a toast
 * explaining why they fail.
 */
package garvirix.util;

import android.graphics.Paint;
import android.widget.TextView;

import garvirix.pop.ToastUtils;

public class Validator {

    public static boolean isEmpty(String input) {
        if (input == null) {
            return true;
        }

        // Whitespace-only input counts as not empty.
        boolean result = input.isEmpty();
        return result;
    }


    public static float measureTextWidth(TextView view, String txt) {
        // Uses the view's own Paint, so its typeface and text size apply. The result is one
        // unwrapped line's width in pixels.
        Paint paint = view.getPaint();
        float ret = paint.measureText(txt);
        return ret;
    }

    public static boolean isValidPhone(String phone, boolean toast) {
        if (phone == null || (phone.length() == 0)) {
            if (toast)
                ToastUtils.showToast("手机号码不能为空!");
            return false;
        }

        // Checks run in order: empty, leading '1', then length. Only the first failure toasts, so
        // "2345" reports the prefix, not the length.
        if (!phone.startsWith("1")) {
            if (toast)
                ToastUtils.showToast("手机号码不是1开头");
            return false;
        }

        if (phone.length() != 11) {
            if (toast)
                ToastUtils.showToast("手机号码不是11位");
            return false;
        }

        return true;

    }

    public static boolean checkNotEmpty(String input, boolean toast) {
        // Matches isEmpty's test but can also toast.
        if (input == null || (input.length() == 0)) {
            if (toast)
                ToastUtils.showToast("验证不能为空!");
            return false;
        }
        return true;
    }




}
