/*
 * Counts started activities across the whole app and turns the transitions 0→1 and 1→0 into
 * onForeground and onBackground calls on one listener. init registers the single instance with the
 * Application and must run before getInstance is used, and setListener replaces any earlier
 * listener. A flag carried from a stop to the next start hides the stop/start pair of an activity
 * that is being recreated.
 */
package garvirix.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app as a whole comes to the foreground or goes to the background, by counting
 * the started activities: the first start is foreground, the last stop background. A stop for a
 * configuration change (rotation) does not count as going to the background.
 */
public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private static AppLifecycleMonitor instance;

    private int startedCount;
    /**
     * Set by each stop and cleared by the next start. Example, rotating the only activity: the
     * stop leaves count 0 with the flag true, so there is no onBackground; the new activity's
     * start makes count 1 with the flag still true, so there is no onForeground; then the flag is
     * cleared.
     */
    private boolean changingConfigurations;
    /**
     * Activity callbacks arrive on the main thread, so the listener is called there. While it is
     * null, transitions are still counted but not reported.
     */
    private LifecycleListener listener;

    private AppLifecycleMonitor() {
    }

    /**
     * Registers the monitor with the application. Later calls are ignored.
     */
    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new AppLifecycleMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * Null until init has run.
     */
    public static AppLifecycleMonitor getInstance() {
        return instance;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && !changingConfigurations) {
            if (listener != null) {
                listener.onForeground();
            }
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Kept from going below zero, for example when a stop arrives for an activity whose start
        // was never counted.
        if (startedCount > 0) {
            startedCount--;
        }
        changingConfigurations = activity.isChangingConfigurations();
        if (startedCount == 0 && !changingConfigurations) {
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface LifecycleListener {
        void onForeground();

        void onBackground();
    }
}
