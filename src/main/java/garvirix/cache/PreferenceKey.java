/*
 * String keys for values kept through PreferenceManager. PreferenceManager.clear removes only the
 * user, columns and last-point keys, so the remaining keys survive it.
 */
package garvirix.cache;

/**
 * 用于保存在本地的Key
 */

public class PreferenceKey {
    public static final String PF_KEY_USER = "PF_KEY_USER";
    public static final String PF_KEY_PARAMS = "PF_KEY_PARAMS";
    public static final String PF_KEY_AD_CLOSE = "PF_KEY_AD_CLOSE";
    public static final String PF_KEY_APP_VERSION = "PF_KEY_APP_VERSION";
    public static final String PF_KEY_COLUMNS = "PF_KEY_COLUMNS";
    public static final String PF_KEY_LASTPOINT = "PF_KEY_LASTPOINT";
    public static final String PF_KEY_GUIDE_POP = "PF_KEY_GUIDE_POP";
    public static final String PF_KEY_STATISTICS_AD = "PF_KEY_STATISTICS_AD";
    public static final String PF_KEY_HOST_DEBUG = "PF_KEY_HOST_DEBUG";//网络环境

}
