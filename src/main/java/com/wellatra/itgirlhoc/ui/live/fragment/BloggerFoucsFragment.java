/*
 * Shows articles from followed bloggers in a three-column refreshable grid, with a
 * recommend-follow view in front of it. onCreateView wires the parts and starts by asking the
 * recommend view to query. Its load listener either hides that view and calls loadArticles(false),
 * or updates the state helper. loadArticles fetches a page using the cursor kept in params, and
 * showArticles or onLoadFailed apply the result once the refresh indicator finishes. The articles
 * list is shared by the adapter, item clicks and the conversion for BlogListFragment. A
 * FollowEvent from the bus restarts the whole sequence through refresh.
 */
package com.wellatra.itgirlhoc.ui.live.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.squareup.otto.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.BloggerFoucsBinding;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.live.adapter.BloggerAdapter;
import com.wellatra.itgirlhoc.ui.live.widget.RecommendFoucsView;
import com.wellatra.itgirlhoc.ui.tag.event.FollowEvent;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.log.AppLogger;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseMainFragment;
import garvirix.widget.decoration.GridDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class BloggerFoucsFragment extends BaseMainFragment
{
    public static final String TAG = BloggerFoucsFragment.class.getSimpleName();

    /**
     * Argument key for the needTitle flag; newInstance writes it and onCreate reads it back.
     */
    private static final String key_need_title = "key_need_title";

    BloggerFoucsBinding binding;

    StateViewHelper statusHelper;

    /**
     * Backing list for the grid: a first page replaces it and a load-more page appends to it.
     * Adapter positions index straight into it.
     */
    ArrayList<ArticleModel> articles = new ArrayList<>();

    BloggerAdapter adapter;

    boolean hidden;

    PopupWindow popupWindow;

    /**
     * Paging cursor taken from model.params. Null asks for the first page, and each non-null
     * response stores the value to send for the next page.
     */
    private String params;

    private boolean needTitle;

    /**
     * Set by a FollowEvent and cleared whenever showArticles receives a non-null model.
     */
    private boolean needRefresh = false;

    public static BloggerFoucsFragment newInstance() {
        return newInstance(false);
    }

    public static BloggerFoucsFragment newInstance(boolean needTitle) {
        BloggerFoucsFragment instance = new BloggerFoucsFragment();
        Bundle args = new Bundle();
        args.putBoolean(key_need_title, needTitle);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are present when the fragment comes from newInstance; otherwise needTitle
        // keeps its default of false.
        if (arguments != null) {
            needTitle = arguments.getBoolean(key_need_title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.live_fragment_bloggerfoucs, container, false);

        binding = DataBindingUtil.bind(view);

        // This listener is set before statusHelper and the adapter exist. That works because it is
        // only triggered by queryData at the end of this method, after both are assigned.
        binding.recommendFoucsView.setOnLoadStatusListener(new RecommendFoucsView.OnLoadStatusListener()
        {
            @Override
            public void onLoadResult(boolean hasFoucs)
            {
                // With hasFoucs true, the grid replaces the recommend view and shows its loading
                // row before the first page is fetched.
                if(hasFoucs)//查询博文列表,并显示loading
                {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.recommendFoucsView.show(false);
                    binding.recommendFoucsView.clearData();
                    binding.recommendFoucsView.dismissDialog();
                    adapter.showLoading();
                    loadArticles(false);
                }
                else
                {
                    statusHelper.updateState(new ToggleState(false, false, false));
                }
            }

            @Override
            public void onLoadComplete()
            {
                // Restores the same state that setupViews sets at startup.
                statusHelper.updateState(new ToggleState(false, true, false));
            }
        });

        statusHelper = StateViewHelper.create(_mActivity, view);
        statusHelper.setOnRetryListener(new StateViewHelper.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
                // Retry restarts from the recommend query, which then decides whether articles are
                // fetched.
                binding.recommendFoucsView.queryData();
            }
        });

        // Paired with WMApplication.bus.unregister(this) in onDestroyView, so keep both calls together.
        WMApplication.bus.register(this);

        // setupViews must run before queryData, because the load listener calls
        // adapter.showLoading and loadArticles.
        setupViews();

        binding.recommendFoucsView.queryData();//先查询推荐关注人，如果有推荐，再查询博文列表

        return view;
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    protected void setupViews()
    {
        adapter = new BloggerAdapter(getActivity());
        adapter.setImageLoader(ImageLoader.with(this));
        // A retry from the adapter's state row reloads from the first page.
        adapter.setRetryListener(new StateRecyclerAdapter.OnRetryListener()
        {
            @Override
            public void onRetry()
            {
                loadArticles(false);
            }
        });

        // Three columns; state rows widen to all three through the span lookup at the end of this
        // method.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(getActivity(), R.drawable.shape_griddivider_blogger));
        binding.recyclerView.setAdapter(adapter);

        binding.recommendFoucsView.setOpenUIListener(new RecommendFoucsView.OpenUIListener()
        {
        });

        adapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder)
            {
                // Passes the converted article list, the tapped position and the current cursor;
                // the tracked tag id is null when the article has no author.
                start(BlogListFragment.newInstance(toBlogItems(articles), position, params, null));
                EventTracker.trackArticleClick(TAG, articles.get(position).getAuthor() == null ? null : articles.get(position).getAuthor().tagId, articles.get(position).docId);
            }
        });

        statusHelper.updateState(new ToggleState(false, true, false));

        // Pull-to-refresh restarts from the first page; load-more asks for the next page using the
        // stored cursor.
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadArticles(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                loadArticles(true);
            }
        });

        // 动态设置recyclerview中的item的在 横向的占比份数
        binding.recyclerView.setOnRequestSpanSizeLookListener(new XRecyclerView.OnRequestSpanSizeLookListener()
        {
            @Override
            public boolean isSpanSizeRequested(int position)
            {
                return adapter != null && (adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Empty
                        || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Error
                        || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Loading);
            }

            @Override
            public int getSpanSize(int position)
            {
                try {
                    if (adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Empty
                            || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Error
                            || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Loading) {
                        // Such a state row takes the full span count of 3 so it fills the width,
                        // while normal items take 1 of 3. Any exception, such as a layout manager
                        // of another type, is logged and the span falls back to 1.
                        return ((GridLayoutManager)binding.recyclerView.getLayoutManager()).getSpanCount();
                    }
                }catch (Exception e){
                    AppLogger.logWithTag("Exception",e.getMessage());
                }
                return 1;
            }
        });
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            // Hiding the fragment dismisses the popup if one is showing.
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
        } else {
            if (needRefresh == true) {
            }
        }
    }

    public void refresh() {
        // binding is null before onCreateView, so a refresh then does nothing. Otherwise the
        // recommend query restarts, the cursor is reset and old articles are dropped while the
        // grid shows loading.
        if (binding != null) {
            binding.recommendFoucsView.queryData();
            params = null;
            articles.clear();
            adapter.showLoading();
        }
    }

    /**
     * 查询博文列表
     * @param loadMore : 是否目的是上滑加载更多
     */
    public void loadArticles(final boolean loadMore) {
        // A first-page load drops the cursor and turns loading more back on for the new run of
        // pages.
        if (!loadMore) {
            params = null;
            binding.recyclerView.setLoadingMoreEnabled(true);
        }

        // The first argument is 1 for load-more and 0 for a refresh; params is null on the first
        // page.
        LiveApi.getInstance().fetchBlogList(loadMore ? 1 : 0, params, ArticleListModel.class, new ResponseCallback<ArticleListModel>() {
            @Override
            public void onResponse(final ArticleListModel model)
            {
                // Data is applied only inside finishRefresh's completion callback, not directly.
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener()
                {
                    @Override
                    public void onRefreshFinished()
                    {
                        showArticles(model, loadMore);
                    }
                });
            }

            @Override
            public void onFailure(final String msg, final int code) {
                // Failures are likewise handled only after the indicator finishes, as on the
                // success path.
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener()
                {
                    @Override
                    public void onRefreshFinished()
                    {
                        onLoadFailed(loadMore, msg, code);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Ends FollowEvent delivery once the view, and with it binding, is torn down.
        WMApplication.bus.unregister(this);
    }

    public void showArticles(Object data,boolean loadMore)
    {
        // The only caller here passes an ArticleListModel, so the cast holds.
        ArticleListModel model = (ArticleListModel) data;
        // A response that arrives after the fragment has detached is dropped.
        if (getActivity() == null)
            return;

        if(model == null)
        {
            statusHelper.updateState(new ToggleState(false, false, false));
            return;
        }

        needRefresh = false;
        // Stores the server's cursor so the next load-more continues after this page.
        params = model.params;

        if (!loadMore) {
            // notEmpty is true when the list is null or has no items. In that case the adapter
            // gets the empty message and an empty list, and the grid replaces the recommend view.
            boolean notEmpty = (model.articleList == null || model.articleList.size() == 0) ? true : false;
            if (notEmpty) {
                adapter.setEmptyInfo("关注的博主暂无博文", 0);
                adapter.setData(new ArrayList<ArticleModel>());

                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.recommendFoucsView.show(false);
                binding.recommendFoucsView.clearData();
                binding.recommendFoucsView.dismissDialog();
                return;
            }

            // A non-empty first page replaces everything loaded before.
            articles.clear();
            articles.addAll(model.articleList);
        } else {
            // An empty load-more page stops further load-more and leaves the list unchanged.
            if (model.articleList == null || model.articleList.size() == 0) {
                binding.recyclerView.setNoMore(true);
                return;
            }

            // For example, a 30-item first page followed by a 30-item load-more leaves 60
            // articles.
            articles.addAll(model.articleList);

        }
        // isLastPage stops further load-more even when this page had items.
        if (model.isLastPage) {
            binding.recyclerView.setNoMore(true);
        }
        // The adapter receives the articles list itself; then the grid is shown and the recommend
        // view is hidden and cleared.
        adapter.setData(articles);

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recommendFoucsView.show(false);
        binding.recommendFoucsView.clearData();
        binding.recommendFoucsView.dismissDialog();
    }

    public void onLoadFailed(boolean loadMore,String msg,int code)
    {
        if (getActivity() == null)
            return;

        binding.recommendFoucsView.dismissDialog();
        // A failed first load with nothing loaded gives the adapter null data. Otherwise the
        // loaded items stay and the message pops up as a tip.
        if (!loadMore && articles.size() == 0) {
            adapter.setData((List<ArticleModel>) null);
        } else {
            PopTip.show(msg, 2);
        }
    }

    @Subscribe
    public void getEvent(FollowEvent event) {
        needRefresh = true;
        refresh();
    }

    /**
     * The blog list takes its rows as ColumnArticleItem; each ArticleModel becomes one with the
     * same article, author and counts.
     */
    private ArrayList<ColumnArticleModel.ColumnArticleItem> toBlogItems(List<ArticleModel> models) {
        ArrayList<ColumnArticleModel.ColumnArticleItem> items = new ArrayList<>();
        // One ColumnArticleModel serves only as the enclosing instance that the inner classes
        // need, since items, articles and authors are built with page.new, item.new and
        // article.new.
        ColumnArticleModel page = new ColumnArticleModel();
        for (ArticleModel model : models) {
            ColumnArticleModel.ColumnArticleItem item = page.new ColumnArticleItem();
            ColumnArticleModel.ColumnArticleItem.Article article = item.new Article();
            // Numeric ids and counts become strings, the author is copied only when present, and
            // insContent repeats desc.
            article.setDocId(String.valueOf(model.docId));
            article.setTitle(model.title);
            article.setDesc(model.desc);
            article.setDocCoverImage(model.docCoverImage);
            article.setOriginType(model.originType);
            if (model.author != null) {
                ColumnArticleModel.ColumnArticleItem.Article.Author author = article.new Author();
                author.setAuthorId(String.valueOf(model.author.tagId));
                author.setAuthorName(model.author.tagName);
                author.setAuthorImage(model.author.tagImage);
                article.setAuthor(author);
            }
            item.setArticle(article);
            item.setInsContent(model.desc);
            item.setLikeCount(String.valueOf(model.likeNum));
            item.setCommentCount(String.valueOf(model.commentCount));
            items.add(item);
        }
        return items;
    }
}
