/*
 * Opens the searchArticle deep link and checks SearchArticleFragment's paging. The link's params
 * value is itself an encoded query, which the app splits into the search/article query, so the
 * first page holds five articles because of pageSize=5. An idle scroll at the list's end asks for
 * the next page with turn=1 and cursor=5. The private articles list is read by reflection, so the
 * test sees the same list the adapter shows, including the null end row. After that row, another
 * scroll must send no third request.
 */
package com.wellatra.itgirlhoc.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.search.SearchArticleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The /searchArticle link's screen: the results of search/article for the link's params, then
 * the next page when the list is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchArticleLinkTest {

    @After
    public void end() {
        AppRunner.end();
    }

    @Test
    public void showsResultsForTheLinkParamsAndPagesOn() {
        MainActivity main = AppRunner.start();
        // params is encoded as a single value so its inner & and = survive; the app must decode it
        // into m.channelId=3 and pageSize=5.
        AppRunner.mainController().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "itgirl://page/searchArticle?title=" + Uri.encode("频道文章") + "&params=" + Uri.encode("m.channelId=3&pageSize=5"))));
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof SearchArticleFragment, 5000);
        SearchArticleFragment search = (SearchArticleFragment) AppRunner.topFragment(main);
        // This is the fragment's live list, so the lambdas below see it grow as pages arrive.
        final List<ArticleModel> shown = articles(search);
        // 5 is the pageSize given in the link's params.
        AppRunner.idleUntil(() -> shown.size() == 5, 5000);
        assertTrue(AppRunner.shownTexts(search.getView()).contains("频道文章"));
        StandInServer.Request first = AppRunner.server().received("search/article").get(0);
        assertEquals("3", first.query.get("m.channelId"));
        assertFalse(first.query.containsKey("turn"));
        final RecyclerView list = (RecyclerView) search.getView().findViewById(R.id.recyclerView);
        AppRunner.idleUntil(() -> AppRunner.shownTexts(list).contains(shown.get(0).title), 5000);

        // scrolled to its end the list asks for the page after the answer's cursor
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle(50);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // the last page: the rest, then the list's "no more" row (a null item), and no more asking
        AppRunner.idleUntil(() -> shown.size() == 9, 5000);
        assertEquals(null, shown.get(8));
        StandInServer.Request next = AppRunner.server().received("search/article").get(1);
        assertEquals("3", next.query.get("m.channelId"));
        assertEquals("1", next.query.get("turn"));
        // The second request goes on from the first answer's cursor, 5 after five items; the first
        // request had no turn at all.
        assertEquals("5", next.query.get("cursor"));
        // the eight articles of channel 3 (the seed's odd ids), each once
        List<Long> ids = new ArrayList<>();
        for (ArticleModel a : shown.subList(0, 8)) {
            assertTrue(a.docId % 2 == 1 && !ids.contains(a.docId));
            ids.add(a.docId);
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Waits 1.5 s so that a third request, had one been sent, would be recorded before the
        // count.
        AppRunner.idle(1500);
        assertEquals(2, AppRunner.server().received("search/article").size());
    }

    @SuppressWarnings("unchecked")
    private static List<ArticleModel> articles(SearchArticleFragment fragment) {
        try {
            Field f = SearchArticleFragment.class.getDeclaredField("articles");
            f.setAccessible(true);
            return (List<ArticleModel>) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
