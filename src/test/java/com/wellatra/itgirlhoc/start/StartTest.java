/*
 * Covers app start-up: the launcher path into MainActivity, the first-run guide in SplashActivity,
 * a retry dialog when the control request fails, a forced update, a saved debug host, and restarts
 * after long background time or time spanning 18:00. Each test launches through AppRunner and
 * inspects StandInServer's received requests and store. freshServer is used where the server must
 * be arranged before launch. dialogWith, hasText and findText locate shown dialogs and texts in
 * view trees by exact text.
 */
package com.wellatra.itgirlhoc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.discuss.DiscussFragment;
import com.wellatra.itgirlhoc.ui.fashion.FashionFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.my.MyFragment;
import com.wellatra.itgirlhoc.ui.splash.SplashActivity;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import garvirix.app.WMApplication;
import garvirix.app.state.AppFlag;
import garvirix.cache.PreferenceManager;
import garvirix.user.UserManager;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void end() {
        AppRunner.end();
    }

    /**
     * Ordered like the bottom bar: position i holds the class whose name is that tab's tag in
     * MainFragment's child fragment manager.
     */
    private static final Class<?>[] TABS = {FashionFragment.class, TagGroupFragment.class,
            BloggerFragment.class, DiscussFragment.class, MyFragment.class};

    @Test
    public void launcherOpensMainAndEachTabShowsItsFragment() {
        MainActivity main = AppRunner.start();

        // anonymous login with the device id, the user saved with the server's token
        StandInServer server = AppRunner.server();
        // Start-up must make exactly one app/control call, and the login's accountId must equal
        // the device's ANDROID_ID.
        assertEquals(1, server.received("app/control").size());
        String deviceId = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(deviceId, server.received("user/login").get(0).param("accountId"));
        JsonObject user = server.store.find("users", "accountId", deviceId);
        assertTrue(UserManager.getInstance().getUserModel().isAnonymous());
        // The token UserManager keeps must equal the one the server stored for that account, so
        // the login reply was saved.
        assertEquals(user.get("token").getAsString(), UserManager.getInstance().getToken());
        assertEquals(1, server.received("channel/columnList").size());
        // The column list is cached in preferences under PF_KEY_COLUMNS; the check looks for one
        // known column name in the saved text.
        assertTrue(PreferenceManager.getInstance().getString("PF_KEY_COLUMNS").contains("今日热点"));

        Fragment mainFragment = AppRunner.topFragment(main);
        assertTrue(mainFragment instanceof MainFragment);
        ViewGroup bottomBar = (ViewGroup) main.findViewById(R.id.bottomBar);
        assertEquals(5, bottomBar.getChildCount());
        String[] labels = {"时尚", "标签", "博主", "讨论", "我的"};
        // Tabs are visited 1 to 4, then 0. Every tab, including the one showing at start, is
        // therefore reached by a click rather than by the initial state.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            AppRunner.click(bottomBar.getChildAt(tab));
            AppRunner.idle(200);
            assertTrue(labels[tab], bottomBar.getChildAt(tab).isSelected());
            assertTrue(hasText(bottomBar.getChildAt(tab), labels[tab]));
            for (int other = 0; other < TABS.length; other++) {
                Fragment f = mainFragment.getChildFragmentManager().findFragmentByTag(TABS[other].getName());
                // After each click, exactly one tab fragment may be both unhidden and shown; the
                // message names the fragment that disagrees.
                assertEquals(TABS[other].getSimpleName(), other == tab, !f.isHidden() && f.getView().isShown());
            }
            assertEquals(tab, WMApplication.getInstance().curTabPosition);
        }
    }

    @Test
    public void firstRunShowsTheGuideThenLogsInAndOpensMain() {
        SplashActivity splash = AppRunner.launch(false);
        final ViewPager guide = (ViewPager) splash.findViewById(R.id.guideViewPager);
        // Fake drags need a laid-out pager, so the guide must be visible with a non-zero width
        // first.
        AppRunner.idleUntil(() -> guide.getVisibility() == View.VISIBLE && guide.getWidth() > 0, 10000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pagePotView).getVisibility());
        // The version name is saved while the guide shows, and no login has been sent yet.
        assertEquals(WMApplication.getInstance().getVersionName(),
                PreferenceManager.getInstance().getString("PF_KEY_APP_VERSION"));
        assertEquals(0, AppRunner.server().received("user/login").size());

        // Drags across count minus one pages, each as ten leftward steps of a tenth of the width.
        // For example, a 1080-pixel width moves 108 pixels per step. After the last page the guide
        // must be INVISIBLE.
        for (int page = 0; page < guide.getAdapter().getCount() - 1; page++) {
            int width = guide.getWidth();
            guide.beginFakeDrag();
            for (int i = 0; i < 10; i++) {
                guide.fakeDragBy(-width / 10f);
            }
            guide.endFakeDrag();
            AppRunner.idle(300);
        }
        assertEquals(View.INVISIBLE, guide.getVisibility());
        MainActivity main = AppRunner.openMain();
        // Exactly one login follows the guide, and main opens on MainFragment.
        assertEquals(1, AppRunner.server().received("user/login").size());
        assertTrue(AppRunner.topFragment(main) instanceof MainFragment);
    }

    @Test
    public void failedControlRequestShowsRetryDialog() {
        StandInServer server = AppRunner.freshServer();
        // With this port down, the control request fails and the retry dialog appears. The port
        // comes back before the retry tap so the second attempt succeeds.
        server.setPortUp(18090, false); // the app's (dev) host can't be reached
        SplashActivity splash = AppRunner.launchSplash(true);
        AppRunner.idleUntil(() -> dialogWith("初始化失败,是否重试?") != null, 20000);

        server.setPortUp(18090, true);
        AppRunner.click(findText(dialogWith("初始化失败,是否重试?").getWindow().getDecorView(), "重试"));
        AppRunner.openMain();
        // The count is one: the attempt made while the port was down is not among the received
        // requests.
        assertEquals(1, server.received("app/control").size());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateOpensTheDownloadUrlInsteadOfMain() {
        StandInServer server = AppRunner.freshServer();
        JsonObject release = new JsonObject();
        release.addProperty("version", "9.0.0");
        release.addProperty("versionDesc", "必须更新");
        release.addProperty("forceUpdate", true);
        release.addProperty("downloadUrl", "http://127.0.0.1:18090/download/itgirl-9.0.0.apk");
        // The release is stored before launch so the control reply carries it.
        server.store.list("appReleases").add(release);
        SplashActivity splash = AppRunner.launchSplash(true);
        AppRunner.idleUntil(() -> dialogWith("必须更新") != null, 10000);
        View dialog = dialogWith("必须更新").getWindow().getDecorView();
        // findText returns null when no shown TextView has that exact text, so null means the
        // dialog has no cancel button.
        assertNull("no cancel on a forced update", findText(dialog, "取消"));

        AppRunner.click(findText(dialog, "立即更新"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://127.0.0.1:18090/download/itgirl-9.0.0.apk", next.getDataString());
        assertTrue(splash.isFinishing());
        // The update path ends the splash before any login is sent.
        assertEquals(0, server.received("user/login").size());
    }

    @Test
    public void savedDebugHostPicksTheEnvironment() {
        AppRunner.freshServer();
        // the debug screen saves the chosen host; a new process starts on it (qa here)
        RuntimeEnvironment.getApplication().getSharedPreferences("saveInfo", 0).edit()
                .putString("PF_KEY_HOST_DEBUG", "http://127.0.0.1:18091/").commit();
        AppRunner.launchSplash(true);
        AppRunner.openMain();
        for (String path : new String[]{"app/control", "user/login", "channel/columnList"}) {
            assertEquals(path, 18091, AppRunner.server().received(path).get(0).port);
        }
    }

    /**
     * WMApplication reads the time with System.currentTimeMillis; with its package instrumented,
     * that is Robolectric's clock, which the test moves on.
     */
    @Test
    @Config(instrumentedPackages = "garvirix.app")
    public void comingBackAfterThreeHoursOrAcross18hRestartsTheApp() {
        // UTC is forced so the day arithmetic below lands on real clock hours; finally restores
        // the old default for other tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            AppRunner.start();
            WMApplication app = WMApplication.getInstance();
            final List<Boolean> flags = new ArrayList<>();
            // Records each AppFlag's enabled value in order. A short background spell gives false
            // on stop and true on resume, with no restart.
            WMApplication.bus.register(new Object() {
                @Subscribe
                public void on(AppFlag flag) {
                    flags.add(flag.enabled);
                }
            });
            ActivityController<MainActivity> main = AppRunner.mainController();
            long hour = 3600 * 1000L;
            // to 12:00, then 10 minutes in the background: no restart
            ShadowSystemClock.advanceBy(Duration.ofMillis(12 * hour - ShadowSystem.currentTimeMillis() % (24 * hour)));
            main.pause().stop();
            ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
            main.restart().resume();
            assertEquals(Arrays.asList(false, true), flags);
            assertNull(shadowOf(app).getNextStartedActivity());

            // more than 3 hours in the background
            main.pause().stop();
            // Three hours and one minute is just past the limit, so the resume must start
            // SplashActivity and post only the false flag.
            ShadowSystemClock.advanceBy(Duration.ofHours(3).plusMinutes(1));
            main.restart().resume();
            assertRestarted(app);
            assertEquals(Arrays.asList(false, true, false), flags);

            // 17:50 to 18:10 in the background
            ShadowSystemClock.advanceBy(Duration.ofMillis(17 * hour + 50 * 60000 - ShadowSystem.currentTimeMillis() % (24 * hour)));
            main.pause().stop();
            ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
            main.restart().resume();
            assertRestarted(app);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * A restart is the application starting SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set.
     */
    private static void assertRestarted(WMApplication app) {
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static Dialog dialogWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it counts only while showing and holding a shown
        // view with the text.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    private static boolean hasText(View root, String text) {
        return findText(root, text) != null;
    }

    private static View findText(View view, String text) {
        // Depth-first over the tree: returns the first shown TextView whose text equals the
        // argument exactly, or null if none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
