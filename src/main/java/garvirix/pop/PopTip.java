/*
 * Both overloads pass the text or the string resource straight to ToastUtils.showToast, so a tip
 * looks the same as any other toast.
 */
package garvirix.pop;

/**
 * 提示条，显示为 ToastUtils 的提示。type tells the kind of tip (0 success, 2 error or hint);
 * there is no icon for either, so every type shows the bare message.
 */
public class PopTip {

    public static void show(String message, int type) {
        ToastUtils.showToast(message);
    }

    public static void show(int resId, int type) {
        ToastUtils.showToast(resId);
    }
}
