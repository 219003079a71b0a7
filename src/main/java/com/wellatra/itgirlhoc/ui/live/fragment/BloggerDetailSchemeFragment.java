/*
 * Shows one blogger's articles in a pull-to-refresh, load-more list when only a tag id is known.
 * The title is taken from the author of the first article loaded. bindViews registers on the app
 * event bus, wires retry, refresh and load-more to loadData, and schedules the first load.
 * loadData fetches a page by cursor and, after the list's refresh callback, passes the result to
 * showArticles or showError. The first non-null page creates articleList and the adapter, and like
 * and comment events from the bus update matching items until onDestroyView unregisters.
 */
package com.wellatra.itgirlhoc.ui.live.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBlogDetailBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.live.adapter.BlogListAdapter;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;

import java.util.ArrayList;
import java.util.Map;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseNaviFragment;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.decoration.LinearDividerDecoration;

public class BloggerDetailSchemeFragment extends BaseNaviFragment {
    /**
     * Reuses BloggerDetailFragment's simple name, so page views from this screen are reported
     * under that same tag.
     */
    public static final String TAG = BloggerDetailFragment.class.getSimpleName();

    LiveFragmentBlogDetailBinding binding;
    /**
     * Null until the first non-null page; loadData and showArticles both branch on this.
     */
    ColumnArticleModel articleModel;
    ArrayList<ColumnArticleModel.ColumnArticleItem> articleList;
    BlogListAdapter adapter;
    private String tagId;
    /**
     * Updated only from non-empty response cursors, so an empty cursor keeps the previous one for
     * the next load-more.
     */
    private String lastCursor;


    StateViewHelper emptyStateView;

    /**
     * Takes only the tag id; the display name comes from the loaded articles.
     */
    public static BloggerDetailSchemeFragment newInstance(String tagId) {
        BloggerDetailSchemeFragment fragment = new BloggerDetailSchemeFragment();
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getString("tagId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_blog_detail;
    }

    @Override
    public void initViews(View rootView) {
        binding = DataBindingUtil.bind(rootView);
    }

    @Override
    public void bindViews(View rootView) {
        // Paired with unregister in onDestroyView, so the @Subscribe methods receive events only
        // while the view exists.
        WMApplication.bus.register(this);
        emptyStateView = StateViewHelper.create(getActivity(), rootView);
        emptyStateView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData(false);
            }
        });
        // The first load is posted 300 ms later to a Handler on the calling thread's looper, after
        // bindViews returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        }, 300);

        // Refresh passes false, which restarts from cursor "0"; load-more passes true, which
        // continues from lastCursor.
        binding.rvBlogs.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);

            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
    }

    /**
     * True only from onLoadMore. Example: the first page sets lastCursor to "40", so the next
     * load-more sends "40" and a refresh or retry sends "0". The same flag becomes showArticles'
     * isLoadMore.
     */
    public void loadData(final boolean refresh) {
        // Loading more continues from the last cursor; anything else starts over
        String cursor = "0";
        if (articleModel == null) {
            cursor = "0";
        } else {
            if (refresh) {
                cursor = lastCursor;
            } else {
                cursor = "0";
            }
        }
        // UI changes wait for finishRefresh's callback on both success and failure.
        LiveApi.getInstance().fetchTagBlogs(1, tagId, cursor, ColumnArticleModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                onLoaded((ColumnArticleModel) response);
            }

            @Override
            public void onFailure(final String errorMessage, final int errorCode) {
                binding.rvBlogs.finishRefresh(refresh, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        showError(errorMessage, errorCode);
                    }
                });
            }

            // Reached only through onResponse, which casts the response to ColumnArticleModel.
            public void onLoaded(final ColumnArticleModel res) {
                binding.rvBlogs.finishRefresh(refresh, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        showArticles(res, refresh);
                    }
                });
            }
        });
    }

    @Override
    protected Map<String, Object> getPVParam() {
        // Calling this also reports the page view, with tagId under "doc_id".
        Map<String, Object> params = StatisticsReporter.mapOf("doc_id", tagId);
        params.put("origintype", 1);
        StatisticsReporter.getInstance().reportPageView(TAG, params);
        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @Override
    public String getTitle() {
        // Left blank here because showArticles writes the author name into the top title on the
        // first page.
        return "";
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

    @Override
    public void setupNaviExtra(ImageButton ibRight, TextView tvRight) {
    }

    public void initAdapter() {

        // Called once, on the first non-null page; the adapter is built on articleList, which
        // later pages clear or extend.
        adapter = new BlogListAdapter(getActivity(), binding.rvBlogs, articleList);
        adapter.setImageLoader(ImageLoader.with(this));
        adapter.setListener(new BlogListAdapter.BlogActionListener() {
            @Override
            public void onLikeClicked(int docType, String docId, int position, int adapterPosition, boolean isLike, int likeCount, boolean isSaved) {
                // Opens the comment list through the bus with the tapped item's doc type, id,
                // adapter position and like state.
                WMApplication.bus.post(new FragmentHolder(CommentListFragment.newInstance(docType, docId, 1, adapterPosition, isLike, likeCount, true, 0)));
            }

            @Override
            public void onAuthorClicked(String tagId, String tagName, String docId) {
                // Opens a BloggerDetailFragment for the tapped author, which gets its name and
                // origin article id, and tracks the tap under that class's TAG.
                WMApplication.bus.post(new FragmentHolder(BloggerDetailFragment.newInstance(tagId, tagName, docId)));
                EventTracker.trackBloggerList(BloggerDetailFragment.TAG, tagId);
            }

            @Override
            public void onReport(ToReportInfo articleItem, int type) {
                start(ToReportFragment.newInstance(articleItem, type));
            }
        });
        adapter.setMode(1);
        adapter.setClickable(false);
        binding.rvBlogs.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvBlogs.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.rvBlogs.setAdapter(adapter);
    }

    @Subscribe
    public void getEvent(LikeEvent likeEvent) {
        // Only doc type 1 is applied. Every item whose docId equals the event id as text gets its
        // like flag stored as "true" or "false" and its count as text.
        if (likeEvent.getDocType() == 1) {
            for (int i = 0; articleList != null && i < articleList.size(); i++) {
                ColumnArticleModel.ColumnArticleItem item = articleList.get(i);
                if (item.getArticle().getDocId().equals(likeEvent.getDocId() + "")) {
                    if (likeEvent.isLike()) {
                        item.setLike("true");
                    } else {
                        item.setLike("false");
                    }
                    item.setLikeCount(likeEvent.getLikeCount() + "");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Subscribe
    public void getEvent(CommentEvent commentEvent) {
        if (commentEvent != null) {
            for (int i = 0; articleList != null && i < articleList.size(); i++) {
                ColumnArticleModel.ColumnArticleItem item = articleList.get(i);
                if (item.getArticle().getDocId().equals(commentEvent.getDocId() + "")) {
                    // Counts of 0 or less are stored as an empty string; 5 becomes "5".
                    item.setCommentCount((commentEvent.getCoummentCount()) > 0 ? commentEvent.getCoummentCount() + "" : "");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void showArticles(Object object, boolean isLoadMore) {
        ColumnArticleModel res = (ColumnArticleModel) object;
        if (res == null) {
            // A null response shows the empty state; isAdded guards getString, which needs an
            // attached fragment.
            emptyStateView.updateState(new ToggleState(false, true, true));
            emptyStateView.setEmptyText(isAdded() ? getString(R.string.no_blog_article) : "");
        } else {
            if (articleModel == null) {
                if (!TextUtils.isEmpty(res.getLastCursor())) {
                    lastCursor = res.getLastCursor();
                }
                articleModel = res;
                // The title shows the author of the first article
                String s = "";
                // Each step of the chain is checked, so a missing list, item, article, author or
                // name leaves the title as an empty string.
                if (res.getArticleList() != null && res.getArticleList().size() > 0 && res.getArticleList().get(0) != null && res.getArticleList().get(0).getArticle() != null
                        && res.getArticleList().get(0).getArticle().getAuthor() != null && res.getArticleList().get(0).getArticle().getAuthor().getAuthorName() != null) {
                    s = res.getArticleList().get(0).getArticle().getAuthor().getAuthorName();
                }
                // super.binding is the base class's own binding, hidden here by this class's
                // binding field; it holds the top title view.
                super.binding.topTitleText.setText(s);
                // A missing list becomes an empty one so the size check and later clear and addAll
                // calls work.
                articleList = res.getArticleList() != null ? (ArrayList<ColumnArticleModel.ColumnArticleItem>) res.getArticleList() : new ArrayList<ColumnArticleModel.ColumnArticleItem>();
                boolean isEmpty = articleList.size() == 0;
                emptyStateView.updateState(new ToggleState(false, true, isEmpty));
                emptyStateView.setEmptyText(isAdded() ? getString(R.string.no_blog_article) : "");
                // Must follow the articleList assignment, because the adapter is built on that
                // list.
                initAdapter();
            } else {
                articleModel = res;
                // Refresh replaces the contents in place and turns load-more back on, undoing a
                // stop set by an earlier short page.
                if (!isLoadMore) {
                    if (!TextUtils.isEmpty(res.getLastCursor())) {
                        lastCursor = res.getLastCursor();
                    }
                    articleList.clear();
                    if (res.getArticleList() != null) {
                        articleList.addAll(res.getArticleList());
                    }
                    adapter.setLoadingMore(false);
                    binding.rvBlogs.setLoadingMoreEnabled(true);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(res.getLastCursor())) {
                        lastCursor = res.getLastCursor();
                    }
                    // articleModel is now the new page, so pageSize and the appended items both
                    // come from it.
                    int pageSize = articleModel.getPageSize();
                    // Only a non-empty page at least pageSize long keeps load-more going. Example
                    // with pageSize 20: 20 items are appended and the adapter is notified; 7 or 0
                    // items are appended and further loading is switched off.
                    if (articleModel.getArticleList() != null && res.getArticleList().size() != 0 && res.getArticleList().size() >= pageSize) {
                        articleList.addAll(articleModel.getArticleList());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (articleModel.getArticleList() != null) {
                            articleList.addAll(articleModel.getArticleList());
                        }
                        adapter.setLoadingMore(true);
                        binding.rvBlogs.setLoadingMoreEnabled(false);
                    }
                }
            }
        }
    }

    public void showError(String errorMessage, int errorCode) {
        // Resets the state view with all toggle flags false and shows the server's message as a
        // toast.
        emptyStateView.updateState(new ToggleState(false, false, false));
        ToastUtils.showToast(errorMessage);
    }
}
