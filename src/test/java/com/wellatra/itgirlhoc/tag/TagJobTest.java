/*
 * Walks the tag screens from the main tab bar against the AppRunner server: tab 1's group list,
 * the five group lists reached by "more", the star list's letter side bar, and a tag's detail with
 * its articles. It also covers following and unfollowing, the me tab's followed tags with
 * MyTagGroupFragment, and a detail opened with no active network. Each step clicks a view, waits
 * with waitTop until the expected SupportFragment is on top, and pops back before the next step.
 * The private helpers scroll a RecyclerView so a row's view holder exists, and send a down/up
 * touch pair to the SideBar.
 */
package com.wellatra.itgirlhoc.tag;

import static com.wellatra.itgirlhoc.AppRunner.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionFragmentTagdetailBinding;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.my.MyTagGroupFragment;
import com.wellatra.itgirlhoc.ui.tag.TagBrandFragment;
import com.wellatra.itgirlhoc.ui.tag.TagClassificationFragment;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;
import com.wellatra.itgirlhoc.ui.tag.TagHotFragment;
import com.wellatra.itgirlhoc.ui.tag.TagMediaFragment;
import com.wellatra.itgirlhoc.ui.tag.TagStarFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import garvirix.pop.PopupHelper;
import garvirix.widget.pinyinSort.SideBar;
import me.yokeyword.fragmentation.SupportFragment;
import standin.server.StandInServer;

/**
 * The tag job from the app's start: tab 1's groups, the five lists behind "more", the star list's
 * side bar, a tag's detail with its articles and follow, the me tab's followed tags, and the
 * cached tag info offline.
 */
@RunWith(RobolectricTestRunner.class)
public class TagJobTest {

    @After
    public void end() {
        AppRunner.end();
    }

    @Test
    public void browseFollowAndReadOffline() {
        MainActivity main = AppRunner.start();
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        ViewGroup bottomBar = (ViewGroup) mainFragment.getView().findViewById(R.id.bottomBar);

        // tab 1: the five groups from tag/classifyList
        final RecyclerView rvGroup = openTagGroups(mainFragment, bottomBar);
        assertTrue(texts(rvGroup).contains("热门"));
        assertTrue(texts(rvGroup).contains("街拍"));

        // each group's "more" opens its list, which shows that group's tags from the server
        Class<?>[] lists = {TagHotFragment.class, TagClassificationFragment.class, TagStarFragment.class, TagMediaFragment.class, TagBrandFragment.class};
        String[] shown = {"复古", "外套", "Bella", "ELLE", "Dior"};
        for (int i = 0; i < 5; i++) {
            // Scrolls first because findViewHolderForAdapterPosition returns null for a position
            // that is not laid out.
            rvGroup.scrollToPosition(i);
            AppRunner.idle(50);
            RecyclerView.ViewHolder row = rvGroup.findViewHolderForAdapterPosition(i);
            AppRunner.click(row.itemView.findViewById(R.id.tvMore));
            // lists[i] and shown[i] pair each group's list fragment with a tag name it must show.
            final SupportFragment list = waitTop(main, lists[i]);
            final String name = shown[i];
            AppRunner.idleUntil(() -> texts(list.getView()).contains(name), 5000);
            // The fifth list, the brand list, is left open; the code below pops it itself.
            if (i < 4) {
                list.pop();
                waitTop(main, MainFragment.class);
            }
        }
        // Requests are recorded in order, so the first tag/bandList request carries classifyId 3
        // and the second 5.
        assertEquals("3", AppRunner.server().received("tag/bandList").get(0).param("classifyId"));
        assertEquals("5", AppRunner.server().received("tag/bandList").get(1).param("classifyId"));

        // back from the brand list, the star list again: its side bar jumps to a letter
        ((SupportFragment) AppRunner.topFragment(main)).pop();
        waitTop(main, MainFragment.class);
        // Row 2 of the group list is the star group, whose "more" opens TagStarFragment again.
        AppRunner.click(rvGroupRow(rvGroup, 2).findViewById(R.id.tvMore));
        final TagStarFragment stars = (TagStarFragment) waitTop(main, TagStarFragment.class);
        final ListView starList = (ListView) stars.getView().findViewById(R.id.countryLvcountry);
        // Twelve stars, one per letter A to L, so the side bar's height splits into 12 equal
        // bands.
        AppRunner.idleUntil(() -> starList.getAdapter() != null && starList.getAdapter().getCount() == 12, 5000);
        assertEquals(0, starList.getFirstVisiblePosition());
        // the letters are A..L; a touch on "H" scrolls the list to Helen, the first H
        SideBar sideBar = (SideBar) stars.getView().findViewById(R.id.sidrbar);
        // Aims at the middle of band 7: for a side bar 1200 px high, (7 + 0.5) * 1200 / 12 = 750,
        // inside H's band from 700 to 800.
        touch(sideBar, (7 + 0.5f) * sideBar.getHeight() / 12);
        AppRunner.idle(100);
        // Position 7 is the first H star, H being the eighth letter.
        assertEquals(7, starList.getFirstVisiblePosition());
        assertEquals("Helen", ((TextView) starList.getChildAt(0).findViewById(R.id.tvTagName)).getText().toString());

        // tap Chris: the detail shows the tag and its articles from search/article
        int chris = 2;
        // setSelection brings Chris to the top, so he is child 0 when the click is performed with
        // his adapter position 2.
        starList.setSelection(chris);
        AppRunner.idle(100);
        starList.performItemClick(starList.getChildAt(0), chris, chris);
        final TagDetailFragment detail = (TagDetailFragment) waitTop(main, TagDetailFragment.class);
        final RecyclerView articles = (RecyclerView) detail.getView().findViewById(R.id.recyclerView);
        AppRunner.idleUntil(() -> texts(detail.getView()).contains("Chris") && texts(articles).contains("连衣裙怎么选"), 5000);
        assertTrue(texts(articles).contains("本周毒舌：这件外套"));
        // Chris's articles are requested with m.tagId 1009.
        assertTrue(lastSearch().query.get("m.tagId").equals("1009"));
        // The follower count is read through the detail view's data binding rather than by view
        // id.
        final TextView followsCount = ((FashionFragmentTagdetailBinding) DataBindingUtil.getBinding(detail.getView())).followsCountText;
        assertEquals("30", followsCount.getText().toString());

        // follow: the server keeps it, the count goes up, and the anonymous user is asked to log in
        AppRunner.click(detail.getView().findViewById(R.id.llTofoucs));
        AppRunner.idleUntil(() -> "31".equals(followsCount.getText().toString()), 5000);
        assertEquals("已关注", ((TextView) detail.getView().findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("1", AppRunner.server().received("tag/follow").get(0).param("isFollow"));
        // follows is the server's own record, so this checks the follow was kept and not only
        // shown.
        assertEquals(1, AppRunner.server().store.list("follows").size());
        assertTrue(PopupHelper.popupWindow.isShowing());
        assertTrue(texts(PopupHelper.popupWindow.getContentView()).contains("已关注Chris,一键登录可云端永久保存"));
        PopupHelper.popupWindow.dismiss();

        // the me tab's followed tags now show Chris, and "my tags" lists it by group
        detail.pop();
        waitTop(main, TagStarFragment.class).pop();
        waitTop(main, MainFragment.class);
        AppRunner.click(bottomBar.getChildAt(4));
        // Index 4 in the child manager must be the me tab's fragment, so this relies on the tab
        // fragments being added in tab order.
        final Fragment me = mainFragment.getChildFragmentManager().getFragments().get(4);
        AppRunner.idleUntil(() -> texts(me.getView()).contains("Chris"), 5000);
        AppRunner.click(me.getView().findViewById(R.id.tvMoreFlag));
        final MyTagGroupFragment myTags = (MyTagGroupFragment) waitTop(main, MyTagGroupFragment.class);
        AppRunner.idleUntil(() -> texts(myTags.getView()).contains("Chris"), 5000);
        assertTrue(texts(myTags.getView()).contains("明星"));

        // offline, the tag's detail shows the info cached when it was last loaded
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the detail must come from cache; the count of
        // tag/detailById requests taken just below must not change.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int infoRequests = AppRunner.server().received("tag/detailById").size();
        AppRunner.click(rvGroupRowTag(myTags));
        final TagDetailFragment offline = (TagDetailFragment) waitTop(main, TagDetailFragment.class);
        // This text comes from Chris's info cached when his detail was loaded online.
        AppRunner.idleUntil(() -> texts(offline.getView()).contains("Chris的最新动态"), 5000);
        assertEquals(infoRequests, AppRunner.server().received("tag/detailById").size());
    }

    /**
     * Follow buttons in the list rows (the widgets of ui/tag/view) follow a star and a brand; my tags
     * shows both groups; unfollowing one in its detail drops it, and its emptied group, from my tags.
     */
    @Test
    public void followFromListsThenUnfollowInDetail() {
        MainActivity main = AppRunner.start();
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        ViewGroup bottomBar = (ViewGroup) mainFragment.getView().findViewById(R.id.bottomBar);
        final RecyclerView rvGroup = openTagGroups(mainFragment, bottomBar);

        // star list, row 1 is Bella (20 followers): its follow button follows, and the row counts one more
        AppRunner.click(rvGroupRow(rvGroup, 2).findViewById(R.id.tvMore));
        SupportFragment stars = waitTop(main, TagStarFragment.class);
        final ListView starList = (ListView) stars.getView().findViewById(R.id.countryLvcountry);
        AppRunner.idleUntil(() -> starList.getAdapter() != null && starList.getAdapter().getCount() == 12, 5000);
        // Row 1 of the star list is Bella with 20 followers, so after the follow her row must read
        // 21.
        AppRunner.click(starList.getChildAt(1).findViewById(R.id.followWidget));
        AppRunner.idleUntil(() -> texts(starList.getChildAt(1)).contains("关注21"), 5000);
        PopupHelper.popupWindow.dismiss();
        stars.pop();
        waitTop(main, MainFragment.class);

        // brand list, row 1 is Dior
        AppRunner.click(rvGroupRow(rvGroup, 4).findViewById(R.id.tvMore));
        SupportFragment brands = waitTop(main, TagBrandFragment.class);
        final ListView brandList = (ListView) brands.getView().findViewById(R.id.countryLvcountry);
        AppRunner.idleUntil(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() == 3, 5000);
        // Row 1 of the three brand rows is Dior.
        AppRunner.click(brandList.getChildAt(1).findViewById(R.id.followWidget));
        // Success is read from the server: two follows, Bella's and Dior's.
        AppRunner.idleUntil(() -> AppRunner.server().store.list("follows").size() == 2, 5000);
        // Each anonymous follow shows the login popup, which is dismissed so it does not cover the
        // next taps.
        PopupHelper.popupWindow.dismiss();
        brands.pop();
        waitTop(main, MainFragment.class);

        // me tab, my tags: the star group and the brand group
        AppRunner.click(bottomBar.getChildAt(4));
        final Fragment me = mainFragment.getChildFragmentManager().getFragments().get(4);
        AppRunner.idleUntil(() -> texts(me.getView()).contains("Dior"), 5000);
        AppRunner.click(me.getView().findViewById(R.id.tvMoreFlag));
        final MyTagGroupFragment myTags = (MyTagGroupFragment) waitTop(main, MyTagGroupFragment.class);
        AppRunner.idleUntil(() -> texts(myTags.getView()).containsAll(Arrays.asList("明星", "Bella", "品牌", "Dior")), 5000);

        // Bella's detail: unfollow
        AppRunner.click(rvGroupRowTag(myTags));
        final TagDetailFragment detail = (TagDetailFragment) waitTop(main, TagDetailFragment.class);
        final TextView status = (TextView) detail.getView().findViewById(R.id.tvStatus);
        AppRunner.idleUntil(() -> "已关注".equals(status.getText().toString()), 5000);
        AppRunner.click(detail.getView().findViewById(R.id.llTofoucs));
        AppRunner.idleUntil(() -> "关注".equals(status.getText().toString()), 5000);
        assertEquals("20", ((FashionFragmentTagdetailBinding) DataBindingUtil.getBinding(detail.getView())).followsCountText.getText().toString());
        // get(2) is the third tag/follow request, after the two follows; isFollow 0 is the
        // unfollow.
        assertEquals("0", AppRunner.server().received("tag/follow").get(2).param("isFollow"));
        assertEquals(1, AppRunner.server().store.list("follows").size());
        // 1014 is then Dior's tag id, the only follow left.
        assertEquals(1014, AppRunner.server().store.list("follows").get(0).getAsJsonObject().get("tagId").getAsInt());

        // back in my tags, Bella and her group are gone without a reload
        int loads = AppRunner.server().received("user/tagFollowClassifyList").size();
        detail.pop();
        waitTop(main, MyTagGroupFragment.class);
        List<String> shown = texts(myTags.getView());
        assertTrue(shown.contains("Dior"));
        assertTrue(!shown.contains("Bella") && !shown.contains("明星"));
        // The header count falls to 1 together with the removed group.
        assertTrue(shown.contains("我关注的标签(1)"));
        assertEquals(loads, AppRunner.server().received("user/tagFollowClassifyList").size());
    }

    private static StandInServer.Request lastSearch() {
        // Requests are kept in arrival order, so the last one is the newest search; an empty list
        // throws.
        List<StandInServer.Request> all = AppRunner.server().received("search/article");
        return all.get(all.size() - 1);
    }

    /**
     * Scrolls before the lookup, since a position that is not laid out has no view holder; the 50
     * ms idle lets the layout run.
     */
    private static View rvGroupRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        AppRunner.idle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first tag cell of My tags' first group. */
    private static View rvGroupRowTag(MyTagGroupFragment myTags) {
        RecyclerView groups = (RecyclerView) myTags.getView().findViewById(R.id.rvGroup);
        RecyclerView tags = (RecyclerView) rvGroupRow(groups, 0).findViewById(R.id.rvTags);
        // getChildAt(0) is the first laid-out cell, which is the first tag only while the inner
        // list is at its start.
        return tags.getChildAt(0);
    }

    /** Taps the tag tab (bottom tab 1) and returns its group list once it holds the five groups. */
    private static RecyclerView openTagGroups(MainFragment mainFragment, ViewGroup bottomBar) {
        AppRunner.click(bottomBar.getChildAt(1));
        TagGroupFragment groups = (TagGroupFragment) mainFragment.getChildFragmentManager().findFragmentByTag(TagGroupFragment.class.getName());
        final RecyclerView rvGroup = (RecyclerView) groups.getView().findViewById(R.id.rvGroup);
        // Waits for exactly five groups so callers can index rows 0 to 4.
        AppRunner.idleUntil(() -> rvGroup.getAdapter() != null && rvGroup.getAdapter().getItemCount() == 5, 5000);
        return rvGroup;
    }

    /**
     * Waits up to 5 s for a fragment of the given type on top, then casts it so callers can pop
     * it; type must therefore be a SupportFragment.
     */
    private static SupportFragment waitTop(MainActivity main, Class<?> type) {
        AppRunner.idleUntil(() -> type.isInstance(AppRunner.topFragment(main)), 5000);
        return (SupportFragment) AppRunner.topFragment(main);
    }

    /** A tap at that height of the view (down and up), as a finger would. */
    private static void touch(View view, float y) {
        // Both events share downTime now and the up event comes 50 ms later; x is the view's
        // centre so only y picks the letter.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }
}
