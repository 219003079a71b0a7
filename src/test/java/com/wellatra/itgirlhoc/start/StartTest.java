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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import garvirix.app.WMApplication;
import garvirix.cache.PreferenceManager;
import garvirix.user.UserManager;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final Class<?>[] TABS = {FashionFragment.class, TagGroupFragment.class,
            BloggerFragment.class, DiscussFragment.class, MyFragment.class};

    @Test
    public void launcherOpensMainAndEachTabShowsItsFragment() {
        MainActivity main = AppRunner.start();

        // anonymous login with the device id, the user saved with the server's token
        StandInServer server = AppRunner.server();
        assertEquals(1, server.received("app/control").size());
        String deviceId = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(deviceId, server.received("user/login").get(0).param("accountId"));
        JsonObject user = server.store.find("users", "accountId", deviceId);
        assertTrue(UserManager.getInstance().getUserModel().isAnonymous());
        assertEquals(user.get("token").getAsString(), UserManager.getInstance().getToken2());
        assertEquals(1, server.received("channel/columnList").size());
        assertTrue(PreferenceManager.getInstance().getString("PF_KEY_COLUMNS").contains("今日热点"));

        Fragment mainFragment = AppRunner.topFragment(main);
        assertTrue(mainFragment instanceof MainFragment);
        ViewGroup bottomBar = (ViewGroup) main.findViewById(R.id.bottomBar);
        assertEquals(5, bottomBar.getChildCount());
        String[] labels = {"时尚", "标签", "博主", "讨论", "我的"};
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            AppRunner.click(bottomBar.getChildAt(tab));
            AppRunner.idle(200);
            assertTrue(labels[tab], bottomBar.getChildAt(tab).isSelected());
            assertTrue(hasText(bottomBar.getChildAt(tab), labels[tab]));
            for (int other = 0; other < TABS.length; other++) {
                Fragment f = mainFragment.getChildFragmentManager().findFragmentByTag(TABS[other].getName());
                assertEquals(TABS[other].getSimpleName(), other == tab, !f.isHidden() && f.getView().isShown());
            }
            assertEquals(tab, WMApplication.getInstance().curTabPosition);
        }
    }

    @Test
    public void firstRunShowsTheGuideThenLogsInAndOpensMain() {
        SplashActivity splash = AppRunner.launch(false);
        final ViewPager guide = (ViewPager) splash.findViewById(R.id.guideViewPager);
        AppRunner.idleUntil(() -> guide.getVisibility() == View.VISIBLE && guide.getWidth() > 0, 10000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pagePotView).getVisibility());
        assertEquals(WMApplication.getInstance().getVersionName(),
                PreferenceManager.getInstance().getString("PF_KEY_APP_VERSION"));
        assertEquals(0, AppRunner.server().received("user/login").size());

        for (int page = 0; page < guide.getAdapter().getCount() - 1; page++) {
            int width = guide.getWidth();
            guide.beginFakeDrag();
            for (int i = 0; i < 10; i++) {
                guide.fakeDragBy(-width / 10f);
                AppRunner.idle(16);
            }
            guide.endFakeDrag();
            AppRunner.idle(300);
        }
        assertEquals(View.INVISIBLE, guide.getVisibility());
        MainActivity main = AppRunner.openMain();
        assertEquals(1, AppRunner.server().received("user/login").size());
        assertTrue(AppRunner.topFragment(main) instanceof MainFragment);
    }

    @Test
    public void failedControlRequestShowsRetryDialog() {
        StandInServer server = AppRunner.freshServer();
        server.setPortUp(18090, false); // the app's (dev) host can't be reached
        SplashActivity splash = AppRunner.launchSplash(true);
        AppRunner.idleUntil(() -> dialogWith("初始化失败,是否重试?") != null, 20000);

        server.setPortUp(18090, true);
        AppRunner.click(findText(dialogWith("初始化失败,是否重试?").getWindow().getDecorView(), "重试"));
        AppRunner.openMain();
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
        server.store.list("appReleases").add(release);
        SplashActivity splash = AppRunner.launchSplash(true);
        AppRunner.idleUntil(() -> dialogWith("必须更新") != null, 10000);
        View dialog = dialogWith("必须更新").getWindow().getDecorView();
        assertNull("no cancel on a forced update", findText(dialog, "取消"));

        AppRunner.click(findText(dialog, "立即更新"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://127.0.0.1:18090/download/itgirl-9.0.0.apk", next.getDataString());
        assertTrue(splash.isFinishing());
        assertEquals(0, server.received("user/login").size());
    }

    private static Dialog dialogWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    private static boolean hasText(View root, String text) {
        return findText(root, text) != null;
    }

    private static View findText(View view, String text) {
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
