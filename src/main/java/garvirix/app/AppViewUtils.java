/*
 * Two static hooks take a context, and one also a label view; neither body does anything.
 */
package garvirix.app;

import android.content.Context;
import android.widget.TextView;

public class AppViewUtils {
    public static void prepareView(Context ctx, TextView labelView) {
    }

    public static void prepare(final Context ctx) {

    }
}
