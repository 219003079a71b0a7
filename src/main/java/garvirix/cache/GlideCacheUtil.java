/*
 * Reports and clears the image disk cache that Glide keeps under the app's cache directory. The
 * size is found by walking the cache folder and adding up file lengths, then scaled to KB, MB or
 * GB. Clearing goes through Glide itself on a throwaway thread and reports back through a
 * listener.
 */
package garvirix.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

import garvirix.app.WMApplication;

/**
 * 图片缓存：Glide 磁盘缓存的大小与清除
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Clears Glide's disk cache on a new thread (Glide requires a background thread for it). The
     * listener is called on that thread, with false if clearing threw.
     */
    public void clearImageDiskCache(final Context context, final ClearCacheListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays true unless clearDiskCache throws; the listener may be null.
                boolean success = true;
                try {
                    Glide.get(context).clearDiskCache();
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                if (listener != null) {
                    listener.onClearFinish(success);
                }
            }
        }).start();
    }

    /**
     * Size of Glide's disk cache folder, formatted such as "0.00KB" or "12.35MB".
     */
    public String getCacheSize() {
        // Measures the folder that Glide's default internal disk cache factory uses; a missing
        // folder counts as 0 bytes.
        File cacheDir = new File(WMApplication.getInstance().getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        return formatSize(getFolderSize(cacheDir));
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, a missing path or an unreadable folder. A plain
        // file counts its own length; the other cases count 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                size += child.length();
            }
        }
        return size;
    }

    /**
     * Two decimals, in the largest unit that keeps the value at least 1 (KB at the least).
     */
    private String formatSize(double size) {
        // Example: 1,536 bytes is 1.5 KB and prints as 1.50KB. 5,000,000 bytes is 4882.8 KB, which
        // is not below 1024, so it is divided again to 4.768 MB and prints as 4.77MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            // HALF_UP rounding is applied to the exact binary value of the double.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double gigaByte = megaByte / 1024;
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    public interface ClearCacheListener {
        void onClearFinish(boolean success);
    }
}
