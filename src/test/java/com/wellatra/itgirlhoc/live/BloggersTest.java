/*
 * Drives the bottom bar's third tab under Robolectric: the bloggers' grid, the post lists it
 * opens, likes, comments, a single blogger's page, a list opened from a deep link, and image
 * saving. Tests start MainActivity through AppRunner and open screens by tapping views or by
 * posting a UriHolder on the app bus. They then poll with AppRunner.idleUntil until the rows, or
 * the StandInServer's recorded requests and store, reach the expected state. Rows are read by
 * reflection from the app's adapter inside the refresh view's wrapper, and lists are measured and
 * laid out by hand at 1080 by 1920 so their row holders exist. MediaStoreProvider is registered
 * under the media authority, so image saves land in its lists, where the tests inspect them.
 */
package com.wellatra.itgirlhoc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.ImageGalleryActivity;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.WMPhotoScanActivity;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.adapter.BlogListAdapter;
import com.wellatra.itgirlhoc.ui.live.fragment.BlogListFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BlogListSchemeFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerDetailFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.setting.uri.UriHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.pop.PopupHelper;
import garvirix.widget.webview.WMWebView;
import standin.server.StandInServer;

/** Tab 2: the bloggers' grid, their posts (paging, like, one blogger's page) and saving a post's image. */
@RunWith(RobolectricTestRunner.class)
public class BloggersTest {

    /**
     * Runs after every test, so each test begins with a new AppRunner session.
     */
    @After
    public void end() {
        AppRunner.end();
    }

    @Test
    public void tab2ShowsBloggersWhosePostsPageOnCountLikesAndFilterByBlogger() {
        MainActivity main = AppRunner.start();
        RecyclerView grid = openBloggerTab(main);
        // The bloggers' grid lays its cells out in 3 columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The very first list request starts at cursor 0 with queryType 2.
        StandInServer.Request first = AppRunner.server().received("article/articleList").get(0);
        assertEquals("0", first.param("cursor"));
        assertEquals("2", first.param("queryType"));

        // a blogger's cell opens the full posts at that place, which then page on from the last cursor
        RecyclerView blogs = openBlogList(main, grid, 1);
        // The list opens with a first page of 6 posts.
        assertEquals(6, items(blogs).size());
        scrollToEnd(blogs);
        // Scrolling to the end loads 6 more posts, for 12 in all.
        AppRunner.idleUntil(() -> items(blogs).size() == 12, 10000);
        List<StandInServer.Request> pages = AppRunner.server().received("article/articleList");
        StandInServer.Request more = pages.get(pages.size() - 1);
        assertEquals("1", more.param("queryType"));
        // The next page's cursor is the addtime of the 6th post, which is the last post of the
        // first page.
        assertEquals(addtime(items(blogs).get(5)), more.param("cursor"));
        // Post 3007 opens the second page at index 6.
        assertEquals("3007", items(blogs).get(6).getArticle().getDocId());

        // a like counts on the server and on the row
        BlogListAdapter.BlogViewHolder row = row(blogs, 0);
        AppRunner.click(row.binding.thumbupLayout);
        JsonObject blog = AppRunner.server().store.find("blogs", "docId", "3001");
        // Row 0 is read again on every poll, because the list may rebind the row after the like.
        AppRunner.idleUntil(() -> "1".equals(row(blogs, 0).binding.likeCount.getText().toString()), 10000);
        // In the server's store, blog 3001 now has likeNum 1 and a single uid in likeUids.
        assertEquals(1, blog.get("likeNum").getAsInt());
        assertEquals(1, blog.getAsJsonArray("likeUids").size());

        // the author of post 3006 opens that blogger's page, with only that blogger's posts
        BlogListAdapter.BlogViewHolder other = row(blogs, 5);
        // Row 5 is post 3006, written by the blogger whose page opens next.
        assertEquals("街角的Lily", other.binding.bloggerName.getText().toString());
        AppRunner.click(other.binding.headImage);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof BloggerDetailFragment, 5000);
        RecyclerView own = AppRunner.topFragment(main).getView().findViewById(R.id.rvBlogs);
        AppRunner.idleUntil(() -> own.getAdapter() != null && items(own).size() > 0, 10000);
        pages = AppRunner.server().received("article/articleList");
        // The blogger page's request filters by tagId 5002, which is the author id that each of
        // its 4 posts carries.
        assertEquals("5002", pages.get(pages.size() - 1).param("tagId"));
        assertEquals(4, items(own).size());
        for (ColumnArticleModel.ColumnArticleItem item : items(own)) {
            assertEquals("5002", item.getArticle().getAuthor().getAuthorId());
        }

        // a post's comment opens its comments
        AppRunner.click(row(own, 0).binding.commentLayout);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof CommentListFragment, 5000);
        // The comment list receives the post's docId as its docId argument.
        assertEquals(items(own).get(0).getArticle().getDocId(), AppRunner.topFragment(main).getArguments().getString("docId"));
    }

    @Test
    public void aSecondTapUnlikesAndTheLastPageEndsPaging() {
        MainActivity main = AppRunner.start();
        RecyclerView blogs = openBlogList(main, openBloggerTab(main), 0);
        // Post 3002 starts at 3 likes: the first tap raises the count to 4 and the second tap
        // brings it back to 3.
        AppRunner.click(row(blogs, 1).binding.thumbupLayout);
        AppRunner.idleUntil(() -> "4".equals(row(blogs, 1).binding.likeCount.getText().toString()), 10000);
        AppRunner.click(row(blogs, 1).binding.thumbupLayout);
        AppRunner.idleUntil(() -> "3".equals(row(blogs, 1).binding.likeCount.getText().toString()), 10000);
        JsonObject blog = AppRunner.server().store.find("blogs", "docId", "3002");
        // The server agrees with the rows: likeNum is 3 and no uid is left in likeUids.
        assertEquals(3, blog.get("likeNum").getAsInt());
        assertEquals(0, blog.getAsJsonArray("likeUids").size());

        // 16 posts: pages of 6, 6 and 4; the short page ends the list, which loads no further
        for (int posts : new int[]{12, 16}) {
            // Each pass scrolls to the end and waits for the next page, reaching 12 posts and then
            // 16.
            scrollToEnd(blogs);
            AppRunner.idleUntil(() -> items(blogs).size() == posts, 10000);
        }
        int requests = AppRunner.server().received("article/articleList").size();
        RecyclerView.Adapter rows = blogs.getAdapter();
        // The adapter counts one row more than the posts; that extra row sits ahead of them, which
        // is why every position lookup adds 1.
        assertEquals(1 + 16, rows.getItemCount());
        scrollToEnd(blogs);
        // A fixed idle is used instead of a wait, because nothing should arrive; the request count
        // must stay the same.
        AppRunner.idle(1500);
        assertEquals(requests, AppRunner.server().received("article/articleList").size());

        // after the last page a like and the comment button still work
        String likes = row(blogs, 15).binding.likeCount.getText().toString();
        AppRunner.click(row(blogs, 15).binding.thumbupLayout);
        AppRunner.idleUntil(() -> !likes.equals(row(blogs, 15).binding.likeCount.getText().toString()), 10000);
        AppRunner.click(row(blogs, 15).binding.commentLayout);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof CommentListFragment, 5000);
    }

    @Test
    public void theLinkedBlogListLoadsThePageAfterItsFirst() {
        MainActivity main = AppRunner.start();
        // The deep link is posted on the app bus as a UriHolder, and the BlogListSchemeFragment it
        // opens first shows 6 posts.
        WMApplication.bus.post(new UriHolder(Uri.parse("itgirl://page/todayBlogs?style=list&aId=9")));
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof BlogListSchemeFragment, 5000);
        RecyclerView blogs = AppRunner.topFragment(main).getView().findViewById(R.id.rvBlogs);
        AppRunner.idleUntil(() -> blogs.getAdapter() != null && items(blogs).size() == 6, 10000);
        scrollToEnd(blogs);
        AppRunner.idleUntil(() -> items(blogs).size() == 12, 10000);
        Set<String> posts = new HashSet<>();
        for (ColumnArticleModel.ColumnArticleItem item : items(blogs)) {
            posts.add(item.getArticle().getDocId());
        }
        // After one scroll, the 12 posts carry 12 distinct docIds, so the second page does not
        // repeat the first.
        assertEquals(12, posts.size());
    }

    @Test
    public void aPostsImageOpensFullScreenAndItsSaveIsListedByTheMediaStore() throws IOException {
        // Builds MediaStoreProvider and registers it under the media authority before the app
        // starts, so the app's image inserts and file writes reach it.
        MediaStoreProvider mediaStore = Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY).get();
        MainActivity main = AppRunner.start();
        RecyclerView blogs = openBlogList(main, openBloggerTab(main), 0);

        AppRunner.click(row(blogs, 0).binding.docImage);
        // Robolectric records the started intent without starting the activity, so the photo
        // activity is then built from that intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WMPhotoScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18090/cdn/blog3001.png", intent.getStringExtra("url"));
        WMPhotoScanActivity photo = Robolectric.buildActivity(WMPhotoScanActivity.class, intent).setup().get();
        View image = photo.findViewById(R.id.photoIV);
        AppRunner.idleUntil(() -> image.getVisibility() == View.VISIBLE, 10000);

        // long press, "保存图片"
        PopupHelper.popupWindow = null;
        image.performLongClick();
        AppRunner.idle(50);
        assertTrue(PopupHelper.popupWindow.isShowing());
        RecyclerView menu = PopupHelper.popupWindow.getContentView().findViewById(R.id.recyclerView);
        // The menu is laid out by hand so that its first row has a holder to click.
        layOut(menu);
        AppRunner.click(menu.findViewHolderForAdapterPosition(0).itemView);
        // The save is done once the provider holds one file that has bytes in it.
        AppRunner.idleUntil(() -> mediaStore.files.size() == 1 && mediaStore.files.get(0).length() > 0, 10000);

        // The provider's query lists the inserted row: its title has to begin with a fixed prefix,
        // and its DATA column gives the written file.
        Cursor listed = photo.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertNotNull(listed);
        assertTrue(listed.moveToFirst());
        assertTrue(listed.getString(listed.getColumnIndex(MediaStore.Images.Media.TITLE)).startsWith("qraved"));
        File saved = new File(listed.getString(listed.getColumnIndex(MediaStore.Images.Media.DATA)));
        // The file's first two bytes are checked against fixed values.
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // a tap closes it
        AppRunner.click(image);
        // A single tap on the image finishes the photo activity.
        assertTrue(photo.isFinishing());
    }

    @Test
    public void anArticlesImagesOpenInTheGalleryWhichSavesTheShownOne() {
        MediaStoreProvider mediaStore = Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY).get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = AppRunner.start();
        UiNavigator.openArticle("2001", false, -100);
        // Waits for the article fragment and for a WMWebView somewhere in its view tree.
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment
                && find(AppRunner.topFragment(main).getView(), WMWebView.class) != null, 10000);
        WMWebView page = find(AppRunner.topFragment(main).getView(), WMWebView.class);

        // the page's script hands over its images and the tapped one
        String[] images = {"http://127.0.0.1:18090/cdn/body2001.png", "http://127.0.0.1:18090/cdn/body2001-2.gif"};
        ((WMWebView.PhotoScanJsInterface) shadowOf(find(page, WebView.class)).getJavascriptInterface("ig")).clickOnAndroid(images, 1);
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), intent.getComponent().getClassName());
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        // Index 1 shows as 2/2 and is the pager's current page.
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tv_index)).getText().toString());
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_image);
        assertEquals(1, pager.getCurrentItem());
        // both pages load, the GIF one too
        AppRunner.idleUntil(() -> {
            int loaded = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View shown = pager.getChildAt(i);
                if (shown.findViewById(R.id.llLoading).getVisibility() == View.GONE
                        && ((ImageView) shown.findViewById(R.id.ivPreview)).getDrawable() != null) {
                    loaded++;
                }
            }
            return loaded == 2;
        }, 10000);

        AppRunner.click(gallery.findViewById(R.id.iv_save));
        AppRunner.idleUntil(() -> mediaStore.files.size() == 1 && mediaStore.files.get(0).length() > 0, 10000);
    }

    /** The device's media store, as far as the app uses it: image rows, each with a file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * rows and files are parallel lists: the row at index i owns the file at index i, and its
         * uri id is i + 1.
         */
        final List<ContentValues> rows = new ArrayList<>();
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert copies the values and names a file under the app's files DCIM folder,
            // using the display name plus .jpg; the file itself is not created here.
            File dir = new File(getContext().getFilesDir(), "DCIM");
            dir.mkdirs();
            rows.add(new ContentValues(values));
            files.add(new File(dir, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME) + ".jpg"));
            // The id is the 1-based row number, so a second insert returns id 2, which openFile
            // maps back to files index 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the projection, selection and sort order, and always lists every row with
            // _ID, TITLE and DATA in insert order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA});
            for (int i = 0; i < rows.size(); i++) {
                cursor.addRow(new Object[]{i + 1, rows.get(i).getAsString(MediaStore.Images.Media.TITLE), files.get(i).getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the JPEG type.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers ----

    /** Taps tab 2 and waits for the bloggers' grid to show the first page. */
    static RecyclerView openBloggerTab(MainActivity main) {
        View bar = main.findViewById(R.id.bottomBar);
        // Child 2 of the bottom bar is the third tab.
        AppRunner.click(((android.view.ViewGroup) bar).getChildAt(2));
        // Fragments are looked up with their class names as tags, and the blogger tab sits in
        // MainFragment's child manager.
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        Fragment tab = mainFragment.getChildFragmentManager().findFragmentByTag(BloggerFragment.class.getName());
        AppRunner.idleUntil(() -> tab.getView() != null, 5000);
        RecyclerView grid = tab.getView().findViewById(R.id.rvBloggers);
        // Waits for the grid's first 6 bloggers.
        AppRunner.idleUntil(() -> grid.getAdapter() != null && items(grid).size() == 6, 10000);
        return grid;
    }

    /** Taps a cell of the grid and waits for the blog list it opens. */
    static RecyclerView openBlogList(MainActivity main, RecyclerView grid, int cell) {
        // Lays the grid out first so the cell's holder exists; position cell + 1 skips the row
        // ahead of the cells.
        layOut(grid);
        AppRunner.click(grid.findViewHolderForAdapterPosition(cell + 1).itemView);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof BlogListFragment, 5000);
        RecyclerView blogs = AppRunner.topFragment(main).getView().findViewById(R.id.rvBlogs);
        AppRunner.idleUntil(() -> blogs.getAdapter() != null, 5000);
        return blogs;
    }

    /** Scrolls to the list's last row and lets it settle, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // scrollToPosition reports no scroll-state change, so the idle state is sent by hand to
        // set off the list's load-more check.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idle(100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The row of a post, scrolled into view. */
    static BlogListAdapter.BlogViewHolder row(RecyclerView list, int index) {
        // Position index + 1 skips the row ahead of the posts; the lookup returns null for a row
        // that is still off screen after layout.
        list.scrollToPosition(index + 1);
        layOut(list);
        return (BlogListAdapter.BlogViewHolder) list.findViewHolderForAdapterPosition(index + 1);
    }

    static void layOut(RecyclerView list) {
        // Idles first so pending adapter updates run, then measures and lays out at a fixed 1080
        // by 1920, which creates holders for the rows that fit.
        AppRunner.idle(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The posts behind a list (the app's adapter inside the refresh view's wrapper). */
    @SuppressWarnings("unchecked")
    static List<ColumnArticleModel.ColumnArticleItem> items(RecyclerView list) {
        try {
            // The list's adapter is the refresh view's wrapper, and its declared adapter field
            // holds the app's BaseRecyclerAdapter; null rows are skipped and every other row is
            // cast to ColumnArticleItem.
            Field inner = list.getAdapter().getClass().getDeclaredField("adapter");
            inner.setAccessible(true);
            List<ColumnArticleModel.ColumnArticleItem> items = new ArrayList<>();
            for (Object o : ((BaseRecyclerAdapter) inner.get(list.getAdapter())).items) {
                if (o != null) {
                    items.add((ColumnArticleModel.ColumnArticleItem) o);
                }
            }
            return items;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the view tree depth first, testing the root itself before its children, and returns
     * the first view of the type or null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String addtime(ColumnArticleModel.ColumnArticleItem item) {
        // The cursor check compares against the post's addtime string exactly as stored.
        return item.getArticle().addtime;
    }
}
