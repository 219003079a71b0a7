/*
 * Shows a paged article list for the query passed in as arguments and keeps it in step with
 * refresh and load-more requests. The fragment owns the `articles` list and hands that same list
 * to `SearchArticleAdapter`, so every change here is made in place and followed by a notify call.
 * Each request goes through `requestArticles`, which asks `FashionService` for a page, waits for
 * the refresh widget to finish its animation, and then hands the result to `onArticlesLoaded`.
 * That method either replaces the list (refresh) or appends to it (load-more), and keeps
 * `pageParams` as the paging cursor for the next call. `onCreate` must run before `onCreateView`,
 * because the view setup reads `title` and `params`.
 */
package com.wellatra.itgirlhoc.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.databinding.FragmentSearchArticleBinding;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.search.adapter.SearchArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.cache.ArticleCashManager;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.ui.BaseBackFragment;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class SearchArticleFragment extends BaseBackFragment {
    public static final String TAG = SearchArticleFragment.class.getSimpleName();
    FragmentSearchArticleBinding binding;
    String                       title;
    /**
     * Query value passed unchanged as the first argument of every `requestCategory` call.
     */
    String                       params;
    SearchArticleAdapter         adapter;
    /**
     * Shared with the adapter from `initViews` onward and never reassigned; it is only cleared and
     * refilled in place, so the adapter always sees the current contents.
     */
    List<ArticleModel> articles = new ArrayList<>();
    ArticleListModel   lastModel;
    StateViewHelper    stateView;
    /**
     * Paging cursor: starts null, is replaced by `model.params` after each load-more and after
     * each non-empty refresh, and is sent with every request.
     */
    private String                pageParams;

    /**
     * Both values are stored under the keys "title" and "params", which `onCreate` reads back.
     */
    public static SearchArticleFragment newInstance(String title, String params){
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putString("params",params);
        SearchArticleFragment fragment=new SearchArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, `title` and `params` stay null; the title bar then shows an empty
        // string and requests are made with a null query.
        if (arguments!=null){
            title=arguments.getString("title");
            params=arguments.getString("params");
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // The layout is inflated without a parent and then bound, so `binding` and `rootView`
        // refer to the same view tree.
        View rootView = inflater.inflate(R.layout.fragment_search_article, null);
        binding= DataBindingUtil.bind(rootView);
        // The adapter and recycler view are set up before the first `requestArticles` call,
        // because the response callbacks use both.
        initViews();
        stateView=StateViewHelper.create(getActivity(),rootView);
        stateView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override public void onRetry() {
                requestArticles(false);
            }
        });
        WMApplication.bus.register(this);
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override public void onRefresh() {
                // A pull-to-refresh turns load-more back on, since a last page or an empty result
                // turns it off.
                binding.recyclerView.setLoadingMoreEnabled(true);
                requestArticles(false);
            }
        },new RefreshRecyclerView.LoadMoreListener() {
            @Override public void onLoadMore() {
                requestArticles(true);
            }
        });
        // The first load is a refresh (type 0), so its result replaces the list and a failure
        // shows the error state.
        requestArticles(false);
        return rootView;
    }

    private void initViews() {
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pop();
            }
        });
        binding.backNaviBar.setTitle(title==null?"":title);
        adapter=new SearchArticleAdapter(getActivity(),binding.recyclerView,articles,0);
        adapter.setImageLoader(ImageLoader.with(this));
        adapter.setItemListener(new SearchArticleAdapter.OnItemActionListener() {
            @Override
            public void onArticleClick(String id) {
                UiNavigator.openTagDetail(id, -100);
            }

            @Override
            public void onArticleOpen(String url) {
                UiNavigator.openWebPage(url);
            }

            @Override
            public void onArticleClickWithFlag(String docId, boolean isFavorited) {
                UiNavigator.openArticle(docId, isFavorited, -100);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override public void onItemClick(int position, BaseViewHolder holder) {
                // Uses the clicked item's `docId` as a string. A null item gives "", and the click
                // is then ignored.
                final String url = TextUtils.isEmpty(articles.get(position) == null ? "" : articles.get(position).docId + "") ? "" : articles.get(position).docId + "";
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The article is saved to the read cache and flagged as read before the list is
                // redrawn, so the adapter re-colors its title as read.
                ArticleCashManager.saveReadedRArticleCache(articles.get(position), -100);
                articles.get(position).isReaded = true;
                adapter.notifyDataSetChanged();
                String docId = url;
                UiNavigator.openArticle(docId, false, -100);
            }
        });
        adapter.setMoreListener(new SearchArticleAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // Jumps to position 1 first, so the smooth scroll to the top covers only one item
                // however far down the list is. `markStopped` is called 300 ms later.
                binding.recyclerView.scrollToPosition(1);
                binding.recyclerView.smoothScrollToPosition(0);
                binding.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.recyclerView.markStopped();
                    }
                }, 300);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle counts as moving and is passed to the bullet screens
                // of the attached recommend rows.
                adapter.setMoveState(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }
    /**
     * Rebuilds every article's read flag from `ArticleCacheManager`, looked up by `docId` as a
     * string. Null entries are skipped. Only the load-more path calls this.
     */
    public void updateReadState() {
        for (ArticleModel article : articles) {
            if (article != null) {
                article.isReaded = ArticleCacheManager.newInstance().isRead(String.valueOf(article.docId));
            }
        }

    }
    /**
     * `loadArticle` true means load-more (type 1); false means refresh (type 0). The result is
     * applied only inside the refresh-finished callback, so the list changes after the refresh or
     * load indicator has stopped.
     */
    public void requestArticles(final boolean loadArticle) {
        final int type = loadArticle ? 1 : 0;
        FashionService.create().requestCategory(params, pageParams, type,
                ArticleListModel.class, new ResponseCallback() {
                    @Override public void onResponse(Object resp) {
                        onLoaded((ArticleListModel)resp);
                    }
                    public void onLoaded(final ArticleListModel model) {
                        binding.recyclerView.finishRefresh(loadArticle, new RefreshRecyclerView.RefreshFinishedListener() {
                            @Override public void onRefreshFinished() {
                                onArticlesLoaded(model, loadArticle);
                            }
                        });
                    }

                    @Override public void onFailure(final String msg, final int code) {
                        binding.recyclerView.finishRefresh(loadArticle,
                                new RefreshRecyclerView.RefreshFinishedListener() {
                                    @Override public void onRefreshFinished() {
                                        // Load-more failures only end the indicator; only a failed
                                        // refresh shows a toast and the error state.
                                        if (!loadArticle) {
                                            showError(msg, code);
                                        }
                                    }
                                });
                    }
                });
    }
    /**
     * A null model gets the same state as an error. Otherwise, load-more appends the new page,
     * while refresh clears the list and then chooses between an error state, a no-data placeholder
     * and the real items.
     */
    public void onArticlesLoaded(Object obj, boolean loadArticle) {
        ArticleListModel model= (ArticleListModel) obj;
        if (model==null){
            stateView.updateState(new ToggleState(false,false,false));
        }else{
            if (loadArticle){
                lastModel=model;
                pageParams=model.params;
                if (model.articleList!=null){
                    articles.addAll(model.articleList);
                }
                // When the last page arrives, the adapter's loading-more flag is set and the
                // view's load-more is disabled together; only a pull-to-refresh turns load-more
                // back on.
                if (model.isLastPage){
                    adapter.setLoadingMore(true);
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }
                updateReadState();
                adapter.notifyDataSetChanged();
            } else{
                // The list is cleared before the null check, so a refresh that returns no list
                // also empties what was shown.
                articles.clear();
                lastModel=model;
                if (model.articleList==null){
                    adapter.notifyDataSetChanged();
                    stateView.updateState(new ToggleState(false, false, false));
                }else{
                    stateView.updateState(new ToggleState(false, true, false));
                    if (model.articleList.size()==0){
                        // An empty list becomes a single placeholder with `showStyle` -1. The
                        // adapter maps that to view type -1 and draws its empty-text row.
                        // Load-more stays off so the placeholder never gets a next page.
                        ArticleModel noDataModel = new ArticleModel();
                        noDataModel.showStyle = -1;
                        articles.add(noDataModel);
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }else{
                        articles.addAll(model.articleList);
                        if (articles.size() == 0) {
                            binding.recyclerView.setLoadingMoreEnabled(false);
                        } else if (model.isLastPage) {
                            adapter.setLoadingMore(true);
                            binding.recyclerView.setLoadingMoreEnabled(false);
                        }
                        // The cursor is updated only when the refresh returned items; an empty
                        // refresh keeps the previous `pageParams`.
                        pageParams = model.params;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The error state is the same `ToggleState` used for a null model or a null list.
     */
    public void showError(String msg, int code) {
        ToastUtils.showToast(msg);
        stateView.updateState(new ToggleState(false, false, false));
    }

}
