package garvirix.pop;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import garvirix.pop.model.CommonDialogInfo;

/**
 * 通用弹窗，由 PopupHelper.showCommonDialog 显示。
 */
public class CommonDialog {

    /**
     * The listener gets 1 or 2 for the two-button row and 3 for the single button.
     */
    public static PopupWindow show(Context context, View v, CommonDialogInfo info, final OnButtonClickListener listener) {
        return PopupHelper.showCommonDialog(context, v, info, new PopupHelper.DialogButtonListener() {
            @Override
            public void onSelect(int position) {
                if (listener != null) {
                    listener.onButtonClick(position);
                }
            }
        });
    }

    public interface OnButtonClickListener {
        void onButtonClick(int choice);
    }
}
