/*
 * Shows confirm dialogs built with MaterialDialog and reports which button closed them through
 * ConfirmCallback. The shorter overloads fill in default labels and the single-button flag, then
 * all of them reach the seven-argument showDialog.
 */
package garvirix.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;
import garvirix.util.Validator;

public class MaterialDialogs {

    public static void showDialog(Context context, String title, String messageContent, ConfirmCallback callback) {
        showDialog(context, title, messageContent, callback, false);
    }

    /**
     * Passes fixed default labels, and requests a cancel button only when isSingleBtn is false.
     */
    public static void showDialog(Context context, String title, String messageContent, ConfirmCallback callback, boolean isSingleBtn) {
        showDialog(context, title, messageContent, isSingleBtn ? null : "取消", "确定", callback, isSingleBtn);
    }

    public static void showDialog(Context context, String title, final String messageContent,final String cancelStr,String confirmStr, final ConfirmCallback callback, boolean isSignleBtn) {
        final MaterialDialog dialog = new MaterialDialog(context);
        // Only single-button dialogs close on an outside tap, and that path calls no callback.
        dialog.setCanceledOnTouchOutside(isSignleBtn);
        if (!Validator.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // An empty or null confirm label falls back to the default; an empty or null cancel label,
        // as the single-button overload passes, leaves out the negative button.
        confirmStr = TextUtils.isEmpty(confirmStr) ? "确定" : confirmStr;
        dialog.setMessage(messageContent).setPositiveButton(confirmStr, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button dismisses before calling back, with true for confirm and false for
                // cancel; a null callback only closes the dialog.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm(true);
                }
            }
        });
        if (!TextUtils.isEmpty(cancelStr)) {
            dialog.setNegativeButton(cancelStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onConfirm(false);
                    }
                }
            });
        }
        try {
            // An exception from show is printed and swallowed, so the caller carries on and no
            // callback ever fires for that dialog.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ConfirmCallback {
        void onConfirm(boolean isPositive);
    }


}
