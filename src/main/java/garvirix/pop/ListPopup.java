package garvirix.pop;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 从底部向上弹出的列表，由 PopupHelper.showListSelectDownToUp 显示。
 */
public class ListPopup {

    /**
     * items must be Strings. The listener gets the tapped row's position; cancel calls nothing.
     */
    public static PopupWindow show(Context context, View v, List<String> items, final OnItemClickListener listener) {
        return PopupHelper.showListSelectDownToUp(context, v, items, new PopupHelper.DownToUpListener() {
            @Override
            public void onSelect(int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
