/*
 * Wraps one private SharedPreferences file named "saveInfo" behind a singleton. init must run
 * before getInstance, which otherwise throws a RuntimeException. Every setter writes through one
 * shared Editor and commits at once. Getters return null, 0 or false when a key is absent.
 */
package garvirix.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储工具
 *
 */

public class PreferenceManager {

    /**
     * Static, and set only by the single constructor call made from init.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;

    private static final String PREFERENCE_NAME = "saveInfo";
    private static PreferenceManager mPreferencemManager;

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Once an instance exists, later calls are ignored, even with a different context.
     */
    public synchronized static void init(Context context) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(context);
        }
    }

    public synchronized static PreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }

    public void setString(String name, String value) {
        // commit writes synchronously on the calling thread before the method returns; the same
        // applies to each setter and to delete.
        editor.putString(name, value);
        editor.commit();
    }

    public String getString(String name) {
        return mSharedPreferences.getString(name, null);
    }

    public void setLong(String name, long value) {
        editor.putLong(name, value);
        editor.commit();
    }

    public long getLong(String name) {
        return mSharedPreferences.getLong(name, 0);
    }

    public void setBoolean(String name, boolean bool) {
        editor.putBoolean(name, bool);
        editor.commit();
    }

    public boolean getBoolean(String name) {
        return mSharedPreferences.getBoolean(name, false);
    }

    public void delete(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Removes only these three keys; the ad, version, guide, statistics and host-debug values are
     * kept.
     */
    public void clear() {
        delete(PreferenceKey.PF_KEY_USER);
        delete(PreferenceKey.PF_KEY_COLUMNS);
        delete(PreferenceKey.PF_KEY_LASTPOINT);
    }
}
