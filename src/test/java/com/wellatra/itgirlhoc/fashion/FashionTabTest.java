package com.wellatra.itgirlhoc.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.fashion.FashionFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.ColumnsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.FoucsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.RecommendFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.TopicFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.cache.PreferenceManager;
import garvirix.user.UserManager;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.CompatNaviBar;
import standin.server.StandInServer;

/** Tab 0: the channels' feeds with their ads and recommended tags, and the daily journal. */
@RunWith(RobolectricTestRunner.class)
public class FashionTabTest {

    /**
     * JUnit runs this after every test, even a failing one, so each AppRunner session is ended.
     */
    @After
    public void end() {
        AppRunner.end();
    }

    @Test
    public void recommendFeedShowsAdsPagesOnIsCachedAndAClosedAdStaysHidden() {
        // ad 305 without its link, so that it is a second tip ad, below the first row
        AppRunner.freshServer().store.find("ads", "adId", "305").addProperty("linkValue", "");
        AppRunner.launchSplash(true);
        MainActivity main = AppRunner.openMain();
        // find also searches child fragment managers, as the recommend feed is nested below the
        // main activity's own fragments.
        RecommendFragment recommend = find(main.getSupportFragmentManager(), RecommendFragment.class);
        // articleIds skips rows whose docId is 0, so ad rows don't count toward the 10.
        AppRunner.idleUntil(() -> articleIds(recommend).size() == 10, 15000);
        List<String> shown = AppRunner.shownTexts(recommend.getView());
        assertTrue(shown.toString(), shown.contains("春季新品限时特惠") && shown.contains("春日街拍指南"));
        // adIds lists the ads in the order their rows stand in the adapter.
        assertEquals(adIds(recommend).toString(), "[302, 301, 305]", adIds(recommend).toString());
        // the page is cached for the user, with the cursor the next page starts from
        AppRunner.idleUntil(() -> ArticleCacheManager.newInstance().queryAll(1).size() == 10, 5000);

        // scrolling to the end loads the older articles after the server's lastPoint
        RefreshRecyclerView list = (RefreshRecyclerView) recommend.getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle(100);
        // scrollToPosition jumps without a scroll gesture, so the idle scroll state is reported to
        // the list by hand.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Ten rows from the first page plus six older ones give 16.
        AppRunner.idleUntil(() -> articleIds(recommend).size() == 16, 10000);
        StandInServer.Request more = last("reco/homepage");
        // pageNum 1 and lastPoint are read from the last homepage request, the one the scroll
        // caused.
        assertEquals("1", more.param("pageNum"));
        assertEquals(1764967600000L, more.body.getAsJsonObject("params").get("lastPoint").getAsLong());
        // Index 15 is the last of the 16 articles.
        assertEquals(2016L, articleIds(recommend).get(15).longValue());

        // the tip ad (no link) below the first row closes: its own row goes; after a pull to refresh
        // it stays away, the other ads come back, 302 (a tip ad too) among them: a close hides that one ad only
        List<?> rows = items(recommend);
        // Index of ad 305's row among the items. findFirst().get() throws, failing the test, if
        // the ad isn't there.
        int at = rows.indexOf(rows.stream().filter(o -> o != null && ((ArticleModel) o).adModel != null
                && ((ArticleModel) o).adModel.getAdId() == 305).findFirst().get());
        // Adapter positions are taken as item index plus 1, as everywhere in this test.
        list.scrollToPosition(1 + at);
        AppRunner.idle(100);
        // findViewHolderForAdapterPosition only finds laid-out rows, hence the scroll and idle
        // first.
        View tip = list.findViewHolderForAdapterPosition(1 + at).itemView;
        String title = "关注话题「外套」，看更多叠穿灵感";
        assertEquals(title, ((TextView) tip.findViewById(R.id.tvAdTitle)).getText().toString());
        AppRunner.click(tip.findViewById(R.id.ivAdClose));
        AppRunner.idle(500);
        assertEquals("[302, 301]", adIds(recommend).toString());
        assertFalse(AppRunner.shownTexts(recommend.getView()).contains(title));
        // The closed ad's id is kept in preferences under PF_KEY_AD_CLOSE, here "305" alone.
        assertEquals("305", PreferenceManager.getInstance().getString("PF_KEY_AD_CLOSE"));
        list.scrollToPosition(0);
        // The log's size before the refresh. The wait below needs a newer homepage request than
        // these.
        int pages = AppRunner.server().received("reco/homepage").size();
        list.refresh();
        AppRunner.idleUntil(() -> AppRunner.server().received("reco/homepage").size() > pages, 10000);
        AppRunner.idleUntil(() -> AppRunner.shownTexts(recommend.getView()).contains("已经是最新的啦"), 10000);
        assertEquals("[302, 301]", adIds(recommend).toString());
        // After the refresh the list still holds 16 articles: nothing was added twice.
        assertEquals(16, articleIds(recommend).size());

        // an article opens; the app started again shows the cached pages before asking the server
        View row = list.findViewHolderForAdapterPosition(1 + items(recommend).indexOf(article(recommend, 2001))).itemView;
        AppRunner.click(row);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment, 5000);
        // The assertion expects no homepage request in the log after the new start, so the 16 rows
        // must come from the cache.
        MainActivity again = AppRunner.start();
        RecommendFragment cached = find(again.getSupportFragmentManager(), RecommendFragment.class);
        assertEquals(0, AppRunner.server().received("reco/homepage").size());
        assertEquals(16, articleIds(cached).size());
        // 2001, the article just opened, comes back marked read; 2002, never opened, does not.
        assertTrue(article(cached, 2001).isReaded);
        assertFalse(article(cached, 2002).isReaded);
    }

    /** The tab bar makes room for the status bar only in a window that lays out under it. */
    @Test
    public void theTabBarPadsForTheStatusBarOnlyWhenTheWindowDrawsUnderIt() {
        // With no flags the bar gets no top padding. With LAYOUT_STABLE and LAYOUT_FULLSCREEN its
        // padding is positive.
        assertEquals(0, showBar(0).getPaddingTop());
        assertTrue(showBar(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).getPaddingTop() > 0);
    }

    /**
     * The flags are set on a plain activity's decor view before the bar is made and attached. The
     * idle lets it lay out before its padding is read.
     */
    private static CompatNaviBar showBar(int systemUiVisibility) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        CompatNaviBar bar = new CompatNaviBar(activity);
        activity.setContentView(bar);
        AppRunner.idle(50);
        return bar;
    }

    @Test
    public void afterTheGuideTheDailyJournalPopsUpAndSavesAsAnImageWithItsQrCode() {
        MainActivity main = AppRunner.start();
        RecommendFragment recommend = find(main.getSupportFragmentManager(), RecommendFragment.class);
        // The feed must hold articles before the guide popup is waited for.
        AppRunner.idleUntil(() -> articleIds(recommend).size() > 0, 15000);

        // first run: the guide comes first; skipping it asks for the journal of the start
        AppRunner.idleUntil(() -> latestPopup() != null && latestPopup().isShowing(), 5000);
        PopupWindow guide = latestPopup();
        AppRunner.click(guide.getContentView().findViewById(R.id.btnSkip));
        assertFalse(guide.isShowing());
        // The journal is the first popup other than the guide to show.
        AppRunner.idleUntil(() -> latestPopup() != guide && latestPopup().isShowing(), 10000);
        // isStartApp is "0" for this automatic request and "1" for the button tap at the end.
        assertEquals("0", last("channel/pictorial").param("isStartApp"));
        PopupWindow journal = latestPopup();
        assertNotNull(journal.getContentView().findViewById(R.id.iv_daily_fashion));

        // save: the journal's image with the QR code of its share page goes to the gallery
        AppRunner.click(journal.getContentView().findViewById(R.id.ll_save));
        // Saving closes the journal at once, before the image is written.
        assertFalse(journal.isShowing());
        // The file path comes from the data URI of the scanner broadcast sent for it.
        AppRunner.idleUntil(() -> scanned() != null, 10000);
        File saved = new File(scanned().getData().getPath());
        assertTrue(saved.getParentFile().getPath(), saved.getParentFile().getPath().contains("DCIM"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(image);
        assertTrue(image.getWidth() > 64);
        // hasBlack looks only for exact opaque black, so any such pixel is counted as the QR code.
        assertTrue("no QR code drawn", hasBlack(image));
        // The toast's view is a TextView whose text must be the save-success string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_to_gallery_success),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // the journal button asks again, as a tap (isStartApp 1)
        AppRunner.click(recommend.getView().findViewById(R.id.ivJounal));
        AppRunner.idleUntil(() -> "1".equals(last("channel/pictorial").param("isStartApp")), 10000);
    }

    @Test
    public void followChannelFollowsTwoPickedTagsThenListsTheirArticlesAndColumnsListTheirChannel() {
        MainActivity main = AppRunner.start();
        FashionFragment fashion = find(main.getSupportFragmentManager(), FashionFragment.class);
        // The sliding tabs' first child holds one view per tab, so index 1 is the follow tab and 3
        // the category tab tapped later.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) fashion.getView().findViewById(R.id.slidingTabs)).getChildAt(0);
        assertEquals("关注", ((TextView) tabs.getChildAt(1)).getText().toString());

        // the follow channel: nothing followed yet, so the picker with every shown tag ticked
        AppRunner.click(tabs.getChildAt(1));
        FoucsFragment foucs = find(main.getSupportFragmentManager(), FoucsFragment.class);
        RecyclerView grid = (RecyclerView) foucs.getView().findViewById(R.id.rvFoucsLabel);
        // Six tags in the grid, all ticked while nothing is followed.
        AppRunner.idleUntil(() -> grid.getAdapter() != null && grid.isShown() && grid.getAdapter().getItemCount() == 6, 15000);
        // pick two: untick the main tag and all grid tags but the first two
        tick(foucs.getView().findViewById(R.id.cbLabelCheckstatus));
        // Positions 2 to 5 are unticked one by one, each scrolled into view first. With the main
        // tag unticked, only the first two stay picked.
        for (int i = 2; i < 6; i++) {
            grid.scrollToPosition(i);
            AppRunner.idle(50);
            tick(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_label_checkstatus));
        }
        AppRunner.click(foucs.getView().findViewById(R.id.llFoucsSubmit));
        AppRunner.idleUntil(() -> articleIds(foucs).size() == 4, 15000);

        // The body's JSON array prints with no spaces; the TreeSet below prints with ", ".
        assertEquals("[1004,1005]", last("tag/batchFollow").body.get("tagIdList").toString());
        String uid = UserManager.getInstance().getUid();
        // Tag ids of every stored follow by this user; a TreeSet sorts them, since HashSet order
        // is unspecified.
        Set<String> follows = new HashSet<>();
        for (JsonElement e : AppRunner.server().store.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(f.get("uid").getAsString())) {
                follows.add(f.get("tagId").getAsString());
            }
        }
        assertEquals("[1004, 1005]", new TreeSet<>(follows).toString());
        // their articles: 2005 and 2014 (big picture) first, then 2004 and 2015
        assertEquals("[2005, 2014, 2004, 2015]", articleIds(foucs).toString());
        // Once tags are followed the picker grid is hidden.
        assertFalse(grid.isShown());

        // the hot topics beside it list each topic's tag with its articles
        TopicFragment topics = find(main.getSupportFragmentManager(), TopicFragment.class);
        AppRunner.idleUntil(() -> AppRunner.shownTexts(topics.getView()).contains("街拍"), 10000);

        // a category channel lists its channel's articles, and the tags of that channel to follow
        AppRunner.click(tabs.getChildAt(3));
        ColumnsFragment columns = find(main.getSupportFragmentManager(), ColumnsFragment.class);
        // Eight rows of the category channel must load.
        AppRunner.idleUntil(() -> articleIds(columns).size() == 8, 15000);
        // The search request must carry m.channelId in its query.
        assertTrue(last("search/article").query.containsKey("m.channelId"));
        for (Long docId : articleIds(columns)) {
            assertTrue(docId + " is not in channel 3", docId % 2 == 1);
        }
        assertTrue(AppRunner.shownTexts(columns.getView()).contains("外套叠穿术"));
        // The tags to follow beside the channel are requested with scenario 2.
        assertEquals("2", last("reco/recommendTag").param("scenario"));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps a check box (which toggles without a click listener). */
    static void tick(View box) {
        // A check box toggles on performClick even with no click listener; the short idle lets its
        // effects run.
        box.performClick();
        AppRunner.idle(20);
    }

    /**
     * Depth first: each fragment is checked, then, if it is added, its child manager. Null lists
     * and null entries are skipped; returns null if none match.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null) {
            return null;
        }
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The rows the fragment's list holds. */
    static List<?> items(Fragment fragment) {
        // The adapter field is named "adapter" in RecommendFragment and "articleAdapter" in the
        // others. A null adapter yields an empty list.
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) field(fragment, fragment instanceof RecommendFragment ? "adapter" : "articleAdapter");
        return adapter == null ? new ArrayList<>() : adapter.items;
    }

    /**
     * Every row is taken as an ArticleModel; rows with docId 0 are left out.
     */
    static List<Long> articleIds(Fragment fragment) {
        List<Long> ids = new ArrayList<>();
        for (Object o : items(fragment)) {
            if (o != null && ((ArticleModel) o).docId != 0) {
                ids.add(((ArticleModel) o).docId);
            }
        }
        return ids;
    }

    /**
     * The first row whose docId matches, or null.
     */
    static ArticleModel article(Fragment fragment, long docId) {
        for (Object o : items(fragment)) {
            if (o != null && ((ArticleModel) o).docId == docId) {
                return (ArticleModel) o;
            }
        }
        return null;
    }

    /**
     * Rows carrying an adModel, in list order.
     */
    static List<Integer> adIds(Fragment fragment) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : items(fragment)) {
            if (o != null && ((ArticleModel) o).adModel != null) {
                ids.add(((ArticleModel) o).adModel.getAdId());
            }
        }
        return ids;
    }

    /** Whether the bitmap has a black pixel: the QR code's (the placeholder photos have none). */
    static boolean hasBlack(Bitmap bitmap) {
        // All pixels are read row by row in one array of width times height entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int p : pixels) {
            // 0xff000000 is fully opaque black in ARGB; any other shade doesn't count.
            if (p == 0xff000000) {
                return true;
            }
        }
        return false;
    }

    /**
     * The last request on the path in the log. An empty log throws on get(-1).
     */
    static StandInServer.Request last(String path) {
        List<StandInServer.Request> all = AppRunner.server().received(path);
        return all.get(all.size() - 1);
    }

    static PopupWindow latestPopup() {
        // Robolectric keeps the latest popup window shown in the app, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The media scanner broadcast of the last saved picture, or null. */
    static Intent scanned() {
        // Broadcasts are kept in order, so the last scanner intent wins.
        Intent found = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) {
                found = i;
            }
        }
        return found;
    }

    static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only in the object's own class, not its superclasses. A
            // missing field fails the test as an AssertionError.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
