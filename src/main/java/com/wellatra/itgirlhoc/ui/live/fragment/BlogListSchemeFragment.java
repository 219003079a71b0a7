/*
 * Blog list screen that starts empty and fills itself from the network as soon as its view is
 * bound. initRefresh builds the adapter, sends a first refresh with no cursor and wires
 * pull-to-refresh and load more to loadArticles. Each response is applied only after the refresh
 * widget finishes. Refresh pages go in front of the current items and load-more pages go behind,
 * and the first refresh also seeds lastCursor. Like, comment and share events from the bus update
 * or act on items in the same articles list.
 */
package com.wellatra.itgirlhoc.ui.live.fragment;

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

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseNaviFragment;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 博客列表
 */
public class BlogListSchemeFragment extends BaseNaviFragment {

    /**
     * Holds BlogListFragment's simple name, so tracking from this screen reports under the same
     * tag as that one.
     */
    public final static String TAG = BlogListFragment.class.getSimpleName();

    /**
     * Created with the field, so the adapter and event loops always have a list; it is edited in
     * place and never reassigned.
     */
    ArrayList<ColumnArticleModel.ColumnArticleItem> articles = new ArrayList<>();
    BlogListAdapter adapter;
    ColumnArticleModel articleModel;
    private String firstCursor;
    private String lastCursor;

    LiveFragmentBlogListBinding listBinding;

    /**
     * The Bundle is empty; all data comes from the first request made in initRefresh.
     */
    public static BlogListSchemeFragment newInstance(){
        Bundle args = new Bundle();

        BlogListSchemeFragment fragment = new BlogListSchemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Paired with WMApplication.bus.unregister(this) in onDestroyView.
        WMApplication.bus.register(this);
        initRefresh();
    }

    /**
     * This first loadArticles(false) runs while firstCursor is still null, so the opening page is
     * requested without a cursor.
     */
    protected void initRefresh(){
        initAdapter();
        loadArticles(false);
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
        // Fetches the article by docId through a new ShareHelper. fromTag on the event is not
        // checked, so shares posted from any list are handled here.
        ShareHelper sh = new ShareHelper(getContext(), getFragmentManager());
        sh.setLoadImageListener(ImageLoader.with(BlogListSchemeFragment.this));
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
        // state and count are stored as strings.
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
                    // Counts above zero become text; zero or less becomes an empty string.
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

    /**
     * Refresh uses rollType 2 with firstCursor; load more uses rollType 1 with lastCursor.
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
                // Closes the indicator, then shows the error text as a toast.
                listBinding.rvBlogs.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        ToastUtils.showToast(errMsg);
                    }
                });
            }

            // Holds the data until finishRefresh reports that the indicator has closed.
            public void onArticlesLoaded(final ColumnArticleModel model)
            {
                listBinding.rvBlogs.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // Qualified because this anonymous class declares its own
                        // onArticlesLoaded, which hides the outer two-argument method.
                        BlogListSchemeFragment.this.onArticlesLoaded(model, loadMore);
                    }
                });
            }
        });
    }

    public void initAdapter() {
        adapter = new BlogListAdapter(getActivity(), listBinding.rvBlogs, articles);
        adapter.setImageLoader(ImageLoader.with(BlogListSchemeFragment.this));
        adapter.setListener(new BlogListAdapter.BlogActionListener() {
            @Override
            public void onLikeClicked(int position, String docId, int docType, int commentCounts, boolean isLike, int likeCounts, boolean isClickLike) {
                // Opens the comment list with docType 1 through a FragmentHolder on the bus; no
                // statistics are reported here.
                WMApplication.bus.post(new FragmentHolder(CommentListFragment.newInstance(position, docId, 1, commentCounts, isLike, likeCounts, true, 0)));
            }

            @Override
            public void onAuthorClicked(String bloggerId, String bloggerName, String bloggerPost) {
                WMApplication.bus.post(new FragmentHolder(BloggerDetailFragment.newInstance(bloggerId, bloggerName, bloggerPost)));
                // Tracked under BlogListFragment's tag.
                EventTracker.trackBloggerList(BlogListFragment.TAG, bloggerId);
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
    }

    /**
     * Runs once the indicator has finished. A fragment with no activity, or a null result, leaves
     * everything unchanged.
     */
    public void onArticlesLoaded(Object result, boolean loadMore) {
        ColumnArticleModel resultModel = (ColumnArticleModel)result;
        if (getActivity() == null) {
            return;
        }
        if(resultModel == null) return;

        articleModel = resultModel;
        if(!loadMore){
            if (!TextUtils.isEmpty(resultModel.getFirstCursor())) {
                firstCursor = resultModel.getFirstCursor();
            }
            // A refresh sets lastCursor only while it is still empty, so the first refresh seeds
            // the load-more cursor and later refreshes leave the paging point where it is.
            if (TextUtils.isEmpty(lastCursor) && !TextUtils.isEmpty(resultModel.getLastCursor())) {
                lastCursor = resultModel.getLastCursor();
            }

            // New items go in front, e.g. current [A, B] plus response [C] gives [C, A, B], with
            // no duplicate check.
            List<ColumnArticleModel.ColumnArticleItem> model = resultModel.getArticleList();
            List<ColumnArticleModel.ColumnArticleItem> newModel = new ArrayList<>();
            if (model != null) newModel.addAll(model);
            newModel.addAll(articles);
            articles.clear();
            articles.addAll(newModel);
            adapter.notifyDataSetChanged();

        }else {

            if (!TextUtils.isEmpty(resultModel.getLastCursor())) {
                lastCursor = resultModel.getLastCursor();
            }
            int pagesize = articleModel.getPageSize();

            // Paging ends on a null list, an empty page or a short page, e.g. 5 items with
            // pageSize 10. Those items are still appended, then no-more is set, load more is
            // disabled and no CursorEvent is posted.
            if (articleModel.getArticleList() == null || resultModel.getArticleList().size() == 0 || resultModel.getArticleList().size() < pagesize) {
                if (articleModel.getArticleList() != null) {
                    articles.addAll(articleModel.getArticleList());
                }
                adapter.setNoMore(true);
                listBinding.rvBlogs.setLoadingMoreEnabled(false);
                return;
            } else {
                articles.addAll(articleModel.getArticleList());
                adapter.notifyDataSetChanged();
            }
        }
        // Posts the cursors from this response rather than the fields, so either one may be null
        // or empty when the response lacked it.
        CursorEvent event = new CursorEvent(articleModel.getFirstCursor(), articleModel.getLastCursor());
        WMApplication.bus.post(event);
    }
}
