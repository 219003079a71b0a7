/*
 * Reads back a cached object: the whole file is read into memory, decoded as UTF-8 and parsed into
 * the given class with JsonUtil. getCachePath gives the directory to build such paths from.
 */
package garvirix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import garvirix.app.WMApplication;

/**
 * 文件缓存：对象以JSON形式保存在应用缓存目录中
 */
public class FileCache {

    /**
     * The app's cache directory, ending with a separator so a file name can be appended.
     */
    public static String getCachePath() {
        return WMApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed.
     */
    public static <T> T readObject(String path, Class<T> clazz) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file's length once the file is opened.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked for, so it is looped until the buffer is
            // full. A -1 stops the loop early if the file got shorter, and only the bytes actually
            // read are decoded.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return JsonUtil.fromJson(new String(buffer, 0, read, "UTF-8"), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
