package com.wellatra.itgirlhoc.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.RecommendFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvirix.app.EnvironmentManager;
import garvirix.statistics.StatisticsReporter;
import garvirix.statistics.cache.StatisticsCache;
import standin.server.StandInServer;

/**
 * Statistics from the app's start: ad actions (activate on a first run, awake later), page views,
 * events and API timings with the common parameters, and sends that failed while the statistics
 * server was down going out at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {

    private static final String[] COMMON = {"StatType", "wmtimestamp", "wmappversion", "wmappmarket", "wmplatform",
            "wmServiceUUID", "wmmodel", "wmimei", "uid", "trace"};

    @Test
    public void reportsFromTheStartAndResendsWhatFailed() {
        // a first run: the guide shows and the ad server gets "activate"
        newProcess();
        AppRunner.launch(false);
        AppRunner.idleUntil(() -> adActions().contains("[\"activate\"]"), 10000);

        // a later start: "awake", the start's API timings and the first tab's page view
        newProcess();
        MainActivity main = AppRunner.start();
        AppRunner.idleUntil(() -> adActions().contains("[\"awake\"]") && !events("FashionSelectionFragment", "pv").isEmpty(), 10000);
        Map<String, String> login = event("itgirlapi", null, "url", "/user/login");
        assertEquals("200", login.get("statusCode"));
        assertTrue(Long.parseLong(login.get("timeGap")) >= 0);
        Map<String, String> home = events("FashionSelectionFragment", "pv").get(0);
        assertEquals("view", home.get("wmeventtype"));
        assertEquals("1", home.get("channel_id"));
        assertCommon(home);

        // a link from outside names its source: later sends carry from_source
        AppRunner.mainController().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("itgirl://app/fashionList?fId=1&from=weibo")));
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        ViewGroup bottomBar = (ViewGroup) mainFragment.getView().findViewById(R.id.bottomBar);
        AppRunner.click(bottomBar.getChildAt(2));
        AppRunner.idleUntil(() -> !events("BloggerFragment", "pv").isEmpty(), 5000);
        assertEquals("weibo", events("BloggerFragment", "pv").get(0).get("from_source"));

        // back on tab 0, an article tapped in the feed: the tap event, then the article's page view
        AppRunner.click(bottomBar.getChildAt(0));
        final RecyclerView feed = (RecyclerView) find(main, RecommendFragment.class).getView().findViewById(R.id.recyclerView);
        AppRunner.idle(3000);
        System.out.println("FEED " + feed.getAdapter().getItemCount() + " h=" + feed.getHeight() + " children=" + feed.getChildCount() + " shown=" + feed.isShown());
        AppRunner.idleUntil(() -> tappable(feed) != null, 10000);
        AppRunner.click(tappable(feed));
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment
                && !events("ArticleFragment", "pv").isEmpty() && !events("FashionSelectionFragment", "articlelist").isEmpty(), 10000);
        Map<String, String> tap = events("FashionSelectionFragment", "articlelist").get(0);
        assertEquals("tap", tap.get("wmeventtype"));
        assertEquals("1", tap.get("channel_id"));
        assertFalse(tap.get("doc_id").isEmpty());
        assertCommon(tap);

        // the statistics server goes down: what the app sends now is kept
        int port = URI.create(EnvironmentManager.getInstance().getEnvironment().statisticsUrl).getPort();
        AppRunner.server().setPortUp(port, false);
        ((ArticleFragment) AppRunner.topFragment(main)).pop();
        AppRunner.click(bottomBar.getChildAt(3));
        AppRunner.idleUntil(() -> cached("DiscussFragment"), 10000);

        // the next start sends what was kept, and keeps nothing
        newProcess();
        AppRunner.launch(true);
        AppRunner.idleUntil(() -> !events("DiscussFragment", "pv").isEmpty() && StatisticsCache.getInstance().loadAll().isEmpty(), 10000);
        assertCommon(events("DiscussFragment", "pv").get(0));
        assertEquals("weibo", events("DiscussFragment", "pv").get(0).get("from_source"));
    }

    /** A process starts with no pending list loaded: StatisticsReporter reads the cache anew. */
    static void newProcess() {
        try {
            Field f = StatisticsReporter.class.getDeclaredField("pendings");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void assertCommon(Map<String, String> event) {
        for (String key : COMMON) {
            assertTrue(key + " in " + event, event.containsKey(key));
        }
        assertEquals("itgirlapp", event.get("StatType"));
        assertEquals("Android", event.get("wmplatform"));
        assertFalse(event.get("wmServiceUUID").isEmpty());
        assertFalse(event.get("uid").isEmpty());
    }

    /** The wm.js events received for a page (and element, when given), oldest first. */
    static List<Map<String, String>> events(String page, String element) {
        List<Map<String, String>> out = new ArrayList<>();
        for (StandInServer.Request r : AppRunner.server().received("wm.js")) {
            if (page.equals(r.query.get("wmpagename")) && (element == null || element.equals(r.query.get("wmelementid")))) {
                out.add(r.query);
            }
        }
        return out;
    }

    static Map<String, String> event(String page, String element, String key, String endsWith) {
        for (Map<String, String> e : events(page, element)) {
            if (e.get(key) != null && e.get(key).endsWith(endsWith)) {
                return e;
            }
        }
        throw new AssertionError("no " + page + " event with " + key + " ending " + endsWith);
    }

    static List<String> adActions() {
        List<String> out = new ArrayList<>();
        for (StandInServer.Request r : AppRunner.server().received("appad-api/app/action/batch")) {
            out.add(r.body.get("action").toString());
        }
        return out;
    }

    static boolean cached(String page) {
        for (Object model : StatisticsCache.getInstance().loadAll()) {
            if (((garvirix.statistics.model.StaticModel) model).getParams().contains("\"wmpagename\":\"" + page + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** The first row of the list that takes a tap (the feed's headers don't). */
    static View tappable(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f != null && f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
