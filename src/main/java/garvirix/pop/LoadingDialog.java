/*
 * A Dialog that shows the dialog_loading layout, styled with common_dialog unless the caller
 * passes another theme id.
 */
package garvirix.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.wellatra.itgirlhoc.R;

public class LoadingDialog extends Dialog {
    public static String text = "";

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so it is inflated when the dialog is first shown, not
        // when it is constructed.
        setContentView(R.layout.dialog_loading);
    }
}
