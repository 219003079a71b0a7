/*
 * Reads a whole asset file as UTF-8 text and can turn it into an object through JsonUtil. Failures
 * are printed, not thrown.
 */
package garvirix.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

    public static String readAssetText(Context ctx, String fileName) {
        String result = null;
        try {
            InputStream is = ctx.getAssets().open(fileName);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();


            // Stays null if opening or reading throws.
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static <T> T readAssetJson(Context ctx, String fileName, Class<T> clazz) {
        // A failed read passes null on to JsonUtil.fromJson.
        String ret = readAssetText(ctx, fileName);
        return JsonUtil.fromJson(ret, clazz);
    }

}
