/*
 * Shows a three-column grid of blogger articles that is filled page by page using two server
 * cursors. loadData calls refresh, which sends the first request and installs the pull-to-refresh
 * and load-more listeners, and both of those call loadArticles. Each response is held until the
 * list's refresh animation finishes, then goes to handleArticleResult. The first usable result
 * builds the adapter around the shared articles list, and later results change that same list in
 * place. firstCursor and lastCursor are shared between requests, and a CursorEvent from the
 * application bus can replace them.
 */
package com.wellatra.itgirlhoc.ui.live.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBloggerBinding;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.live.adapter.BloggerStaggerAdapter;
import com.wellatra.itgirlhoc.ui.live.event.CursorEvent;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.widget.decoration.GridExcludeLastDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 博主列表
 */
public class BloggerFragment extends BaseLazyMainFragment {
    /**
     * Used as the screen name when an item click is tracked.
     */
    public static final String TAG = BloggerFragment.class.getSimpleName();

    //后台返回的数据对象
    ColumnArticleModel articleModel;
    //实际的list数据
    ArrayList<ColumnArticleModel.ColumnArticleItem> articles;

    LiveFragmentBloggerBinding binding;

    //adapter
    BloggerStaggerAdapter bloggerAdapter;

    /**
     * firstCursor is sent on refresh and lastCursor on load more; a response changes them only
     * when it carries a non-empty value, and getEvent can overwrite both.
     */
    private String firstCursor;
    private String lastCursor;

    PopupWindow descPopup;
    /**
     * When true, a refresh does not show the description hint; setPopupHidden sets it.
     */
    boolean descPopupHidden;
    StateViewHelper stateView;
    private boolean needTitle;

    public static BloggerFragment newInstance(boolean needTitle) {

        BloggerFragment fragment = new BloggerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_need_title", needTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false.
            needTitle = bundle.getBoolean("key_need_title");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.live_fragment_blogger, container, false);
        binding = DataBindingUtil.bind(contentView);
        stateView = StateViewHelper.create(_mActivity, contentView);
        stateView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry re-runs a refresh request; if no result has been stored yet, it still
                // sends cursor "0".
                loadArticles(false);
            }
        });
        // Registration lets getEvent receive CursorEvent posts; onDestroyView unregisters, so it
        // is paired with the view's lifetime.
        WMApplication.bus.register(this);
        return contentView;
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        refresh();
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    /**
     * 网络请求获取文章
     *
     * @param loadMore
     */
    public void loadArticles(final boolean loadMore) {

        // Cursor choice: with no stored model it is always "0", otherwise refresh sends
        // firstCursor and load more sends lastCursor.
        String currentCursor = "0";
        if (articleModel == null) {
            currentCursor = "0";
        } else {
            if (loadMore) currentCursor = lastCursor;
            else currentCursor = firstCursor;
        }
        // Request type 1 means load more and 2 means refresh.
        int type = loadMore ? 1 : 2;
        LiveApi.getInstance().fetchBlogList(type, currentCursor, ColumnArticleModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                final ColumnArticleModel model = (ColumnArticleModel) response;
                // Passing loadMore tells the view which indicator to stop, and the result is only
                // applied once that finishes.
                binding.rvBloggers.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        handleArticleResult(model, loadMore);
                    }
                });
            }

            @Override
            public void onFailure(final String errMsg, final int code) {
                // Failures go through the same finish step so the indicator stops before the error
                // state appears.
                binding.rvBloggers.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        onLoadFailed(errMsg, code);
                    }
                });
            }
        });
    }

    protected void refresh() {
        loadArticles(false);
        // Listeners are set right after the first request starts, so a pull or scroll before any
        // result arrives already triggers its own request.
        binding.rvBloggers.setListeners(new RefreshRecyclerView.RefreshListener() {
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

    /**
     * 初始化列表
     */
    public void setupList() {
        // The adapter keeps this exact articles list, so later changes in handleArticleResult
        // become visible through notifyDataSetChanged without a new adapter.
        bloggerAdapter = new BloggerStaggerAdapter(getActivity(), binding.rvBloggers, articles);
        bloggerAdapter.setImageLoader(ImageLoader.with(this));
        binding.rvBloggers.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvBloggers.addItemDecoration(new GridExcludeLastDividerDecoration(getActivity(),
                R.drawable.shape_griddivider_blogger));
        binding.rvBloggers.setAdapter(bloggerAdapter);
        bloggerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
                // The next screen gets the whole list, the clicked index and both cursors, in the
                // order lastCursor then firstCursor.
                WMApplication.bus.post(new FragmentHolder(
                        BlogListFragment.newInstance(articles, position, lastCursor, firstCursor)));
                // The clicked item must have a non-null article and author, or this call throws.
                EventTracker.trackBloggerList(TAG, articles.get(position).getArticle().getAuthor().getAuthorId());
            }
        });
    }

    /**
     * 设置博主介绍是否显示
     *
     * @param hidden
     */
    public void setPopupHidden(boolean hidden) {
        // The flag only affects later refreshes; a hint that is already showing is dismissed right
        // away when hiding.
        descPopupHidden = hidden;
        if (hidden && descPopup != null && descPopup.isShowing()) {
            descPopup.dismiss();
        }
    }


    @Subscribe
    public void getEvent(CursorEvent cursorEvent) {
        // These values are used by the next loadArticles call; the adapter refresh only redraws,
        // since the list contents are unchanged.
        this.firstCursor = cursorEvent.getFirstCursor();
        this.lastCursor = cursorEvent.getLastCursor();
        if (null != bloggerAdapter) {
            bloggerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }


    public void handleArticleResult(Object data, boolean loadMore) {
        final ColumnArticleModel model = (ColumnArticleModel) data;
        // Results that arrive after the fragment has left its activity are dropped.
        if (getActivity() == null)
            return;
        // A null model shows the same state as a failed load and leaves articleModel unset, so the
        // next request starts again from "0".
        if (model == null) {
            stateView.updateState(new ToggleState(false, false, false));
            return;
        }
        // First usable result: store the model and its cursors, then build the list once.
        if (articleModel == null) {
            articleModel = model;
            if (!TextUtils.isEmpty(model.getLastCursor())) {
                lastCursor = model.getLastCursor();
            }

            if (!TextUtils.isEmpty(model.getFirstCursor())) {
                firstCursor = model.getFirstCursor();
            }

            // The returned list must be an ArrayList, or this cast throws.
            articles = (ArrayList<ColumnArticleModel.ColumnArticleItem>) model.getArticleList();
            if (articles == null) {
                articles = new ArrayList<>();
            }
            boolean empty = articles.size() == 0;
            // The last flag decides whether the empty view is shown.
            stateView.updateState(new ToggleState(false, true, empty));
            setupList();
        } else {
            // load blog refresh
            articleModel = model;
            // Refresh only moves firstCursor and puts the new items in front.
            if (!loadMore) {
                if (!TextUtils.isEmpty(model.getFirstCursor())) {
                    firstCursor = model.getFirstCursor();
                }
                List<ColumnArticleModel.ColumnArticleItem> refreshArticleList = model.getArticleList();
                // Example: the list holds [C, D] and a refresh returns [A, B]; the merged copy is
                // [A, B, C, D], which is then copied back so the adapter keeps the same list
                // object. Duplicates are not removed.
                List<ColumnArticleModel.ColumnArticleItem> refreshArticle = new ArrayList<>();
                if (refreshArticleList != null) {
                    refreshArticle.addAll(refreshArticleList);
                }
                refreshArticle.addAll(articles);
                articles.clear();
                articles.addAll(refreshArticle);
                String desc = articleModel.getDesc();
                // The hint appears only if the server sent a description and hiding is off.
                if (desc != null && !descPopupHidden)
                    PopupHelper.showTopHint(getActivity(), binding.rvBloggers,
                            desc, 3);
            } else {    // loading more
                // Load more only moves lastCursor and appends the new items at the end.
                if (!TextUtils.isEmpty(model.getLastCursor())) {
                    lastCursor = model.getLastCursor();
                }
                List<ColumnArticleModel.ColumnArticleItem> loadmoreArticleList = model.getArticleList();
                if (loadmoreArticleList != null) {
                    articles.addAll(loadmoreArticleList);
                }
            }
            // The adapter exists here because setupList ran when articleModel was first set.
            bloggerAdapter.notifyDataSetChanged();
        }
    }


    public void onLoadFailed(String errMsg, int code) {
        // The toast is always shown, but the state view is only touched while the fragment is
        // attached.
        ToastUtils.showToast(errMsg);
        if (getActivity() != null) {
            stateView.updateState(new ToggleState(false, false, false));
        }
    }
}
