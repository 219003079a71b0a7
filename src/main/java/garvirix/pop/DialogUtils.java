package garvirix.pop;

import android.content.Context;

/**
 * 确认弹窗，由 MaterialDialogs 显示（取消 / 确定）。
 */
public class DialogUtils {

    public static void showConfirm(Context context, String title, String message, final OnConfirmListener listener) {
        MaterialDialogs.showDialog(context, title, message, new MaterialDialogs.ConfirmCallback() {
            @Override
            public void onConfirm(boolean isPositive) {
                if (listener != null) {
                    listener.onResult(isPositive);
                }
            }
        });
    }

    public interface OnConfirmListener {
        /**
         * true from the confirm button, false from the cancel button.
         */
        void onResult(boolean confirmed);
    }
}
