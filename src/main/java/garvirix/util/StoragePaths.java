/*
 * Builds paths under external storage. The two directory strings are fixed when the class loads
 * and end in a slash.
 */
package garvirix.util;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static String imagesDir = Environment.getExternalStorageDirectory()
            + "/myimages/";
    public static String formatsDir = Environment.getExternalStorageDirectory()
            + "/formats/";


    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()  +  File.separator;
    }

}
