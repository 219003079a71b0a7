/*
 * Shows a pull-to-refresh list of blog articles that arrives in the intent extras, and pages newer
 * and older articles through LiveApi using a first and a last cursor. onCreate reads the list,
 * scroll position and cursors, registers on the application bus, then builds the adapter and the
 * refresh and load-more listeners, which both call queryData. Each server reply is applied in
 * handleSuccessData only after the recycler view ends its refresh indicator: a refresh prepends, a
 * load-more appends, and the new cursors go out as a CursorEvent. Like and comment events from the
 * bus patch matching items of the shared articleList in place.
 */
package com.wellatra.itgirlhoc.ui.live.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBlogListBinding;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.live.adapter.BlogListAdapter;
import com.wellatra.itgirlhoc.ui.live.event.ArticleShareEvent;
import com.wellatra.itgirlhoc.ui.live.event.CursorEvent;
import com.wellatra.itgirlhoc.ui.live.fragment.BlogListFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerDetailFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class BlogListActivity extends SupportActivity{

    /**
     * Statistics and tracking calls in this activity use the simple name of BlogListFragment as
     * their tag, not this activity's name.
     */
    public static final String TAG = BlogListFragment.class.getSimpleName();

    public static final String FIXPOSITITION = "fixPosition";

    public static final String ARTICLE_LIST_KEY = "article_list";

    public static final String FIRSTCURSOR_KEY = "firstCursor";

    public static final String LASTCURSOR_KEY = "lastCursor";

    LiveFragmentBlogListBinding binding;

    BlogListAdapter adapter;

    private int pageIndex = 0;

    private String firstCursor;

    private String lastCursor;

    ColumnArticleModel articleResponse;

    private int scrollPosition;

    ArrayList<ColumnArticleModel.ColumnArticleItem> articleList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.live_fragment_blog_list);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // This list object is passed to the adapter in init, and later mutated in place by
            // handleSuccessData and the bus handlers, which then call notifyDataSetChanged; it
            // stays null when no extras were sent.
            articleList = (ArrayList)bundle.getSerializable(ARTICLE_LIST_KEY);
            // getInt returns 0 when the key is absent, so the list then starts at the top.
            scrollPosition = bundle.getInt(FIXPOSITITION);
            lastCursor = bundle.getString(LASTCURSOR_KEY);
            firstCursor = bundle.getString(FIRSTCURSOR_KEY);
        }
        // Registration comes before any request is made, so the @Subscribe handlers below can
        // receive events from then on; onDestroy undoes it.
        WMApplication.bus.register(this);
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initRefresh() {

        init();

        binding.rvBlogs.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                queryData(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                queryData(true);
            }
        });
    }

    /**
     * Builds a request from the direction: load-more sends count 1 with lastCursor, and refresh
     * sends count 2 with firstCursor. On success the reply is handled inside the
     * RefreshFinishedListener, so the list changes only after the refresh or load indicator has
     * stopped. On failure only a toast is shown, and the cursors and list stay as they were.
     */
    public void queryData(boolean isLoadMpre){

        // A final copy that the anonymous callbacks below capture to know which indicator to stop
        // and which branch of handleSuccessData to take.
        final boolean isLoadMpre2 = isLoadMpre;

        int count = isLoadMpre2 ? 1 : 2;

        String cursor = isLoadMpre2 ? lastCursor : firstCursor;

        LiveApi.getInstance().fetchBlogList(count, cursor, ColumnArticleModel.class, new ResponseCallback() {

            @Override
            public void onResponse(Object response) {
                final ColumnArticleModel responseInfo = (ColumnArticleModel) response;

                binding.rvBlogs.finishRefresh(isLoadMpre2, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        handleSuccessData(responseInfo, isLoadMpre2);
                    }
                });
            }

            @Override
            public void onFailure(final String msg, int errorCode) {
                binding.rvBlogs.finishRefresh(isLoadMpre2, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        ToastUtils.showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * Needs binding and articleList from onCreate, so it must run after setContentView and the
     * extras are read.
     */
    public void init(){
        adapter = new BlogListAdapter(this, binding.rvBlogs, articleList);
        adapter.setImageLoader(ImageLoader.with(this));
        adapter.setListener(new BlogListAdapter.BlogActionListener() {
            @Override
            public void onLikeClicked(int type, String orderId, int count, int likeCount, boolean isLike, int i_position, boolean bLikeTab) {
                // The comment list fragment is handed to whatever subscribes to FragmentHolder on
                // the application bus, and then a comment tap with the doc id and origintype 1 is
                // reported.
                WMApplication.bus.post(new FragmentHolder(CommentListFragment.newInstance(type,orderId, 1, likeCount, isLike, i_position, true, 0)));

                Map<String, Object> eventMetaData = StatisticsReporter.mapOf("doc_id", orderId);
                eventMetaData.put("origintype", 1);
                StatisticsReporter.getInstance().report(TAG, "comment", "tap", eventMetaData);
            }

            @Override
            public void onAuthorClicked(String authorId, String authorName, String authReason) {
                WMApplication.bus.post(new FragmentHolder(BloggerDetailFragment.newInstance(authorId, authorName, authReason)));
                EventTracker.trackBloggerList(BlogListActivity.TAG, authorId);
            }

            @Override
            public void onReport(ToReportInfo reportInfo, int onReport) {
            }
        });

        adapter.setMode(0);
        binding.rvBlogs.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBlogs.addItemDecoration(new LinearDividerDecoration(this, 1, false));
        binding.rvBlogs.setAdapter(adapter);
        // Restores the position passed in the extras, which is 0 when none was given.
        binding.rvBlogs.scrollToPosition(scrollPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so the bus no longer delivers events to a destroyed
        // activity.
        WMApplication.bus.unregister(this);
    }

    @Subscribe
    public void getEvent(final ArticleShareEvent event) {

        ShareHelper shareHelper = new ShareHelper(this, getSupportFragmentManager());
        shareHelper.setLoadImageListener(ImageLoader.with(this));
        shareHelper.setListener(new OnShareSelectListener() {

            @Override
            public void onSelect(ShareType type) {
                EventTracker.trackShareDoc(TAG, type, -100, event.article.getArticle().getDocId(), 1);
            }
        });

        shareHelper.queryArticle(event.article.getArticle().getDocId());
    }


    @Subscribe
    public void getEvent(LikeEvent likeEvent) {
        // Only likes for doc type 1 apply. The ids are compared as strings, so a doc id of 42
        // matches an item whose id is "42". The like flag and the count are stored as strings, and
        // the loop checks for a null list on every pass.
        if(likeEvent.getDocType() == 1) {
            for (int i = 0; articleList != null && i < articleList.size(); i++) {
                ColumnArticleModel.ColumnArticleItem articleItem = articleList.get(i);
                if (articleItem.getArticle().getDocId().equals("" + likeEvent.getDocId())) {
                    if (likeEvent.isLike()) {
                        articleItem.setLike("true");
                    } else {
                        articleItem.setLike("false");
                    }
                    articleItem.setLikeCount("" + likeEvent.getLikeCount());

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Subscribe
    public void getEvent(CommentEvent commentEvent) {
        if(commentEvent != null){
            for (int i = 0; articleList != null && i < articleList.size(); i++) {
                ColumnArticleModel.ColumnArticleItem articleItem = articleList.get(i);
                if (articleItem.getArticle().getDocId().equals("" + commentEvent.getDocId())) {
                    //更新评论
                    articleItem.setCommentCount(commentEvent.getCoummentCount() > 0 ? "" + commentEvent.getCoummentCount() : "");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void handleSuccessData(Object response, boolean isLoadMore){
        // Because articleResponse is set to responseInfo first, both names point to the same reply
        // in the load-more branch below.
        ColumnArticleModel responseInfo = (ColumnArticleModel)response;

        if(responseInfo != null) {
            articleResponse = responseInfo;
            if(!isLoadMore) {
                // The cursor is only replaced when the reply carries a non-empty one, so an empty
                // reply keeps the previous position.
                if(!TextUtils.isEmpty(responseInfo.getFirstCursor())) {
                    firstCursor = responseInfo.getFirstCursor();
                }

                // The new items go in front of the current ones, so [A, B] with a reply of [C]
                // becomes [C, A, B]; the same list object is refilled rather than replaced.
                List<ColumnArticleModel.ColumnArticleItem> temp = responseInfo.getArticleList();
                List<ColumnArticleModel.ColumnArticleItem> totalList = new ArrayList<>();
                if (temp != null) {
                    totalList.addAll(temp);
                }
                totalList.addAll(articleList);

                articleList.clear();
                articleList.addAll(totalList);

                adapter.notifyDataSetChanged();
            } else {
                if(!TextUtils.isEmpty(responseInfo.getLastCursor())) {
                    lastCursor = responseInfo.getLastCursor();
                }

                int articleSize = articleResponse.getPageSize();

                // Treats a missing, empty or short page as the end. With a page size of 10, a
                // reply of 7 items is appended, and then loading more is turned off. The early
                // return skips the notifyDataSetChanged call and the CursorEvent below; a full
                // page of 10 is appended and goes on to both.
                if(articleResponse.getArticleList() == null || responseInfo.getArticleList().size() == 0 || responseInfo.getArticleList().size() < articleSize) {
                    if(articleResponse.getArticleList() != null) {
                        articleList.addAll(articleResponse.getArticleList());
                    }
                    adapter.setLoadingMore(true);
                    binding.rvBlogs.setLoadingMoreEnabled(false);
                    return;
                } else {

                    articleList.addAll(articleResponse.getArticleList());
                    adapter.notifyDataSetChanged();
                }
            }
            // The cursors are posted only when both are known, so a subscriber always receives a
            // pair.
            if(firstCursor != null && lastCursor != null) {
                CursorEvent cursorEvent = new CursorEvent(firstCursor, lastCursor);
                WMApplication.bus.post(cursorEvent);
            }
        }
    }

    public void handleFailData(String msg, int errorCode){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);

        // On API 21 and later finishAfterTransition lets any activity exit transition run before
        // closing; older versions just finish. Either way the caller gets RESULT_CANCELED.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
