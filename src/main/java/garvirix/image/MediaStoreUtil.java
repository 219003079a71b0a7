/*
 * Writes a bitmap into the shared image collection in two steps. First it inserts a row that
 * describes the picture, then it opens that row's uri for writing and compresses the bitmap into
 * it as a JPEG at quality 100.
 */
package garvirix.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存图片到系统相册 (MediaStore)
 */
public class MediaStoreUtil {

    /**
     * Adds the bitmap to the media store as a JPEG in DCIM and returns its content uri as a
     * string. title is also the display name; fileName is not used, the media store names the
     * file. If the row cannot be created or written an IOException is thrown and no half-written
     * row is left behind. The caller sends the media-scan broadcast.
     */
    public static String insertImage(ContentResolver cr, Bitmap source, String title, String description, String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        long now = System.currentTimeMillis();
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, which is why only the
        // first is divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, now);
        // RELATIVE_PATH exists only from API 29; on older versions the media store picks the
        // folder.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        }

        Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert gives null when the provider refuses the row; nothing has been written yet, so
        // there is nothing to undo.
        if (url == null) {
            throw new IOException("failed to create media store entry for " + title);
        }
        try {
            OutputStream out = cr.openOutputStream(url);
            if (out == null) {
                throw new IOException("failed to open " + url);
            }
            try {
                source.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // Closed in finally so the stream is released even when compress throws.
                out.close();
            }
        } catch (IOException e) {
            // Only IOExceptions reach here; the row is removed and the same exception is rethrown.
            cr.delete(url, null, null);
            throw e;
        }
        return url.toString();
    }
}
