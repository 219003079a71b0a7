/*
 * Static wrappers over Android debug and error logging that skip null content.
 */
package garvirix.log;

import android.util.Log;

public class AppLogger {


    public static void log(String content) {
        logLongMessage(content);
    }

    private static void logLongMessage(String content) {
        String tag = "itgirl";
        if (null == content) {
            return;
        }
        // Splits long text into 100-character chunks, all logged under the fixed tag; for example,
        // 250 characters log as 100, 100, then the last 50. Text of exactly 100 characters is not
        // split.
        while (content.length() > 100) {
            String logContent = content.substring(0, 100);
            content = content.substring(100, content.length());
            Log.d(tag, logContent);
        }

        // Frame 0 is logLongMessage and frame 1 is log, so frame 2 is the code that called log.
        // Only the final chunk gets that file and line suffix.
        StackTraceElement ste = new Throwable().fillInStackTrace().getStackTrace()[2];
        content = content + "(" + ste.getFileName() + " : " + ste.getLineNumber() + ")";

        Log.d(tag, content);
    }

    public static void logWithTag(String tag, String content){
        if (null == content) {
            return;
        }

        Log.d(tag, content);
    }

    /**
     * Logs at error level. Null content logs nothing.
     */
    public static void e(String tag, String content) {
        if (null == content) {
            return;
        }

        Log.e(tag, content);
    }

}
