package garvirix.pop;

import android.content.Context;

/**
 * 确认弹窗，由 MaterialDialogs 显示（取消 / 确定）。
 */
public class ConfirmDialog {

    public static void show(Context context, String title, String message, final OnConfirmListener listener) {
        MaterialDialogs.showDialog(context, title, message, new MaterialDialogs.ConfirmCallback() {
            @Override
            public void onConfirm(boolean isPositive) {
                if (listener != null) {
                    listener.onConfirm(isPositive);
                }
            }
        });
    }

    public static void show(Context context, String title, String message, final OnResultListener listener) {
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
        void onConfirm(boolean ok);
    }

    public interface OnResultListener {
        void onResult(boolean ok);
    }
}
