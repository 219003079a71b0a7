/*
 * Runs three one-time steps in a fixed order, each touching a singleton so that it gets built: the
 * network environment, the local database and the current user. The instance is created eagerly,
 * and init is synchronized and guarded by a flag, so repeated or concurrent calls run the steps at
 * most once.
 */
package garvirix.app;

import android.app.Application;

import garvirix.cache.DBManager;
import garvirix.user.UserManager;

/**
 * Sets up, once per process, the app-wide state that later code reads without preparing it
 * itself. It runs from WMApplication.onCreate right after PreferenceManager.init, which all three
 * steps need.
 */
public class AppInitializer {
    private static AppInitializer instance = new AppInitializer();

    private boolean initialized;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Later calls are ignored.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        // The flag is set before the steps run, so a step that throws is not retried by a later
        // call.
        initialized = true;
        // 网络环境: the host is chosen here, from the saved debug host or IS_DEBUG, before the
        // network and statistics clients read it.
        EnvironmentManager.getInstance();
        // 本地数据库 ig_db
        DBManager.Instance();
        // 当前用户: loaded from PF_KEY_USER, so the token is in memory for the first request.
        UserManager.getInstance().getUserModel();
    }
}
