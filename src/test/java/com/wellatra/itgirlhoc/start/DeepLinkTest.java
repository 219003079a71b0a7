/*
 * Checks that itgirl links open the screen they name, carrying their ids. open pops back to
 * MainFragment, sends the link as a VIEW intent through newIntent to the running MainActivity,
 * idles, and returns whatever fragment is then on top. Assertions read that fragment's arguments
 * or the requests StandInServer received. assertTab covers links that select a bottom-bar tab
 * instead of pushing a screen. Each test sets main before open or assertTab read it.
 */
package com.wellatra.itgirlhoc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.discuss.DiscussFragment;
import com.wellatra.itgirlhoc.ui.fashion.FashionFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BlogListSchemeFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerDetailSchemeFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.my.MyFragment;
import com.wellatra.itgirlhoc.ui.search.SearchArticleFragment;
import com.wellatra.itgirlhoc.ui.setting.WebFragment;
import com.wellatra.itgirlhoc.ui.setting.uri.UriHolder;
import com.wellatra.itgirlhoc.ui.tag.TagBrandFragment;
import com.wellatra.itgirlhoc.ui.tag.TagClassificationFragment;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.TagHotFragment;
import com.wellatra.itgirlhoc.ui.tag.TagMediaFragment;
import com.wellatra.itgirlhoc.ui.tag.TagStarFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garvirix.app.WMApplication;
import standin.server.StandInServer;

/**
 * itgirl: links sent to the running MainActivity as VIEW intents (onNewIntent), or posted as a
 * UriHolder by a web page or an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @After
    public void end() {
        AppRunner.end();
    }

    /**
     * Assigned at the start of each test; open and assertTab dereference it, so neither may run
     * before that assignment.
     */
    private MainActivity main;

    @Test
    public void linksOpenTheirScreenWithTheIdTheyCarry() {
        main = AppRunner.start();

        // The aId query value becomes the fragment's docId argument, and the screen must then
        // fetch article/detail with that same id.
        Fragment f = open("itgirl://page/articalDetail?aId=5");
        assertTrue(f instanceof ArticleFragment);
        assertEquals("5", f.getArguments().getString("docId"));
        assertReceived("article/detail", "docId", "5");

        f = open("itgirl://page/labelDetail?lId=3");
        assertTrue(f instanceof TagDetailFragment);
        assertReceived("tag/detailById", "tagId", "3");

        // lists and types are parallel arrays: the type at index i must open the class at index i,
        // and the assertion message names the type that failed.
        Class<?>[] lists = {TagHotFragment.class, TagClassificationFragment.class, TagStarFragment.class,
                TagMediaFragment.class, TagBrandFragment.class};
        String[] types = {"hot", "category", "celebrity", "media", "brands"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], lists[i], open("itgirl://page/labelList?type=" + types[i]).getClass());
        }
        // Checked once after the loop: any hotTagList request with classifyId 1 counts, whichever
        // type produced it.
        assertReceived("tag/hotTagList", "classifyId", "1");

        assertTrue(open("itgirl://page/todayBlogs?style=list&aId=9") instanceof BlogListSchemeFragment);

        f = open("itgirl://page/blogsList?bId=7");
        assertTrue(f instanceof BloggerDetailSchemeFragment);
        assertReceived("article/articleList", "tagId", "7");

        // Both values are encoded so the title and the equals sign inside params survive parsing.
        // The params value must then reach the server as its own m.tagIds parameter.
        f = open("itgirl://page/searchArticle?title=" + Uri.encode("街拍") + "&params=" + Uri.encode("m.tagIds=3"));
        assertTrue(f instanceof SearchArticleFragment);
        assertEquals("街拍", f.getArguments().getString("title"));
        assertReceived("search/article", "m.tagIds", "3");

        f = open("itgirl://page/web?url=" + Uri.encode("http://127.0.0.1:18090/h5/event.html"));
        assertTrue(f instanceof WebFragment);
        assertEquals("http://127.0.0.1:18090/h5/event.html", f.getArguments().getString("key_url"));
        // The same web link with a token parameter must land on LoginFragment instead of
        // WebFragment.
        assertTrue(open("itgirl://page/web?token=!&url=x") instanceof LoginFragment);

        // a link in a web page or an ad arrives on the bus
        main.popTo(MainFragment.class, false);
        WMApplication.bus.post(new UriHolder(Uri.parse("itgirl://page/articalDetail?aId=6")));
        AppRunner.idle(300);
        assertEquals("6", AppRunner.topFragment(main).getArguments().getString("docId"));
    }

    @Test
    public void linksToATabSelectItAndItsChannel() {
        main = AppRunner.start();
        assertTab(open("itgirl://page/mine"), 4, MyFragment.class);
        assertTab(open("itgirl://page/sharpTongueList"), 3, DiscussFragment.class);
        assertTab(open("itgirl://page/todayBlogs?style=collection&aId=1&index=3"), 2, BloggerFragment.class);

        // With style=collection, index=3 above selected tab 2, while index=1 here selects tab 0
        // and sets curChannelId to 13.
        assertTab(open("itgirl://page/todayBlogs?style=collection&aId=1&index=1"), 0, FashionFragment.class);
        assertEquals(13, WMApplication.getInstance().curChannelId);

        // fashionList takes its channel from fId, giving 3, and keeps the from value in
        // schemaFromSource.
        assertTab(open("itgirl://page/fashionList?fId=3&from=ad"), 0, FashionFragment.class);
        assertEquals(3, WMApplication.getInstance().curChannelId);
        assertEquals("ad", WMApplication.getInstance().schemaFromSource);
    }

    @Test
    public void aNonNumericIdIsNotCaught() {
        main = AppRunner.start();
        // the id is parsed with Integer.parseInt before anything opens; nothing catches it
        try {
            // The exception escapes the newIntent call inside open. Afterwards the screen must
            // still be MainFragment, so nothing was pushed.
            open("itgirl://page/articalDetail?aId=abc");
            fail("NumberFormatException expected");
        } catch (NumberFormatException expected) {
            assertTrue(AppRunner.topFragment(main) instanceof MainFragment);
        }
    }

    /** Back to the main screen, then the link as a VIEW intent to the running MainActivity. */
    private Fragment open(String link) {
        // Popping first gives every link the same starting point. Without it, a link that opens
        // nothing new would return the previous link's screen and pass by mistake.
        main.popTo(MainFragment.class, false);
        AppRunner.idle(50);
        AppRunner.mainController().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // After a fixed 400 ms idle, open returns whatever is on top, without waiting for a
        // particular class.
        AppRunner.idle(400);
        return AppRunner.topFragment(main);
    }

    private void assertTab(Fragment top, int tab, Class<?> tabFragment) {
        assertTrue(top instanceof MainFragment);
        ViewGroup bottomBar = (ViewGroup) main.findViewById(R.id.bottomBar);
        // Four things must agree: the bar child at the tab index is selected, the tagged child
        // fragment is unhidden and shown, and curTabPosition equals the index.
        assertTrue(bottomBar.getChildAt(tab).isSelected());
        Fragment f = top.getChildFragmentManager().findFragmentByTag(tabFragment.getName());
        assertTrue(tabFragment.getSimpleName(), !f.isHidden() && f.getView().isShown());
        assertEquals(tab, WMApplication.getInstance().curTabPosition);
    }

    /** The screen asked the server for what the link carried. */
    private static void assertReceived(final String path, final String param, final String value) {
        // A timeout in idleUntil surfaces as an AssertionError. It is rethrown with the path,
        // param and value, so the failure names the missing request.
        try {
            AppRunner.idleUntil(() -> {
                // Any received request to the path with the matching value counts, including one
                // left over from an earlier link in the same test.
                for (StandInServer.Request r : AppRunner.server().received(path)) {
                    if (value.equals(r.param(param))) {
                        return true;
                    }
                }
                return false;
            }, 5000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + path + " request with " + param + "=" + value);
        }
    }
}
