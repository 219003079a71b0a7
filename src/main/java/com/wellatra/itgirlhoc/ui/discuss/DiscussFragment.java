/*
 * Shows a paged list of discussion articles of one document type and keeps it in step with events
 * from the app bus. Pages come from FashionService; loadArticles sends the saved page cursor only
 * when appending, and each result is applied only after the list's refresh animation ends. Item
 * clicks persist a read flag through ArticleCacheManager, and refreshReadStatus copies those flags
 * back onto loaded rows. Bus handlers, live between onCreateView and onDestroyView, update comment
 * counts and local comments, start sharing, resume a login-gated open, and switch a timer that
 * drives the adapter's bullet screens on the main thread.
 */
package com.wellatra.itgirlhoc.ui.discuss;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.DiscussIndexBinding;
import com.wellatra.itgirlhoc.bean.CommentListHolder;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.article.model.DocType;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.discuss.adapter.DiscussAdapter;
import com.wellatra.itgirlhoc.ui.discuss.event.ArticleEvent;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.app.state.AppFlag;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;
import garvirix.widget.RFRecycleView.manager.AnimRFLinearLayoutManager;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class DiscussFragment extends BaseLazyMainFragment {

    /**
     * Passed to EventTracker as the source name for every event this screen records.
     */
    public static final String TAG = DiscussFragment.class.getSimpleName();
    DiscussIndexBinding binding;
    /**
     * Backing list shared with the adapter: a first page replaces it and gets a new adapter, later
     * pages are appended to the same object, so the adapter sees new rows after
     * notifyDataSetChanged.
     */
    List<ArticleModel> articleList;
    DiscussAdapter adapter;
    StateViewHelper loadingHelper;
    ArticleListModel articleListModel;
    /**
     * Document whose open waits for login; set when a logged-out user taps the comment action with
     * count 1, cleared by getEvent(FlagPair).
     */
    String pendingShareDocId;

    /**
     * Paging cursor from the last response; sent back only when loading the next page.
     */
    private String pageParams;

    public static DiscussFragment newInstance() {
        return new DiscussFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.discuss_index, null);
        binding = DataBindingUtil.bind(rootView);
        loadingHelper = StateViewHelper.create(_mActivity, rootView);
        // Retry always reloads the first page, not the next one.
        loadingHelper.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadArticles(false);
            }
        });

        // Paired with the unregister in onDestroyView, so the handlers below can fire only while
        // the view exists.
        WMApplication.bus.register(this);
        return rootView;
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {

        binding.rvDiscuss.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging, so load-more is turned back on in case a last
                // page had turned it off.
                binding.rvDiscuss.setLoadingMoreEnabled(true);
                loadArticles(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadArticles(true);
            }
        });
        loadArticles(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
        // Stops the bullet timer so its thread stops posting to the main looper once the view is
        // gone.
        stopBulletScreen();
    }

    protected void loadArticles(final boolean isRefresh) {

        // true fetches the page after the saved cursor and appends it; false fetches the first
        // page with no cursor. E.g. pull-to-refresh calls loadArticles(false) and sends null,
        // while reaching the end calls loadArticles(true) and sends the params of the last
        // response.
        String params = isRefresh ? pageParams : null;
        FashionService.create().requestDocType(DocType.Tongue, params, ArticleListModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object data) {
                handleArticles((ArticleListModel) data);
            }

            public void handleArticles(final ArticleListModel model) {

                // The result is applied inside the finish callback, so rows do not change while
                // the refresh or load-more indicator is still animating.
                binding.rvDiscuss.finishRefresh(isRefresh, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        onArticlesLoaded(model, isRefresh);
                    }
                });
            }

            @Override
            public void onFailure(final String message, int errorCode) {

                binding.rvDiscuss.finishRefresh(isRefresh, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // On failure the rows stay as they were; only the state view and a toast
                        // change.
                        loadingHelper.updateState(new ToggleState(false, false, false));
                        ToastUtils.showToast(message);
                    }
                });
            }
        });
    }

    private void onArticlesLoaded(ArticleListModel model, boolean isRefresh) {
        // A null model updates only the state view and leaves rows, cursor and adapter unchanged.
        if (model == null) {
            loadingHelper.updateState(new ToggleState(false, false, false));
        } else {
            articleListModel = model;
            // Saved for first and later pages alike, so each next load continues from the latest
            // response.
            pageParams = model.params;
            if (!isRefresh) {
                // Only a non-null list with zero items counts as empty; that flag goes to the
                // state view and the method returns before any adapter is built.
                boolean empty = model.articleList != null && model.articleList.size() == 0;
                loadingHelper.updateState(new ToggleState(false, true, empty));
                if (empty) {
                    return;
                }
                articleList = model.articleList;
                // Read flags come from the cache before the adapter first binds, so rows already
                // opened show as read.
                refreshReadStatus();
                // Each first page builds a new adapter over the new list, replacing any earlier
                // one.
                initAdapter();
                if(adapter!=null){
                    adapter.setLoadingMore(false);
                }
            } else {
                // Appends to the list the adapter already holds; refreshReadStatus then reruns
                // over every row, not only the new ones.
                articleList.addAll(model.articleList);
                refreshReadStatus();
                // On the last page the view stops asking for more until a pull-to-refresh turns
                // load-more back on.
                if (model.isLastPage) {
                    if(adapter!=null){
                        adapter.setLoadingMore(true);
                    }
                    binding.rvDiscuss.setLoadingMoreEnabled(false);
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void initAdapter() {
        // Skipped when no activity is attached, leaving adapter as it was, which is why callers
        // check it for null.
        if (getActivity() != null) {
            adapter = new DiscussAdapter(getActivity(), binding.rvDiscuss, articleList);
            adapter.setImageLoader(ImageLoader.with(this));
            adapter.setCommentListener(new DiscussAdapter.CommentListener() {
                @Override
                public void onCommentClick(String docId, int commentCount) {
                    // Only counts 0 and 1 act: 0 opens the tag detail for the document, 1 tracks
                    // the tap and opens the article with the flag true (item clicks pass false),
                    // first sending logged-out users to login; any other value does nothing.
                    switch (commentCount) {
                        case 0:
                            UiNavigator.openTagDetail(docId, -100);
                            break;
                        case 1:
                            EventTracker.trackCynical(TAG, docId);
                            if (!UserManager.getInstance().isLoggedIn()) {
                                // Kept so getEvent(FlagPair) can open this document later instead
                                // of dropping the tap.
                                pendingShareDocId = docId;
                                WMApplication.bus.post(new FragmentHolder(LoginFragment.newInstance(false)));
                            } else {
                                UiNavigator.openArticle(docId, true, -100);
                            }
                            break;
                    }
                }
            });
            binding.rvDiscuss.setLayoutManager(new AnimRFLinearLayoutManager(getActivity()));
            binding.rvDiscuss.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
                    // Marks the row read in the persistent cache, in memory, then on screen, so it
                    // still shows read after a reload.
                    ArticleModel article = articleList.get(position);
                    markArticleRead(article);
                    article.isReaded = true;
                    adapter.notifyDataSetChanged();
                    UiNavigator.openArticle(article.docId + "", false, -100);
                    EventTracker.trackArticleList(TAG, article.docId + "", 0);
                }
            });

            binding.rvDiscuss.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 0 is RecyclerView's idle state; any drag or fling pauses bullet refreshes
                    // until scrolling stops.
                    userScrolling = newState != 0;
                }
            });
        }
    }

    public void setBulletScreenEnabled(boolean enabled) {
        if (enabled) {
            stopBulletScreen();
        } else {
            startBulletScreen();
        }
    }


    @Subscribe
    public void getEvent(AppFlag flag) {
        // A disabled flag stops the timer and an enabled one starts it; starting while already
        // running changes nothing because startBulletScreen checks for an existing executor.
        if (!flag.enabled) {
            stopBulletScreen();
        } else {
            startBulletScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read by the bullet timer thread, which skips ticks while the fragment is paused.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    private boolean resumed = false;

    @Subscribe
    public void getEvent(final ArticleEvent event) {
        // A new ShareHelper is built per event; the share type is tracked only when the user picks
        // one, while the share-id event below is tracked at once.
        ShareHelper helper = new ShareHelper(getContext(), getFragmentManager());
        helper.setLoadImageListener(ImageLoader.with(this));
        helper.setListener(new OnShareSelectListener() {
            @Override
            public void onSelect(ShareType type) {
                EventTracker.trackShareDoc(TAG, type, -100, "" + event.article.docId, 0);
            }
        });
        helper.queryArticle("" + event.article.docId);
        EventTracker.trackShareDocId(TAG, event.article.docId);
    }

    @Subscribe
    public void getEvent(CommentListHolder holder) {
        // A null list counts as empty, so comments arriving before the first page loads are
        // ignored.
        int size = articleList == null ? 0 : articleList.size();
        for (int i = 0; i < size; i++) {
            ArticleModel model = articleList.get(i);
            // holder.text is compared with the document id as a string; only the first matching
            // row takes the comments, and no redraw is requested here.
            if (holder.text.equals(String.valueOf(model.docId))) {
                model.localComments = holder.comments;
                articleList.set(i, model);
                break;
            }
        }
    }

    public void markArticleRead(ArticleModel article) {
        if (article != null) {
            // The cache is keyed by the document id as a string; an existing entry only gets its
            // read flag updated, a missing one is created with the article as JSON, category 0 and
            // the current uid as tag.
            SelectionArticle articleCache = ArticleCacheManager.newInstance().findByDocId(article.docId + "");
            if (articleCache == null) {
                articleCache = new SelectionArticle();
                articleCache.setArticleKey(article.docId + "");
                articleCache.setCategory(0);
                articleCache.setContent(JsonUtil.toJson(article));
                articleCache.setTag(UserManager.getInstance().getUid());
                articleCache.setRead(true);
                ArticleCacheManager.newInstance().save(articleCache);
            } else {
                articleCache.setRead(true);
                ArticleCacheManager.newInstance().update(articleCache);
            }
        }
    }

    public void refreshReadStatus() {
        for (ArticleModel article : articleList) {
            if (article != null) {
                // Overwrites each row's flag from the cache, one lookup per row.
                article.isReaded = ArticleCacheManager.newInstance().isRead(article.docId + "");
            }
        }
    }

    @Subscribe
    public void getEvent(CommentEvent event) {
        if (event != null) {
            // The null check sits in the loop condition, so an event before the first page loads
            // does nothing; only the first row with a matching document id changes, then the
            // method returns.
            for (int i = 0; articleList != null && i < articleList.size(); i++) {
                ArticleModel model = articleList.get(i);
                if (model != null && model.docId == event.getDocId()) {
                    model.commentCount = event.getCoummentCount();
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }

        }
    }


    /**
     * Message code the timer posts and bulletHandler acts on; other codes are ignored.
     */
    private final int bulletMessageWhat = 0x1011;
    /**
     * Fixed delay in milliseconds between ticks, so at most about 1000 / 20 = 50 refreshes per
     * second while visible and idle.
     */
    private final int bulletIntervalMs = 20;
    private ScheduledThreadPoolExecutor bulletExecutor;
    /**
     * Written by the scroll listener on the main thread and read by the timer thread.
     */
    private boolean userScrolling = false;

    // Periodically asks the main thread to refresh the bullet screens while visible and not scrolling
    private void startBulletScreen() {
        // At most one executor at a time; a second start while running keeps the existing
        // schedule.
        if (bulletExecutor == null) {
            bulletExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "update bullet screen");
                }
            });
            bulletExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    if (userScrolling || !resumed)
                        return;
                    // The timer thread touches no views; it only posts to the main-thread handler,
                    // which calls the adapter.
                    bulletHandler.sendEmptyMessage(bulletMessageWhat);
                }
            }, bulletIntervalMs, bulletIntervalMs, TimeUnit.MILLISECONDS);
        }
    }

    private void stopBulletScreen() {
        if (bulletExecutor != null) {
            // shutdownNow cancels the scheduled task; clearing the field lets a later start create
            // a fresh executor, since a shut-down executor cannot take new tasks.
            bulletExecutor.shutdownNow();
            bulletExecutor = null;
        }
    }

    /**
     * Bound to the main looper so refreshBulletScreens runs on the UI thread whichever thread
     * sends the message.
     */
    private Handler bulletHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == bulletMessageWhat) {
                if (adapter != null)
                    adapter.refreshBulletScreens();
            }
        }
    };

    @Subscribe
    public void getEvent(FlagPair pair) {
        // Opens only when the pair's second value is true and a document is pending; clearing the
        // id makes it open once.
        if(pair.second && !TextUtils.isEmpty(pendingShareDocId)){
            UiNavigator.openArticle(pendingShareDocId,true,-100);
            pendingShareDocId = null;
        }
    }
}
