/*
 * Replaces the clipboard's current primary clip with a plain-text clip labelled "text", using the
 * system clipboard service of the given context.
 */
package garvirix.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具
 */
public class ClipboardUtils {

    /**
     * Puts plain text on the system clipboard; a null text is copied as "".
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }
}
