/*
 * Drives the app under Robolectric the way a device would: it starts a fresh server, clears the
 * app's static singletons, launches SplashActivity from the launcher intent, hands the splash's
 * MainActivity intent to a new controller, and tears the activities down between launches. The two
 * controller fields are the shared state. launchSplash sets the splash one and clears the main
 * one, openMain needs the splash one and sets the main one, and end closes both. Every wait is
 * built on idleUntil and step, which advance the main looper's clock in 20 ms slices while
 * sleeping the same real time, so answers from background threads can arrive. The view helpers
 * walk a view tree depth first by visibility and text.
 */
package com.wellatra.itgirlhoc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.wellatra.itgirlhoc.ui.fashion.FashionFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import garvirix.app.AppInitializer;
import garvirix.app.EnvironmentManager;
import garvirix.app.WMApplication;
import garvirix.app.lifecycle.AppLifecycleMonitor;
import garvirix.cache.DBManager;
import garvirix.cache.PreferenceKey;
import garvirix.cache.PreferenceManager;
import garvirix.statistics.StatisticsReporter;
import garvirix.user.UserManager;
import standin.server.StandInServer;

/**
 * The tests' shared harness: starts the app as the launcher would, against the stand-in server.
 *
 * <pre>
 *   MainActivity main = AppRunner.start();            // splash -> MainActivity, first tab shown
 *   AppRunner.click(view);                            // tap, then let the app run
 *   AppRunner.idleUntil(() -> ..., 5000);             // run the main looper until a condition holds
 *   Fragment top = AppRunner.topFragment(main);       // the fragment on top of MainActivity
 *   AppRunner.waitTop(main, ArticleFragment.class);   // run until such a fragment is on top
 *   AppRunner.texts(view); AppRunner.findText(view, "确定"); AppRunner.latestToast();
 *   AppRunner.server().received("user/login");        // what the server got
 * </pre>
 *
 * For a first run with the guide: {@code launch(false)}, pass the guide, then {@code openMain()}.
 * To start against a changed server: {@code freshServer()}, change it, {@code launchSplash(true)},
 * {@code openMain()}.
 */
public final class AppRunner {

    /** Main-looper time that passes per step of idleUntil; the same real time is slept. */
    private static final long STEP_MS = 20;
    /**
     * Key of the JVM-wide system property that holds a Runnable stopping the server started last;
     * freshServer reads it and then replaces it.
     */
    private static final String STOP_SERVER = "standin.server.stop";

    /**
     * Set by launchSplash. openMain stops and destroys it once MainActivity is built, and end
     * closes it if it is still alive.
     */
    private static ActivityController<SplashActivity> splashController;
    /**
     * Null until openMain builds it from the splash's intent; launchSplash and end set it back to
     * null.
     */
    private static ActivityController<MainActivity> mainController;

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AppRunner() {
    }

    /** The app from the launcher up to MainActivity showing its first tab, guide already seen. */
    public static MainActivity start() {
        // openMain relies on the splashController that launch leaves behind, so the two must run
        // in this order.
        launch(true);
        return openMain();
    }

    /**
     * A fresh stand-in server and app state, the splash's permissions granted, then SplashActivity
     * started from the launcher intent. With guideSeen false this is a first run: the splash shows
     * the guide.
     */
    public static SplashActivity launch(boolean guideSeen) {
        // The server is new before any app state is rebuilt or any request goes out.
        freshServer();
        return launchSplash(guideSeen);
    }

    /** As launch, but on the server as it is (e.g. changed by the test after freshServer()). */
    public static SplashActivity launchSplash(boolean guideSeen) {
        // Activities still alive from an earlier launch are closed before the singletons are
        // rebuilt, so their callbacks don't run against the new state.
        end();
        WMApplication app = resetApp();
        // the user taps "allow" on both permissions the splash asks for
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // a device has an ANDROID_ID; the app sends it as its account id for the anonymous login
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            // Only written when absent, so an id already present in the settings is kept.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric0001");
        }
        // Writing the app's version name under PF_KEY_APP_VERSION is what marks the guide as seen;
        // leaving it unwritten gives the first run.
        if (guideSeen) {
            PreferenceManager.getInstance().setString(PreferenceKey.PF_KEY_APP_VERSION, app.getVersionName());
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives create, start, postCreate, resume and visible, so the splash is on screen
        // when this returns.
        splashController = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Any earlier MainActivity was closed by end above; clearing the field keeps
        // mainController() from returning it.
        mainController = null;
        return splashController.get();
    }

    /**
     * Runs the splash until it starts MainActivity, starts MainActivity from that intent (the
     * splash finishes itself and is stopped and destroyed, as the system would), and runs until
     * MainFragment shows its first tab.
     */
    public static MainActivity openMain() {
        final WMApplication app = WMApplication.getInstance();
        // Waits up to 15 s of real time for the splash to ask for MainActivity. peek leaves the
        // intent queued for the get below.
        idleUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }, 15000);
        // Taking the intent off the queue means a later peek sees only activities started after
        // this one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The splash is paused before the new activity is set up, then stopped and destroyed after
        // it, which is the order the system uses when one activity replaces another.
        splashController.pause();
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        splashController.stop().destroy();
        final MainActivity main = mainController.get();
        // MainFragment is looked up by its class name as tag. The first tab counts as shown only
        // once FashionFragment is added, not hidden and has a view.
        idleUntil(() -> {
            Fragment mainFragment = main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
            if (mainFragment == null || mainFragment.getView() == null) {
                return false;
            }
            Fragment first = mainFragment.getChildFragmentManager().findFragmentByTag(FashionFragment.class.getName());
            return first != null && first.isAdded() && !first.isHidden() && first.getView() != null;
        }, 10000);
        return main;
    }

    /**
     * Ends the activities that the harness started and that are still alive (pause, stop and
     * destroy, as the system would when the process goes), so that nothing the app stops there
     * keeps running into the next launch or test. Each test class calls it after each test.
     */
    public static void end() {
        // Each controller is skipped when it is null or already destroyed. After openMain the
        // splash is already destroyed, so only MainActivity is closed here.
        for (ActivityController<?> controller : new ActivityController<?>[] {splashController, mainController}) {
            if (controller != null && !controller.get().isDestroyed()) {
                controller.close();
            }
        }
        // Cleared so that a later openMain or mainController() never reaches a closed activity.
        splashController = null;
        mainController = null;
        // what the app had posted for later (e.g. a refresh header stopping its timer) runs, as
        // the main thread would go on running it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The controller of the MainActivity that openMain started (e.g. to send it a new intent). */
    public static ActivityController<MainActivity> mainController() {
        // Null before openMain has run, and again after end or launchSplash.
        return mainController;
    }

    public static StandInServer server() {
        // Returns the server that freshServer last started in this sandbox's copy of
        // StandInServer.
        return StandInServer.get();
    }

    /**
     * Runs the main looper (its clock advancing as real time passes, so the app's own delays and
     * OkHttp answers, which arrive from other threads, come in) until the condition holds.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is in wall-clock time, not looper time, because the work being waited on
        // may run on other threads.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Everything already due runs before each check, so a condition that already holds
            // returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked once more after the last step before the deadline, so a
            // result arriving in that final step still counts. A timeout of 5000 allows at most
            // about 250 steps of 20 ms.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            // Sleeps 20 ms and advances the looper clock 20 ms, which keeps the app's delayed
            // posts in step with real time.
            step();
        }
    }

    /** Lets the app run for that long (main looper and real time). */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The do-while runs at least one step, so even idle(0) advances the clock 20 ms. idle(100)
        // takes about five steps.
        do {
            step();
        } while (System.currentTimeMillis() < end);
        // A final idle runs whatever the last step made due, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the user sees on top of the activity's own stack (not its children). */
    public static Fragment topFragment(FragmentActivity activity) {
        // Walked from its end, so the last listed fragment that is added, not hidden and has a
        // view wins. A null list and null entries are both allowed for.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                    return f;
                }
            }
        }
        // Null when no fragment qualifies, for example while a transaction is still pending.
        return null;
    }

    /** Runs until a fragment of that type is on top of the activity (see topFragment) and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T waitTop(final FragmentActivity activity, final Class<T> type) {
        // Fails with an AssertionError after 5 s of real time. topFragment is read again for the
        // return because the lambda's result is not kept.
        idleUntil(() -> type.isInstance(topFragment(activity)), 5000);
        return (T) topFragment(activity);
    }

    /** The texts of the TextViews under the view that are VISIBLE, as is each view down to them. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * A view that isn't VISIBLE cuts off its whole subtree, so the children of a GONE or INVISIBLE
     * group are skipped even when they are VISIBLE themselves. Unlike shownTexts, only the flags
     * from the given view downward are checked, not those of its ancestors.
     */
    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditTexts and Buttons are TextViews too, so their texts are collected as well.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of the TextViews under the view that the user sees (View.isShown). */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        // isShown also walks up past the given view, so hidden ancestors above it count. The
        // recursion itself still descends into hidden groups.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The VISIBLE view (as in texts) whose text is exactly that, or an AssertionError. */
    public static View findText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            // The message lists the VISIBLE texts under root, which shows what was there instead.
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        return found;
    }

    /**
     * Searches depth first in child order and returns the first exact match; hidden subtrees are
     * skipped, as in collect.
     */
    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast (the app's toasts are a TextView of their own), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no view, or with a view that isn't a TextView, also gives null.
        if (toast == null || !(toast.getView() instanceof TextView)) {
            return null;
        }
        return ((TextView) toast.getView()).getText().toString();
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    public static void click(View view) {
        // performClick returns false when no OnClickListener ran. That turns a tap on a dead view
        // into a test failure instead of a silent no-op.
        if (!view.performClick()) {
            throw new AssertionError("view has no click listener: " + view);
        }
        // Only what is already due runs here; anything delayed or waiting on the network needs
        // idleUntil afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stops the last test's server and starts one from the seed. Test classes with another
     * Robolectric configuration run in another sandbox, whose own copy of StandInServer may still
     * hold the ports; so the running server's stop is kept in the JVM-wide system properties.
     */
    public static StandInServer freshServer() {
        // System properties are shared by every sandbox in the JVM, so a server started through
        // another sandbox's StandInServer class is stopped through its own Runnable.
        Object stopLast = System.getProperties().get(STOP_SERVER);
        if (stopLast instanceof Runnable) {
            ((Runnable) stopLast).run();
        }
        StandInServer.stop();
        StandInServer.start();
        // Stored as a Runnable bound to this sandbox's StandInServer class, so the next
        // freshServer, in whatever sandbox it runs, can stop this server.
        System.getProperties().put(STOP_SERVER, (Runnable) StandInServer::stop);
        return StandInServer.get();
    }

    private static void step() {
        try {
            // An interrupt becomes an AssertionError, so the test fails instead of the wait being
            // cut short without notice.
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Advancing the clock by the time just slept runs whatever the app posted with a delay
        // that has now come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    /**
     * A fresh app state. Robolectric builds a new WMApplication for each test and runs its
     * onCreate, but the app's static singletons live on in the sandbox from test to test, and some
     * hold per-run state, so that onCreate ran against the previous test's state:
     * WMApplication.bus (subscribers of the last test's screens), PreferenceManager (the last
     * test's preferences: user, guide version, channels), AppInitializer (done once),
     * EnvironmentManager (host chosen from the last preferences), DBManager (the last test's
     * database), UserManager (the cached user), StatisticsReporter (the pending sends, loaded from
     * the last test's cache) and AppLifecycleMonitor (registered with the last application). They
     * are cleared here and WMApplication.onCreate runs again, as in a new process.
     */
    private static WMApplication resetApp() {
        // The Application that Robolectric built for this test. Its onCreate has already run once,
        // against the old singletons.
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        try {
            // A new Bus drops every subscriber that the previous test's screens registered.
            WMApplication.bus = new Bus();
            // Fields are reached by reflection under their declared names. A renamed field throws
            // NoSuchFieldException, and the test stops with IllegalStateException.
            setStatic(PreferenceManager.class, "mPreferencemManager", null);
            set(AppInitializer.getInstance(), "initialized", false);
            setStatic(DBManager.class, "mInstance", null);
            set(UserManager.getInstance(), "userModel", null);
            setStatic(StatisticsReporter.class, "pendings", null);
            // The old monitor is unregistered before its instance is cleared. Otherwise it would
            // go on receiving this application's activity callbacks.
            if (AppLifecycleMonitor.getInstance() != null) {
                app.unregisterActivityLifecycleCallbacks(AppLifecycleMonitor.getInstance());
            }
            setStatic(AppLifecycleMonitor.class, "instance", null);
            // Must come after all the resets above, because it rebuilds the app's state on top of
            // them.
            app.onCreate();
            // built from the (now fresh) preferences, as on first use in a new process
            Constructor<EnvironmentManager> c = EnvironmentManager.class.getDeclaredConstructor();
            // The constructor is private, hence setAccessible. Building it only after onCreate
            // means it sees the state onCreate has just set up.
            c.setAccessible(true);
            setStatic(EnvironmentManager.class, "instance", c.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return app;
    }

    /**
     * For static fields only: the target passed to Field.set is null.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        // Looks the field up on the object's runtime class, so a field declared in a superclass is
        // not found.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
