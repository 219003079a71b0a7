/*
 * Shows a blog article list that the opening screen hands in, scrolled to a given position, and
 * loads further pages on demand. newInstance packs the list, the start position and both cursors
 * into arguments, and onCreate reads them back. bindViews registers on the bus and builds the
 * adapter, but no request is sent until the user pulls to refresh or scrolls to load more.
 * loadArticles fetches a page with the matching cursor and waits for the refresh widget to finish.
 * onArticlesLoaded then merges the items into the shared articles list and posts a CursorEvent,
 * while like, comment and share events from the bus update or act on items in that same list.
 */
package com.wellatra.itgirlhoc.ui.live.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseNaviFragment;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 博客列表
 */
public class BlogListFragment extends BaseNaviFragment {

    /**
     * Simple class name, used as the source tag for share, blogger and statistics tracking.
     */
    public final static String TAG = BlogListFragment.class.getSimpleName();

    /**
     * Comes from the arguments, so it stays null when no arguments were set; the event loops check
     * for that.
     */
    ArrayList<ColumnArticleModel.ColumnArticleItem> articles;
    BlogListAdapter adapter;
    ColumnArticleModel articleModel;
    /**
     * Refresh sends firstCursor and load more sends lastCursor; a response replaces either one
     * only with a non-empty value.
     */
    private String firstCursor;
    private String lastCursor;
    /**
     * Adapter position to scroll to once initAdapter has attached the adapter.
     */
    private int fixPosition;
    LiveFragmentBlogListBinding listBinding;

    /**
     * lastCursor comes before firstCursor in this parameter list, and each key must match the one
     * read in onCreate.
     */
    public static BlogListFragment newInstance(ArrayList<ColumnArticleModel.ColumnArticleItem> articleList, int position, String lastCursor, String firstCursor){
        Bundle args = new Bundle();
        args.putSerializable("article_list", articleList);
        args.putInt("fixPosition", position);
        args.putString("lastCursor", lastCursor);
        args.putString("firstCursor", firstCursor);

        BlogListFragment fragment = new BlogListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Unchecked cast of the Serializable list stored by newInstance; this list is then
            // handed to BlogListAdapter.
            articles = (ArrayList<ColumnArticleModel.ColumnArticleItem>) args.getSerializable("article_list");
            fixPosition = args.getInt("fixPosition");
            lastCursor = args.getString("lastCursor");
            firstCursor = args.getString("firstCursor");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_blog_list;
    }

    @Override
    public void initViews(View base) {
        listBinding = DataBindingUtil.bind(base);
    }

    @Override
    public void bindViews(View base) {
        // Paired with WMApplication.bus.unregister(this) in onDestroyView, which tracks the view's lifetime
        // rather than the fragment's.
        WMApplication.bus.register(this);

        setupRefresh();
    }

    /**
     * Builds the adapter first, then wires pull-to-refresh to loadArticles(false) and load more to
     * loadArticles(true); nothing is requested here.
     */
    protected void setupRefresh() {
        initAdapter();
        listBinding.rvBlogs.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadArticles(true);
            }
        });
    }

    @Override
    public void setupNaviExtra(ImageButton menuBtn, TextView textView) {

    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.bloggers);
    }

    @Override
    public boolean interceptBack() {
        return false;
    }

    @Override
    public boolean isSubTitleHidden() {
        return false;
    }

    @Override
    public boolean isBackButtonHidden() {
        return true;
    }

    @Subscribe
    public void getEvent(ArticleShareEvent event) {
        // Each event gets a new ShareHelper, which fetches the article by docId; the listener only
        // records which ShareType was picked. fromTag is not checked, so share events posted from
        // any screen are handled here.
        ShareHelper sh = new ShareHelper(getContext(), getFragmentManager());
        sh.setLoadImageListener(ImageLoader.with(BlogListFragment.this));
        sh.setListener(new OnShareSelectListener() {
            @Override
            public void onSelect(ShareType shareType) {
                EventTracker.trackShareDoc(TAG, shareType, -100, event.article.getArticle().getDocId(), 1);
            }
        });
        sh.queryArticle(event.article.getArticle().getDocId());
    }

    @Subscribe
    public void getEvent(LikeEvent event){
        // Only docType 1 applies. Ids match as text, e.g. event id 42 equals docId "42", and like
        // state is stored as the string "true" or "false" with the count as text. The adapter is
        // refreshed once for each matching item.
        if(event.getDocType() == 1) {
            for (int i = 0; articles != null && i < articles.size(); i++) {
                ColumnArticleModel.ColumnArticleItem munu = articles.get(i);
                if (munu.getArticle().getDocId().equals("" + event.getDocId())) {
                    if (event.isLike()) {
                        munu.setLike("true");
                    } else {
                        munu.setLike("false");
                    }
                    munu.setLikeCount("" + event.getLikeCount());
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void getEvent(CommentEvent event){
        if(event != null) {
            for (int i = 0; articles != null && i < articles.size(); i++) {
                ColumnArticleModel.ColumnArticleItem munu = articles.get(i);
                if (munu.getArticle().getDocId().equals("" + event.getDocId())) {
                    // A count above zero is stored as text, e.g. 3 becomes "3"; zero or less
                    // stores an empty string.
                    munu.setCommentCount(event.getCoummentCount() > 0 ? "" + event.getCoummentCount() : "");
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refresh sends rollType 2 with firstCursor; load more sends rollType 1 with lastCursor.
     * Either cursor may still hold the value given to newInstance, including null.
     */
    public void loadArticles(final boolean loadMore){
        String cursor = firstCursor;
        int rollType = 2;
        if(loadMore){
            cursor = lastCursor;
            rollType = 1;
        }

        LiveApi.getInstance().fetchBlogList(rollType, cursor, ColumnArticleModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object result) {
                onArticlesLoaded((ColumnArticleModel)result);
            }

            @Override
            public void onFailure(final String errMsg, int errno) {
                // The indicator is closed first, and the error toast appears once it has finished.
                listBinding.rvBlogs.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        ToastUtils.showToast(errMsg);
                    }
                });
            }

            // One-argument overload that holds the data until finishRefresh calls back, so the
            // list changes only after the indicator has closed.
            public void onArticlesLoaded(final ColumnArticleModel model)
            {
                listBinding.rvBlogs.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // The qualifier is required because this anonymous class declares its own
                        // onArticlesLoaded, which hides the outer two-argument method.
                        BlogListFragment.this.onArticlesLoaded(model, loadMore);
                    }
                });
            }
        });
    }

    public void initAdapter() {
        // onArticlesLoaded edits this same articles object in place and never assigns a new list
        // to it.
        adapter = new BlogListAdapter(getActivity(), listBinding.rvBlogs, articles);
        adapter.setImageLoader(ImageLoader.with(BlogListFragment.this));
        adapter.setListener(new BlogListAdapter.BlogActionListener() {
            @Override
            public void onLikeClicked(int position, String docId, int docType, int commentCounts, boolean isLike, int likeCounts, boolean isClickLike) {
                // Opens the comment list with docType fixed at 1 through a FragmentHolder on the
                // bus, then reports a comment tap with the doc id and origintype 1.
                WMApplication.bus.post(new FragmentHolder(CommentListFragment.newInstance(position, docId, 1, commentCounts, isLike, likeCounts, true, 0)));
                Map<String, Object> data = StatisticsReporter.mapOf("doc_id", docId);
                data.put("origintype", 1);
                StatisticsReporter.getInstance().report(TAG, "comment", "tap", data);
            }

            @Override
            public void onAuthorClicked(String bloggerId, String bloggerName, String bloggerPost) {
                WMApplication.bus.post(new FragmentHolder(BloggerDetailFragment.newInstance(bloggerId, bloggerName, bloggerPost)));
                EventTracker.trackBloggerList(TAG, bloggerId);

            }

            @Override
            public void onReport(ToReportInfo reportInfo, int type) {
                // The report screen is pushed with start instead of being posted on the bus.
                start(ToReportFragment.newInstance(reportInfo, type));
            }
        });
        adapter.setMode(0);

        listBinding.rvBlogs.setLayoutManager(new LinearLayoutManager(getActivity()));

        listBinding.rvBlogs.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayout.VERTICAL, false));


        listBinding.rvBlogs.setAdapter(adapter);

        // Restores the position given to newInstance, after setAdapter has attached the items.
        listBinding.rvBlogs.scrollToPosition(fixPosition);

    }

    /**
     * Applies a page once the indicator has closed; a null result is ignored, and otherwise it is
     * kept in articleModel.
     */
    public void onArticlesLoaded(Object result, boolean loadMore) {
        ColumnArticleModel resultModel = (ColumnArticleModel)result;
        if(resultModel == null) return;
        articleModel = resultModel;
        // Refresh puts new items in front of the current ones, e.g. current [A, B] plus response
        // [C, D] gives [C, D, A, B]. There is no duplicate check, so an item returned again
        // appears twice.
        if(!loadMore){
            if (!TextUtils.isEmpty(resultModel.getFirstCursor())) {
                firstCursor = resultModel.getFirstCursor();
            }

            List<ColumnArticleModel.ColumnArticleItem> model = resultModel.getArticleList();
            List<ColumnArticleModel.ColumnArticleItem> newModel = new ArrayList<>();
            if (model != null) {
                newModel.addAll(model);
            }
            newModel.addAll(articles);
            articles.clear();
            articles.addAll(newModel);
            adapter.notifyDataSetChanged();

        }else {

            if (!TextUtils.isEmpty(resultModel.getLastCursor())) {
                lastCursor = resultModel.getLastCursor();
            }
            int pagesize = articleModel.getPageSize();

            // A null list, an empty page or a page shorter than pageSize ends paging. For example,
            // with pageSize 20, a page of 7 is appended, no-more is set and load more is turned
            // off, while a page of 20 is appended and paging goes on.
            if (articleModel.getArticleList() == null || resultModel.getArticleList().size() == 0 || resultModel.getArticleList().size() < pagesize) {
                if (articleModel.getArticleList() != null) {
                    articles.addAll(articleModel.getArticleList());
                }
                adapter.setNoMore(true);
                listBinding.rvBlogs.setLoadingMoreEnabled(false);
                // Returning here skips the CursorEvent for the final page.
                return;
            } else {
                articles.addAll(articleModel.getArticleList());
                adapter.notifyDataSetChanged();
            }
        }
        // Posts the fragment's own cursors, which may be older values kept when the response had
        // none, and only once both are non-null.
        if(firstCursor != null && lastCursor != null) {
            CursorEvent event = new CursorEvent(firstCursor, lastCursor);
            WMApplication.bus.post(event);
        }
    }


}
