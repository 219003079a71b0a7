/*
 * Checks the statistics the app sends to the AppRunner server across several launches within one
 * test: ad actions posted to appad-api/app/action/batch, and page-view, tap and API-timing events
 * sent as wm.js query strings. The static helpers read the server's recorded requests and the
 * StatisticsCache; PushJobTest reuses events. Taking a port down with setPortUp makes sends fail,
 * so the cache or the PF_KEY_STATISTICS_AD preference keeps them, and a later launch(true) must
 * send and clear them. Recorded requests accumulate across launches in one test, so sizes include
 * earlier starts.
 */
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvirix.app.EnvironmentManager;
import garvirix.cache.PreferenceManager;
import garvirix.statistics.cache.StatisticsCache;
import garvirix.statistics.model.StaticModel;
import standin.server.StandInServer;

/**
 * Statistics from the app's start: ad actions (activate on a first run, awake later), page views,
 * events and API timings with the common parameters, and sends that failed while the statistics
 * server was down going out at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {

    @After
    public void end() {
        AppRunner.end();
    }

    /**
     * Keys every wm.js event must carry; assertCommon checks each is present and fixes the values
     * of some.
     */
    private static final String[] COMMON = {"StatType", "wmtimestamp", "wmappversion", "wmappmarket", "wmplatform",
            "wmServiceUUID", "wmmodel", "wmimei", "uid", "trace"};

    @Test
    public void reportsFromTheStartAndResendsWhatFailed() {
        // a first run: the guide shows and the ad server gets "activate"
        AppRunner.launch(false);
        // Ad actions are compared as the JSON text of each request's action array.
        AppRunner.idleUntil(() -> adActions().contains("[\"activate\"]"), 10000);

        // a later start: "awake", the start's API timings and the first tab's page view
        MainActivity main = AppRunner.start();
        AppRunner.idleUntil(() -> adActions().contains("[\"awake\"]") && !events("FashionSelectionFragment", "pv").isEmpty(), 15000);
        // A null element matches any wmelementid; the login API timing is picked out by its url
        // value ending in /user/login.
        Map<String, String> login = event("itgirlapi", null, "url", "/user/login");
        assertEquals("200", login.get("statusCode"));
        // timeGap is parsed as a long, so a missing or non-numeric value fails with an exception
        // rather than an assertion.
        assertTrue(Long.parseLong(login.get("timeGap")) >= 0);
        Map<String, String> home = events("FashionSelectionFragment", "pv").get(0);
        assertEquals("view", home.get("wmeventtype"));
        assertEquals("1", home.get("channel_id"));
        assertCommon(home);

        // tab 2 shown
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        ViewGroup bottomBar = (ViewGroup) mainFragment.getView().findViewById(R.id.bottomBar);
        AppRunner.click(bottomBar.getChildAt(2));
        AppRunner.idleUntil(() -> !events("BloggerFragment", "pv").isEmpty(), 5000);
        assertCommon(events("BloggerFragment", "pv").get(0));

        // back on tab 0, an article tapped in the feed: the tap event, then the article's page view
        AppRunner.click(bottomBar.getChildAt(0));
        // find also searches child fragment managers, so RecommendFragment is found wherever it
        // sits in the tab's fragment tree.
        final RecyclerView feed = (RecyclerView) find(main, RecommendFragment.class).getView().findViewById(R.id.recyclerView);
        // The feed fills asynchronously; articleRow stays null until a clickable row shows a title
        // from the server's articles.
        AppRunner.idleUntil(() -> articleRow(feed) != null, 10000);
        AppRunner.click(articleRow(feed));
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment
                && !events("ArticleFragment", "pv").isEmpty() && !events("FashionSelectionFragment", "articlelist").isEmpty(), 10000);
        Map<String, String> tap = events("FashionSelectionFragment", "articlelist").get(0);
        assertEquals("tap", tap.get("wmeventtype"));
        assertEquals("1", tap.get("channel_id"));
        assertFalse(tap.get("doc_id").isEmpty());
        assertCommon(tap);

        // a link from outside names its source (and leads back to tab 0): later sends carry from_source
        AppRunner.mainController().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("itgirl://app/fashionList?fId=1&from=weibo")));
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof MainFragment, 5000);

        // the statistics server goes down: what the app sends now is kept
        int port = URI.create(EnvironmentManager.getInstance().getEnvironment().statisticsUrl).getPort();
        AppRunner.server().setPortUp(port, false);
        AppRunner.click(bottomBar.getChildAt(3));
        // cached scans StatisticsCache for a stored model whose params JSON names the page, so
        // this waits until the failed page view has been kept.
        AppRunner.idleUntil(() -> cached("DiscussFragment"), 10000);

        // the next start sends what was kept, and no longer keeps it
        AppRunner.launch(true);
        // Both halves matter: the event reaching the server, and the cache no longer holding it.
        AppRunner.idleUntil(() -> !events("DiscussFragment", "pv").isEmpty() && !cached("DiscussFragment"), 15000);
        assertCommon(events("DiscussFragment", "pv").get(0));
        assertEquals("weibo", events("DiscussFragment", "pv").get(0).get("from_source"));
    }

    @Test
    public void adActionsNotTakenAreKeptAndSentWithTheNextOnes() {
        // a first run while the statistics server is down: "activate" is kept
        AppRunner.launch(false);
        // Here the statisticsAdUrl port goes down; unsent actions are stored as JSON under
        // PF_KEY_STATISTICS_AD.
        AppRunner.server().setPortUp(URI.create(EnvironmentManager.getInstance().getEnvironment().statisticsAdUrl).getPort(), false);
        AppRunner.idleUntil(() -> "{\"actionList\":[\"activate\"]}".equals(PreferenceManager.getInstance().getString("PF_KEY_STATISTICS_AD")), 10000);

        // the next start sends it with "awake"
        AppRunner.launch(true);
        // The kept action and the new one go out in one request, in that order, so a single body
        // holds both.
        AppRunner.idleUntil(() -> adActions().contains("[\"activate\",\"awake\"]"), 10000);
        assertEquals(1, adActions().size());

        // once taken, they are not sent again: the start after that sends "awake" alone
        AppRunner.launchSplash(true);
        // Requests from earlier launches stay recorded, so the second request overall is this
        // start's.
        AppRunner.idleUntil(() -> adActions().size() == 2, 10000);
        assertEquals("[\"awake\"]", adActions().get(1));
    }

    /**
     * Fails with the missing key and the whole event when a common key is absent, then checks the
     * fixed StatType and platform and that the UUID and uid are not empty.
     */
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
        // Recorded requests come oldest first; with element null, only the page name filters.
        for (StandInServer.Request r : AppRunner.server().received("wm.js")) {
            if (page.equals(r.query.get("wmpagename")) && (element == null || element.equals(r.query.get("wmelementid")))) {
                out.add(r.query);
            }
        }
        return out;
    }

    /**
     * Returns the first matching event whose value for key ends with endsWith, so only the tail of
     * a value such as a url has to be known; fails the test when none matches.
     */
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
            // toString of the action element gives its JSON text, e.g. ["activate","awake"], which
            // the tests compare as strings.
            out.add(r.body.get("action").toString());
        }
        return out;
    }

    static boolean cached(String page) {
        for (StaticModel model : StatisticsCache.getInstance().loadAll()) {
            // Matches by substring on the stored params JSON, so it depends on exactly that
            // "wmpagename":"page" spelling with no spaces.
            if (model.getParams().contains("\"wmpagename\":\"" + page + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** The first row of the feed that shows an article of the seed (not an ad or a header). */
    static View articleRow(RecyclerView feed) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            for (String text : AppRunner.shownTexts(row)) {
                // A row counts only when it is clickable and one of its texts is a title in the
                // server's articles store; ad and header rows have no such title.
                if (row.hasOnClickListeners() && AppRunner.server().store.find("articles", "title", text) != null) {
                    return row;
                }
            }
        }
        return null;
    }

    static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // A null list from getFragments is treated as empty.
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Depth-first: each fragment's own type is checked before its children, so the first
            // match in list order wins.
            T child = f != null && f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
