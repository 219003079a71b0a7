/*
 * Robolectric tests for the bottom-bar tab that lists discussions with comments flying across
 * their rows. They start the app through AppRunner and open the tab by its bar item. Then they
 * check the rows against StandInServer's stored comments and received requests, moving time
 * forward with AppRunner's waits to see bullet positions change or hold. The helpers allow for the
 * refresh header at adapter position 0, so discussion n sits at position n + 1.
 */
package com.wellatra.itgirlhoc.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.discuss.DiscussFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import garvirix.widget.bulletScreen.view.BulletTextView;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import standin.server.StandInServer;

/** Tab 3: the sharp-tongue discussions, their flying comments and comment counts, and "to comment". */
@RunWith(RobolectricTestRunner.class)
public class DiscussTest {

    @After
    public void end() {
        // Closes the activities each test started, so their timers and posts don't run into the
        // next test.
        AppRunner.end();
    }

    @Test
    public void tab3ListsDiscussionsWhoseCommentsFlyAcrossWhileTheTabIsShown() {
        MainActivity main = AppRunner.start();
        RecyclerView list = openDiscussTab(main);
        List<StandInServer.Request> searches = AppRunner.server().received("search/article");
        // The latest search request, read from its query parameters, must have asked for m.docType
        // 1.
        assertEquals("1", searches.get(searches.size() - 1).query.get("m.docType"));
        View row = row(list, 0);
        assertEquals("本周毒舌：这件外套", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // the row's comments fly across it, right to left
        ViewGroup bullets = row.findViewById(R.id.bulletScreenLayout);
        // Bullets are added to the row's layout over time, so the first one is awaited for up to
        // 10 s.
        AppRunner.idleUntil(() -> bullets.getChildCount() > 0, 10000);
        BulletTextView bullet = (BulletTextView) bullets.getChildAt(0);
        // The bullet's text must be one of the stored comments of discussion 2009.
        assertTrue(commentsOf("2009").contains(bullet.getText().toString()));
        float x = bullet.getX();
        AppRunner.idle(300);
        // x shrinks as the bullet moves left; 300 ms of looper and real time is enough to see it
        // move.
        assertTrue(bullet.getX() < x);

        // tapping the row opens the article; the covered tab's comments hold still
        AppRunner.click(row);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment, 5000);
        AppRunner.idle(100);
        List<Float> held = positions(bullets);
        AppRunner.idle(300);
        // With the article covering the tab, every bullet's x stays the same over 300 ms, so the
        // movement is paused rather than only slow.
        assertEquals(held, positions(bullets));

        // back on the tab, they fly on
        main.onBackPressed();
        AppRunner.idleUntil(() -> !(AppRunner.topFragment(main) instanceof ArticleFragment), 5000);
        // The row is looked up again after returning, as the list may have rebound its views.
        ViewGroup shown = row(list, 0).findViewById(R.id.bulletScreenLayout);
        AppRunner.idleUntil(() -> shown.getChildCount() > 0, 5000);
        View flying = shown.getChildAt(0);
        float back = flying.getX();
        AppRunner.idle(300);
        assertTrue(flying.getX() < back);
    }

    @Test
    public void toCommentAsAnonymousLogsInFirstThenTheListCountsThePostedComment() {
        MainActivity main = AppRunner.start();
        RecyclerView list = openDiscussTab(main);
        // The badge is read before any comment is posted; it must reach 3 once one is added.
        assertEquals("2", badge(list, 1));
        AppRunner.click(row(list, 1).findViewById(R.id.toComment));
        // An anonymous tap on the row's comment button leads to the login page first.
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof LoginFragment, 5000);

        View login = AppRunner.topFragment(main).getView();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000000");
        AppRunner.click(login.findViewById(R.id.btnGetCode));
        // The code request is awaited through its record appearing in the server's verifyCodes
        // list, then the code is typed in as a user would.
        AppRunner.idleUntil(() -> AppRunner.server().store.find("verifyCodes", "phoneNo", "13800000000") != null, 5000);
        ((EditText) login.findViewById(R.id.etCode)).setText(
                AppRunner.server().store.find("verifyCodes", "phoneNo", "13800000000").get("code").getAsString());
        AppRunner.click(login.findViewById(R.id.btnSubmit));

        // After the login the app goes on to the discussion's article, with arguments asking for
        // the comment box to open.
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment, 10000);
        ArticleFragment article = (ArticleFragment) AppRunner.topFragment(main);
        assertEquals("2010", article.getArguments().getString("docId"));
        assertTrue(article.getArguments().getBoolean("isDefaultEdit"));
        // The comment box is awaited until it is showing and holds its input field.
        AppRunner.idleUntil(() -> shadowOf(main.getApplication()).getLatestPopupWindow() != null
                && shadowOf(main.getApplication()).getLatestPopupWindow().isShowing()
                && shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.et_comment) != null, 10000);

        // the comment posted; back on the tab, a refresh shows the stored comments' count
        View box = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.et_comment)).setText("这件外套太长了");
        AppRunner.click(box.findViewById(R.id.btn_submit));
        // Polls the server's store until a third comment for 2010 is stored.
        AppRunner.idleUntil(() -> commentsOf("2010").size() == 3, 5000);
        main.onBackPressed();
        AppRunner.idleUntil(() -> !(AppRunner.topFragment(main) instanceof ArticleFragment), 5000);
        ((RefreshRecyclerView) list).refresh();
        AppRunner.idleUntil(() -> "3".equals(badge(list, 1)), 10000);
    }

    // ---- helpers ----

    static RecyclerView openDiscussTab(MainActivity main) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottomBar);
        // The bar's child at index 3 opens this tab; the tab fragments are children of
        // MainFragment, tagged with their class names.
        AppRunner.click(bar.getChildAt(3));
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        Fragment tab = mainFragment.getChildFragmentManager().findFragmentByTag(DiscussFragment.class.getName());
        AppRunner.idleUntil(() -> tab.getView() != null, 5000);
        RecyclerView list = tab.getView().findViewById(R.id.rvDiscuss);
        // Waits for at least 2 + 2 adapter items, so the positions that row and badge use for
        // indices 0 and 1, past the refresh header, exist.
        AppRunner.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 + 2, 10000);
        return list;
    }

    /** The row of a discussion (after the refresh header). */
    static View row(RecyclerView list, int index) {
        // Scrolling and a short idle bind and lay out the row, since
        // findViewHolderForAdapterPosition finds only rows that are laid out.
        list.scrollToPosition(index + 1);
        AppRunner.idle(100);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** The row's comment badge, or null while it is hidden. */
    static String badge(RecyclerView list, int index) {
        View row = row(list, index);
        return row.findViewById(R.id.flDiscuss).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.commentCount)).getText().toString() : null;
    }

    /**
     * Collects x positions in child order. The lists are compared whole, so any moved bullet makes
     * them unequal.
     */
    static List<Float> positions(ViewGroup bullets) {
        List<Float> xs = new ArrayList<>();
        for (int i = 0; i < bullets.getChildCount(); i++) {
            xs.add(bullets.getChildAt(i).getX());
        }
        return xs;
    }

    /**
     * Reads the server's live comments list, so comments posted during the test are included.
     */
    static List<String> commentsOf(String docId) {
        List<String> texts = new ArrayList<>();
        for (JsonElement e : AppRunner.server().store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (docId.equals(c.get("docId").getAsString())) {
                texts.add(c.get("comment").getAsString());
            }
        }
        return texts;
    }
}
