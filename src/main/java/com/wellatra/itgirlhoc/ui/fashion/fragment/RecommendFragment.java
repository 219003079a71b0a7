/*
 * Shows one channel's recommended article feed in a pull-to-refresh RecyclerView and manages the
 * daily journal popup that sits beside it. Pull-to-refresh and the retry button fetch ads through
 * loadAds, which then calls loadRecommendPage; each response waits for the refresh animation to
 * finish and goes to onRecommendLoaded. That method merges the batch into the shared articles
 * list, re-pins sticky items, re-inserts ads, writes the latest batches to the cache through
 * assignOrder and cacheArticles, and on the first success shows the guide or the journal. The
 * articles list is the same object the adapter renders, so every change to it ends in
 * notifyDataSetChanged. Otto bus events update comment counts, start journal sharing, and save a
 * journal image once storage permission is granted.
 */
package com.wellatra.itgirlhoc.ui.fashion.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jcodecraeer.xrecyclerview.view.RefreshStyle;
import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionFragmentRecommendBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.ad.action.AdActionHandler;
import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.fashion.adapter.FashionArticleAdapter;
import com.wellatra.itgirlhoc.ui.fashion.event.SelectionJournalHolder;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendModel;
import com.wellatra.itgirlhoc.ui.fashion.model.SelectionJounalInfo;
import com.wellatra.itgirlhoc.ui.fashion.widget.DailyFashionPopup;
import com.wellatra.itgirlhoc.ui.fashion.widget.GuidePopup;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;
import com.wellatra.itgirlhoc.ui.share.view.ShareJournelLayout;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.app.state.AppFlag;
import garvirix.cache.ArticleCashManager;
import garvirix.cache.PreferenceManager;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.ToastUtils;
import garvirix.pop.WMPopupWindow;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.util.JsonUtil;
import garvirix.util.QrCodeGenerator;
import garvirix.util.ScreenUtil;
import garvirix.util.ViewBitmapUtils;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * Implements View.OnClickListener so that onClick handles taps on the journal icon that
 * initAdapter wires up.
 */
public class RecommendFragment extends BaseLazyMainFragment implements View.OnClickListener {

    /**
     * Last non-null response handled by onRecommendLoaded.
     */
    RecommendModel recommendModel;
    View rootView;
    StateViewHelper statusHelper;
    FashionFragmentRecommendBinding binding;
    FashionArticleAdapter adapter;
    /**
     * Request parameters that the server returns with each page and that are sent back with the
     * next requestPage; they are also stored as JSON under PF_KEY_PARAMS so they can be read back
     * when this field is null.
     */
    Map params;
    /**
     * Same list instance that is passed to the adapter in initAdapter, so it holds every visible
     * row: articles, sticky articles, ad wrappers (an ArticleModel with adModel set) and possibly
     * a placeholder with showStyle -1. It may contain null entries, which several loops skip or
     * remove.
     */
    List<ArticleModel> articles = new ArrayList<>();
    private int channelId;
    /**
     * True between onCreateView and onDestroyView; the delayed handler message checks it before
     * touching the recycler.
     */
    private boolean viewCreated = false;

    /**
     * Ads from the latest loadAds call; set to null when that call fails, which the insertion loop
     * in onRecommendLoaded allows.
     */
    List<AdModel> adList = new ArrayList<>();

    /**
     * Makes the guide-or-journal step in onRecommendLoaded run only once per fragment instance.
     */
    private boolean guideShown = false;
    List<ArticleModel> stickyArticles = new ArrayList<>();
    /**
     * Kept so that onRequestPermissionsResult can save the pending journal image after the user
     * grants storage access.
     */
    SelectionJournalHolder journalEvent;
    WMPopupWindow popupWindow;
    LoadingDialog loadingDialog;

    /**
     * Millisecond timestamp string written with each cache save in cacheArticles.
     */
    String cacheTimestamp = "";
    /**
     * Counts responses that carry a non-null articleList, for both refresh and load more, and is
     * reported as "pageno".
     */
    private int pageNo = 0;

    SelectionJounalInfo journalInfo;
    boolean popupShown;
    /**
     * 0 when the journal is loaded automatically after the first feed load, 1 when the user taps
     * the journal icon; only 1 makes showJournal create a loading dialog.
     */
    int journalFlag = 0;
    /**
     * Holds at most two article batches, key 0 for the newest and key 1 for the one before it.
     * Their concatenation is what cacheArticles saves, and each article's order field records its
     * key so loadLocalCache can rebuild the map.
     */
    HashMap<Integer, List<ArticleModel>> articleGroups = new HashMap<>();
    /**
     * Doc ids of the non-sticky articles loaded from local storage at startup; loadArticlesByIds
     * compares the server reply against this list.
     */
    List<Long> articleIds;
    /**
     * Mode values sent to FashionService.requestPage: 0 for a refresh, 1 for load more.
     */
    private final int modeRefresh = 0;
    private final int modeLoadMore = 1;
    /**
     * Set only after loadArticlesByIds gets a usable reply, so that request runs at most once per
     * instance.
     */
    boolean stickyLoaded = false;

    /**
     * Puts channelId into the arguments bundle; onCreate reads it back, and channelId stays 0 if
     * no bundle was set.
     */
    public static RecommendFragment newInstance(int channelId){
        Bundle args = new Bundle();
        args.putInt("channelId", channelId);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getInt("channelId");
        }
    }

    /**
     * Registers on the bus each time a view is requested, matching the unregister in
     * onDestroyView. The layout, binding, state helper and adapter are built only when rootView is
     * null, so a recreated view reuses the same widgets and article list.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        WMApplication.bus.register(this);
        if (rootView == null) {
            // Inflated with no parent, because the root view is kept and handed back on later
            // onCreateView calls.
            rootView = inflater.inflate(R.layout.fashion_fragment_recommend, null);
            binding = DataBindingUtil.bind(rootView);
            statusHelper = StateViewHelper.create(getActivity(), rootView);
            statusHelper.setOnRetryListener(new StateViewHelper.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadAds(channelId);
                }
            });

            // Handler bound to the thread running onCreateView; message 2 calls markStopped on the
            // recycler, but only if the view has not been destroyed in the meantime.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2 && viewCreated) {
                        binding.recyclerView.markStopped();
                    }
                }
            };
            // Sends message 2 after 1000 ms, once for each new root view.
            handler.sendEmptyMessageDelayed(2, 1000);

            initAdapter();
        }
        return rootView;
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    /**
     * Called by the lazy base fragment to start loading. It wires the refresh and load-more
     * listeners, then fills the list from local storage with isUpdate true, which also records
     * articleIds for the first refresh.
     */
    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load more on every pull-to-refresh, because an empty load-more page
                // switches it off in onRecommendLoaded.
                binding.recyclerView.setLoadingMoreEnabled(true);
                loadAds(channelId);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecommendPage(true);
            }
        });

        loadLocalCache(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
        viewCreated = false;
    }

    /**
     * Fetches the channel's ads and then requests the first page whether or not the ad call
     * succeeds, so a failed ad request never blocks the feed refresh.
     */
    public void loadAds(int channelId) {
        AdActionHandler.getInstance().loadAdList(channelId, AdModel.class, new ListCallback<AdModel>() {
            @Override
            public void onResponseList(List<AdModel> results) {
                adList = results;
                loadRecommendPage(false);
            }

            @Override
            public void onFailure(String msg, int code) {
                adList = null;
                loadRecommendPage(false);
            }
        });
    }

    /**
     * Removes null entries and previously pinned articles, walking backward so removals don't
     * shift items not yet checked, then inserts the new sticky list at the top. If the response
     * has no sticky list or an empty one, the old pinned items are only removed and stickyArticles
     * keeps its previous value.
     */
    public void refreshStickyArticles(RecommendModel recommendModel) {
        for (int i = articles.size() - 1; i >= 0; i--) {
            if (articles.get(i) == null) {
                articles.remove(i);
            } else if (articles.get(i).isStick) {
                articles.remove(i);
            }
        }
        if (recommendModel.stickyArticleList != null) {
            if (recommendModel.stickyArticleList.size() > 0) {
                stickyArticles = recommendModel.stickyArticleList;
                // Walks the sticky list backward and inserts each item at 0, which keeps server
                // order: for [A, B], B goes in first and then A lands above it, giving [A, B,
                // ...]. isStick is set so the next call can find and remove them.
                for (int i = stickyArticles.size() - 1; i >= 0; i--) {
                    stickyArticles.get(i).isStick = true;
                    articles.add(0, stickyArticles.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Slides a hint bar in from above and back out three seconds later; a null title does nothing.
     * Both animations read the layout height when they run rather than when they are scheduled.
     */
    public void showTipBanner(String title) {
        if (title != null) {
            binding.hintText.setText(title);
            binding.hintLayout.setVisibility(View.VISIBLE);
            // The 10 ms post lets the newly visible layout be measured, so getHeight gives a real
            // start offset for the slide-in.
            binding.hintLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ValueAnimator.ofFloat(-binding.hintLayout.getHeight(), 0);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            binding.hintLayout.setY((Float) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
            }, 10);
            // After 3000 ms the bar animates from 0 up to minus its height.
            binding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ValueAnimator.ofFloat(0, -binding.hintLayout.getHeight());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            binding.hintLayout.setY((Float) animation.getAnimatedValue());
                            // The last frame of a ValueAnimator reports the end value, so the
                            // layout is set to GONE once it is fully off screen.
                            if ((Float) animation.getAnimatedValue() == -binding.hintLayout.getHeight()) {
                                binding.hintLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    animator.start();
                }
            }, 3000);
        }
    }

    /**
     * Handles a page response after the refresh animation has finished. A refresh puts the batch
     * at the top and rebuilds sticky and ad rows. A load more appends the batch and switches load
     * more off when the page is empty. Both paths cache the batch, refresh read flags and padding,
     * and report a page view.
     */
    public void onRecommendLoaded(RecommendModel recommendModel, boolean loadMore) {
        // A detached fragment has no activity, so the response is dropped before any view or
        // state-helper work.
        if (getActivity() == null) return;
        // A null response uses the same state-helper call that loadLocalCache makes when nothing
        // is cached.
        if (recommendModel == null) {
            statusHelper.updateState(new ToggleState(false, false, false));
        } else {
            this.recommendModel = recommendModel;
            params = recommendModel.params;
            // Persists the server params so a later loadRecommendPage can reuse them even after
            // params has been lost from memory.
            String paramsJson = JsonUtil.toJson(params);
            PreferenceManager.getInstance().setString("PF_KEY_PARAMS", paramsJson);
            if (recommendModel.articleList == null) {
                statusHelper.updateState(new ToggleState(false, true, false));
            } else {
                pageNo++;
                if (!loadMore) {
                    // When the server flags refresh, the feed is replaced and this channel's rows
                    // in ArticleCacheManager are deleted. Otherwise the new batch is stacked above
                    // the existing items and loadArticlesByIds refreshes the older items.
                    if (recommendModel.refresh) {
                        articles.clear();
                        ArticleCacheManager.newInstance().deleteAllByTab(channelId);
                    } else {
                        loadArticlesByIds(articleIds);
                    }

                    // Inserting from the end at index 0 keeps the batch in server order at the
                    // top. Only the batch's last item is restyled, and only when older items
                    // already sit below it: showStyle 0 becomes 4 and 1 becomes 5. For batch [X,
                    // Y, Z] over five old items, Z is restyled and the result is [X, Y, Z',
                    // old...].
                    for (int i = recommendModel.articleList.size() - 1; i >= 0; i--) {
                        ArticleModel articleModel = recommendModel.articleList.get(i);
                        if (i == recommendModel.articleList.size() - 1 && articles.size() != 0) {
                            if (articleModel.showStyle == 0) {
                                articleModel.showStyle = 4;
                            } else if (articleModel.showStyle == 1) {
                                articleModel.showStyle = 5;
                            }
                        }
                        articles.add(0, articleModel);
                    }
                    // Sticky articles are re-applied after the batch is inserted so they end up
                    // above the new items.
                    refreshStickyArticles(recommendModel);

                    // Removes every ad wrapper from the previous refresh, so ads don't pile up
                    // across refreshes.
                    for (int i = articles.size() - 1; i >= 0; i--) {
                        if (articles.get(i) != null && articles.get(i).adModel != null) {
                            articles.remove(i);
                        }
                    }
                    // ads with status 1000 are only inserted when the handler allows them
                    boolean firstLoad = false;
                    // Each ad wrapper is inserted at 0, so ads end up above the sticky rows and in
                    // reverse order: adList [P, Q] gives [Q, P, sticky..., new...]. Status 10002
                    // inserts the ad and sets firstLoad, and statuses other than 1000 and 10002
                    // insert without a check. A null adList skips the loop.
                    for (int i = 0; adList != null && i < adList.size(); i++) {
                        ArticleModel adArticle = new ArticleModel();
                        adArticle.adModel = adList.get(i);
                        if (AdActionHandler.getInstance().getAdStatus(adList.get(i)) == 10002) {
                            firstLoad = true;
                            articles.add(0, adArticle);
                        } else if (AdActionHandler.getInstance().getAdStatus(adList.get(i)) == 1000) {
                            if (AdActionHandler.getInstance().shouldShowAd(adList.get(i).getAdId() + "")) {
                                articles.add(0, adArticle);
                            }
                        } else {
                            articles.add(0, adArticle);
                        }
                    }

                    // A placeholder row with showStyle -1 is added only when nothing at all is
                    // left to show.
                    ArticleModel emptyArticle = new ArticleModel();
                    if (articles.size() == 0 && !firstLoad) {
                        emptyArticle.showStyle = -1;
                        articles.add(0, emptyArticle);
                    }
                    // The banner count is taken before the sticky articles are prepended to the
                    // response list, so it reports only new items. Prepending them means the
                    // sticky items are cached together with the batch.
                    if (recommendModel.articleList.size() != 0) {
                        showTipBanner("成功为您推荐" + recommendModel.articleList.size() + "条新内容");
                        if (recommendModel.stickyArticleList != null) {
                            recommendModel.articleList.addAll(0, recommendModel.stickyArticleList);
                        }
                        cacheArticles(recommendModel.articleList, loadMore);
                        statusHelper.updateState(new ToggleState(false, true, false));
                    } else {
                        // An empty batch shows an up-to-date banner and writes nothing to the
                        // cache.
                        showTipBanner("已经是最新的啦");
                    }
                    // Read flags are recomputed for every row, including the ones just inserted,
                    // before padding is adjusted and the adapter is redrawn.
                    markReadStatus();
                    adapter.adjustItemPadding();
                    adapter.notifyDataSetChanged();
                } else {
                    // Load-more branch: the page is cached with loadMore true (see assignOrder)
                    // and appended at the bottom. An empty page flags the adapter and disables
                    // further load more until the next pull-to-refresh.
                    cacheArticles(recommendModel.articleList, loadMore);
                    params = recommendModel.params;
                    articles.addAll(recommendModel.articleList);
                    if (recommendModel == null || recommendModel.articleList == null || recommendModel.articleList.size() == 0) {
                        adapter.setLoadingMore(true);
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }
                    markReadStatus();
                    adapter.adjustItemPadding();
                    adapter.notifyDataSetChanged();
                }

                // Runs on the first successful response only. If PF_KEY_GUIDE_POP is set and the
                // app was not just updated, the journal is requested right away; otherwise the
                // guide popup is shown and the journal is requested when it is dismissed.
                if (!guideShown) {
                    guideShown = true;
                    if (PreferenceManager.getInstance().getBoolean("PF_KEY_GUIDE_POP")
                            && !WMApplication.getInstance().isVersionUpdate) {
                        loadJournal(0);
                    } else {
                        GuidePopup guidePopup = new GuidePopup();
                        guidePopup.show(_mActivity, _mActivity.getWindow().findViewById(android.R.id.content));
                        guidePopup.setDismissListener(new GuidePopup.DismissListener() {
                            @Override
                            public void onDismiss() {
                                loadJournal(0);
                            }
                        });
                    }
                }

                // Reports a page view with the pageNo value after this response.
                Map<String, Object> map = StatisticsReporter.mapOf("pageno", pageNo);
                StatisticsReporter.getInstance().reportPageView("FashionSelectionFragment", map);
            }
        }
    }

    /**
     * Keeps the cache limited to two batches by writing the batch key into each article's order
     * field. A null or empty list changes nothing. On refresh the current group 0 moves to key 1,
     * replacing any older group 1, and the new batch becomes 0: batches A, B, C give {0:A}, then
     * {0:B, 1:A}, then {0:C, 1:B}.
     */
    public void assignOrder(List<ArticleModel> articles, boolean loadMore) {
        if (articles != null && articles.size() > 0) {
            if (loadMore) {
                // On load more, a page fills key 0 if the map is empty, key 1 if it holds one
                // entry, and is left out of the cache when both keys are taken.
                if (articleGroups.size() == 2) {
                    // both groups are already filled
                } else if (articleGroups.size() == 0) {
                    for (ArticleModel article : articles) {
                        article.order = 0;
                    }
                    articleGroups.put(0, articles);
                } else {
                    for (ArticleModel article : articles) {
                        article.order = 1;
                    }
                    articleGroups.put(1, articles);
                }
            } else {
                if (articleGroups.size() == 0) {
                    for (ArticleModel article : articles) {
                        article.order = 0;
                    }
                    articleGroups.put(0, articles);
                } else {
                    // The previous newest batch is relabelled as order 1 before the new batch
                    // takes key 0.
                    List<ArticleModel> previousArticles = articleGroups.get(0);
                    for (ArticleModel article : previousArticles) {
                        article.order = 1;
                    }
                    articleGroups.put(1, previousArticles);

                    for (ArticleModel article : articles) {
                        article.order = 0;
                    }
                    articleGroups.put(0, articles);
                }
            }
        }
    }

    /**
     * Updates the groups and then rewrites the whole channel cache as group 0 followed by group 1,
     * stamped with the current time.
     */
    public void cacheArticles(List<ArticleModel> articles, boolean loadMore) {
        assignOrder(articles, loadMore);

        LinkedList<ArticleModel> cacheList = new LinkedList<>();
        if (articleGroups.get(0) != null) {
            cacheList.addAll(articleGroups.get(0));
        }
        if (articleGroups.get(1) != null) {
            cacheList.addAll(articleGroups.get(1));
        }
        cacheTimestamp = System.currentTimeMillis() + "";
        ArticleCashManager.saveRArticleListCache(cacheList, channelId, cacheTimestamp);
    }

    /**
     * Always shows the error message. A failed refresh also falls back to local storage with
     * isUpdate false, which loads rows only when the list is empty. The code argument is not used.
     */
    public void showErrorAndReload(String msg, int code, boolean loadMore) {
        if (!loadMore) {
            ToastUtils.showToast(msg);
            loadLocalCache(false);
        } else {
            ToastUtils.showToast(msg);
        }
    }


    /**
     * Sets the state view: the empty or error state only when the list is empty and isUpdate is
     * false, content otherwise. It reads storage only when the list is empty, so calling it with
     * items on screen changes nothing else.
     */
    public void loadLocalCache(boolean isUpdate) {
        if (articles.size() == 0 && !isUpdate) {
            statusHelper.updateState(new ToggleState(false, false, false));
        } else {
            statusHelper.updateState(new ToggleState(false, true, false));
        }

        // Rebuilds the list from this channel's ArticleCacheManager rows, in the order the query
        // returns them.
        if (articles.size() == 0) {
            List<SelectionArticle> localArticles = ArticleCacheManager.newInstance().queryAfterCursor(channelId);
            if (localArticles.size() > 0) {
                prepareLocalCache();
            }
            for (int i = 0; i < localArticles.size(); i++) {
                // Each stored row is a JSON ArticleModel; its order field survives parsing, which
                // the grouping below relies on.
                ArticleModel articleModel = JsonUtil.fromJson(localArticles.get(i).getContent(), ArticleModel.class);
                articles.add(articleModel);
            }

            // Restores articleGroups from the order fields; items whose order is neither 0 nor 1
            // stay in the list but go into no group, and an empty group leaves its key absent.
            List<ArticleModel> zeroOrders = new ArrayList<>();
            List<ArticleModel> oneOrders = new ArrayList<>();
            for (int i = 0; i < articles.size(); i++) {
                if (articles.get(i).order == 0) {
                    zeroOrders.add(articles.get(i));
                }

                if (articles.get(i).order == 1) {
                    oneOrders.add(articles.get(i));
                }
            }
            if (zeroOrders.size() > 0) {
                articleGroups.put(0, zeroOrders);
            }
            if (oneOrders.size() > 0) {
                articleGroups.put(1, oneOrders);
            }
            markReadStatus();
            adapter.adjustItemPadding();
            adapter.notifyDataSetChanged();

            // At startup the ids of the non-sticky stored items are recorded so the first
            // non-refresh response can ask the server for fresh copies of them.
            if (isUpdate) {
                articleIds = new ArrayList<>();
                for (int i = 0; i < articles.size(); i++) {
                    if (!articles.get(i).isStick) {
                        articleIds.add(articles.get(i).docId);
                    }
                }
            }
        }
    }

    private void prepareLocalCache() {

    }

    /**
     * Requests ten items per page. On refresh the adapter's show styles are reset first, which
     * clears the boundary styles set in onRecommendLoaded. Both success and failure are deferred
     * until the recycler finishes its refresh animation, so the list is never changed
     * mid-animation.
     */
    public void loadRecommendPage(final boolean loadMore) {
        int mode;
        if (!loadMore) {
            adapter.restoreShowStyles();
            mode = modeRefresh;
        } else {
            mode = modeLoadMore;
        }
        if (params == null) {
            // params is null until the first response in this instance, so the last persisted JSON
            // from PF_KEY_PARAMS is used instead.
            params = JsonUtil.fromJson(PreferenceManager.getInstance().getString("PF_KEY_PARAMS"), Map.class);
        }
        FashionService.create().requestPage(mode, 10, params, RecommendModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                final RecommendModel recommendModel = (RecommendModel)response;
                // The response is cast to RecommendModel, and a null result is passed on;
                // onRecommendLoaded handles null.
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        prepareLocalCache();
                        onRecommendLoaded(recommendModel, loadMore);
                    }
                });
            }

            @Override
            public void onFailure(final String msg, final int code) {
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        showErrorAndReload(msg, code, loadMore);
                    }
                });
            }
        });
    }

    /**
     * Sets each non-null row's isReaded from ArticleCacheManager, looked up by docId as a string.
     */
    public void markReadStatus() {
        for (ArticleModel article : articles) {
            if (article != null) {
                article.isReaded = ArticleCacheManager.newInstance().isRead(String.valueOf(article.docId));
            }
        }
    }

    /**
     * Runs once per inflated root view. The adapter receives the articles list itself, so the
     * fragment mutates the list and the adapter only needs a notify.
     */
    private void initAdapter() {
        binding.journalImage.setVisibility(View.VISIBLE);
        binding.journalImage.setOnClickListener(this);
        markReadStatus();
        adapter = new FashionArticleAdapter(getActivity(), binding.recyclerView, articles, channelId);
        adapter.setImageLoader(ImageLoader.with(this));
        adapter.setOnItemActionListener(new FashionArticleAdapter.OnItemActionListener() {
            @Override
            public void onColumnClick(int channelId) {
                // Column taps post a FragmentHolder carrying TagGroupFragment on the bus, and
                // whatever subscribes to that event decides where it is shown.
                WMApplication.bus.post(new FragmentHolder(TagGroupFragment.newInstance()));
                EventTracker.trackMoreChannel("FashionSelectionFragment", channelId);
            }

            @Override
            public void onTagClick(String tagId) {
                UiNavigator.openTagDetail(tagId, channelId);
            }

            @Override
            public void onAdLinkClick(String adLink) {
                UiNavigator.openWebPage(adLink);
            }

            @Override
            public void onAdStateChanged(String articleId, boolean fromCache) {
                UiNavigator.openArticle(articleId, fromCache, channelId);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
                String articleId;
                // A null row gives an empty id and the tap is ignored; any non-null row gives its
                // docId as text, so the branch below runs for it.
                articleId = articles.get(position) == null ? "" : articles.get(position).docId + "";

                if (!TextUtils.isEmpty(articleId)) {
                    // The item is stored as read and marked isReaded before the article opens, so
                    // the row shows as read when the user returns.
                    ArticleCashManager.saveReadedRArticleCache(articles.get(position), channelId);
                    articles.get(position).isReaded = true;
                    adapter.notifyDataSetChanged();
                    UiNavigator.openArticle(articles.get(position).docId + "", false, channelId);

                    EventTracker.trackChannelArticleList("FashionSelectionFragment", channelId, articles.get(position).docId);
                }
            }
        });

        adapter.setOnMoreClickListener(new FashionArticleAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // Jumps straight to position 1 and then smooth-scrolls the last step, so the
                // animation to the top is short wherever the list was. markStopped runs 300 ms
                // later.
                binding.recyclerView.scrollToPosition(1);
                binding.recyclerView.smoothScrollToPosition(0);
                binding.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.recyclerView.markStopped();
                    }
                }, 300);
                EventTracker.trackRecommendTotal("FashionSelectionFragment");
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tells the adapter its rows are moving for any scroll state other than idle.
                adapter.setAllMoveState(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setRefreshStyle(RefreshStyle.Circle_And_Text);
    }

    /**
     * true stops the adapter's animations and closes an open journal popup; false restarts the
     * animations. Before initAdapter has run only the popup part can apply.
     */
    public void setAdapterPlaying(boolean isPlaying) {
        if (adapter != null) {
            if (isPlaying) {
                adapter.stopAllShoots();
            } else {
                adapter.startAllShoots();
            }
        }

        if (isPlaying && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Bus event: a disabled AppFlag stops the adapter animations and an enabled one starts them
     * again.
     */
    @Subscribe
    public void getEvent(AppFlag flag) {
        if (adapter != null) {
            if (!flag.enabled) {
                adapter.stopAllShoots();
            } else {
                adapter.startAllShoots();
            }
        }
    }

    /**
     * Bus event: finds the first row whose docId matches, updates its comment count and redraws.
     * The count is parsed with Integer.valueOf, so a non-numeric value throws
     * NumberFormatException.
     */
    @Subscribe
    public void getEvent(CommentEvent commentEvent) {
        if (commentEvent != null) {
            for (int i = 0; articles != null && i < articles.size(); i++) {
                Object object = articles.get(i);
                if (object instanceof ArticleModel) {
                    ArticleModel articleModel = (ArticleModel) object;
                    if (articleModel != null) {
                        if (articleModel.docId == commentEvent.getDocId()) {
                            articleModel.commentCount = Integer.valueOf(commentEvent.getCoummentCount());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A click on ivJounal loads the journal with flag 1, the user-started path that shows a
     * loading dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivJounal: {
                loadJournal(1);
            }
            break;
        }
    }

    /**
     * The argument is sent as isStartApp and saved in journalFlag for showJournal. A response that
     * arrives after the fragment is detached is ignored, and both outcomes dismiss any loading
     * dialog that is showing.
     */
    public void loadJournal(int account) {
        Map<String, Object> map = new HashMap<>();
        map.put("isStartApp", account);
        journalFlag = account;
        retrofit2.Call<HttpResult> call = ApiClient.createService(map).getPictorial();
        ApiClient.getInstance().requestObject(call, SelectionJounalInfo.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                SelectionJounalInfo journal = (SelectionJounalInfo) response;
                if (getActivity() == null) return;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                journalInfo = journal;
                showJournal();
            }

            @Override
            public void onFailure(String msg, int code) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the journal cover as a bitmap and shows the daily popup anchored on the journal icon.
     * If a popup is already open, or the fragment has lost its activity, nothing new is shown.
     */
    public void showJournal() {
        // The loading dialog is created only when the field is still null and the load was
        // user-started; after that the same dialog object is reused.
        if (loadingDialog == null && journalFlag == 1) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        if (journalInfo != null) {
            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    showJournalPopup(resource, glideAnimation);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                public void showJournalPopup(Bitmap bitmap, GlideAnimation glideAnimation) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        return;
                    } else if (getActivity() == null) {
                        return;
                    }

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (!popupShown) {
                        // The popup is shown whenever journalInfo.isPop() is true, whatever the
                        // flag; otherwise a toast says this time slot's daily issue can't be
                        // viewed yet.
                        if ((journalFlag == 0 && journalInfo.isPop()) || journalInfo.isPop()) {
                            popupWindow = DailyFashionPopup.newInstance().show(getActivity(), binding.journalImage, journalInfo);
                        } else {
                            ToastUtils.showToast("亲，该时间段的日报无法查看哦，稍后再来吧");
                        }
                    }
                }
            };

            // A missing file result or URL leaves the empty string as the image address.
            String fileUrl = "";
            if (journalInfo.getFileResult() != null) {
                if (journalInfo.getFileResult().getUrl() != null) {
                    fileUrl = journalInfo.getFileResult().getUrl();
                }
            }

            // Thumbnail size is the screen width minus 40dp: on a 1080 px wide screen at density
            // 3, 1080 − 120 = 960.
            int size = ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(40.0F);
            ImageLoader.with(this)
                    .loadBitmapThumbnail(fileUrl, target, size, 0);

            // The tracking event is sent as soon as the image load starts, whether or not it
            // succeeds.
            EventTracker.trackShareDocId("FashionSelectionFragment", journalInfo.getId());
        }
    }

    /**
     * Back closes an open journal popup and consumes the press; otherwise the base class decides.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.closePopupWindow();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * Bus event: starts the share flow for the journal and records which share target the user
     * picks, together with the channel.
     */
    @Subscribe
    public void getEvent(SelectionJounalInfo info) {
        ShareHelper shareHelper = new ShareHelper(getContext(), getFragmentManager());
        shareHelper.setLoadImageListener(ImageLoader.with(this));
        shareHelper.queryShareJournal(info);
        shareHelper.setListener(new OnShareSelectListener() {
            @Override
            public void onSelect(ShareType shareType) {
                EventTracker.trackShareChannel("FashionSelectionFragment", shareType, channelId);
            }
        });
    }

    @Subscribe
    public void getEvent(SelectionJournalHolder holder) {
        // The holder is kept before the permission check so that the permission callback can still
        // save the image.
        journalEvent = holder;
        checkStoragePermission(holder);
        EventTracker.trackDailyButton("FashionSelectionFragment", holder.journal.getId());
    }

    /**
     * With write permission already granted, the image is saved at once. Without it, Android
     * reports no rationale both before the first request and after "don't ask again", and in that
     * case an explanation dialog is shown first; request code 0 is then handled in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission(SelectionJournalHolder holder) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MaterialDialogs.showDialog(getActivity(), null, "需要允许获取文件读写权限", new MaterialDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            RecommendFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }
                    }
                });
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        } else {
            saveJournalImage(holder.journal);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only for request code 0 with the first result granted and a pending holder; a
        // denial does nothing.
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && journalEvent != null) {
            saveJournalImage(journalEvent.journal);
        }
    }

    /**
     * Builds an off-screen share layout with a QR code for the share URL, loads the journal image
     * into it, renders the layout to a bitmap, writes it to the gallery and has the media scanner
     * index it.
     */
    public void saveJournalImage(SelectionJounalInfo journal) {
        final ShareJournelLayout layout = new ShareJournelLayout(getContext());
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                saveBitmap(resource, glideAnimation);
            }

            public void saveBitmap(Bitmap resource, GlideAnimation glideAnimation) {
                if (getActivity() == null) {
                    return;
                }
                layout.setPhoto(resource);
                // The layout is captured only when it reports itself ready after the photo is set;
                // otherwise nothing is written.
                if (layout.isReady()) {
                    Bitmap bitmap1 = ViewBitmapUtils.captureView(layout.getRootView());
                    // Writes into DCIM/Camera when that folder exists and falls back to DCIM
                    // itself.
                    File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                    if (!appDir.exists()) {
                        appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    }
                    // The name comes from the current time in milliseconds, so the delete below
                    // only matters if two saves fall in the same millisecond.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        // The data is encoded as PNG, which is lossless and ignores the quality
                        // argument of 100.
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file
                    // so it shows up in the gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(appDir + File.separator + fileName));
                    intent.setData(uri);
                    getContext().sendBroadcast(intent);
                    ToastUtils.showToast(R.string.save_to_gallery_success);
                }
            }
        };

        QrCodeGenerator qrCodeGenerator = new QrCodeGenerator();
        try {
            // If the QR code can't be created, the layout gets a null code and the save continues.
            layout.setQrCode(qrCodeGenerator.createQrCode(journal.getShareUrl()));
        } catch (Exception e) {
            e.printStackTrace();
            layout.setQrCode(null);
        }

        String url = "";
        if (journal != null && journal.getFileResult() != null) {
            if (journal.getFileResult().getUrl() != null) {
                url = journal.getFileResult().getUrl();
            }
        }

        // An empty URL is used when the journal has no file result.
        ImageLoader.with(this).loadBitmap(url, target);
    }

    // Reloads the cached articles from the server and drops returned ones that were not requested
    public void loadArticlesByIds(List<Long> articleIds) {
        // stickyLoaded is set only after a non-null reply with a non-null list, so a failed or
        // empty reply lets the next non-refresh response send the request again.
        if (stickyLoaded) return;

        // Joins the ids with commas and no trailing comma: [11, 22, 33] gives "11,22,33"; the list
        // size is sent as the count.
        String ids = "";
        for (int i = 0; i < articleIds.size(); i++) {
            if (i == articleIds.size() - 1) {
                ids += String.valueOf(articleIds.get(i));
            } else {
                ids += String.valueOf(articleIds.get(i)) + ",";
            }
        }
        FashionService.create().requestDocComments(ids, articleIds.size(), ArticleListModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                ArticleListModel articleListModel = (ArticleListModel)response;
                if (articleListModel != null) {
                    List<ArticleModel> result = articleListModel.articleList;
                    if (result != null) {
                        // Each current row is replaced in place by the server copy with the same
                        // docId. The local showStyle and read flag are kept, the local comment
                        // count is kept when the server reports 0, and the cover width and height
                        // are kept; only the first match is used.
                        for (int i = 0; i < articles.size(); i++) {
                            for (int j = 0; j < result.size(); j++) {
                                ArticleModel articleModel = result.get(j);
                                if (articleModel.docId == articles.get(i).docId) {
                                    articleModel.showStyle = articles.get(i).showStyle;
                                    articleModel.isReaded = articles.get(i).isReaded;
                                    if (articleModel.commentCount == 0) {
                                        articleModel.commentCount = articles.get(i).commentCount;
                                    }
                                    if (articles.get(i).docCoverImage != null) {
                                        articleModel.docCoverImage.width = articles.get(i).docCoverImage.width;
                                        articleModel.docCoverImage.height = articles.get(i).docCoverImage.height;
                                    }
                                    articles.remove(i);
                                    articles.add(i, articleModel);
                                    break;
                                }
                            }
                        }

                        // Collects returned docIds that are missing from the articleIds field;
                        // every feed row carrying one of those ids is then removed. For requested
                        // [1, 2] and a reply with [1, 2, 3], any row with docId 3 is dropped.
                        List<Long> addArticleIds = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            boolean exist = false;
                            for (int j = 0; j < RecommendFragment.this.articleIds.size(); j++) {
                                if (result.get(i).docId == RecommendFragment.this.articleIds.get(j)) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                addArticleIds.add(result.get(i).docId);
                            }
                        }
                        // Walks backward so removals don't shift rows that are not yet checked.
                        for (int i = articles.size() - 1; i >= 0; i--) {
                            for (int j = 0; j < addArticleIds.size(); j++) {
                                if (articles.get(i).docId == addArticleIds.get(j)) {
                                    articles.remove(i);
                                    break;
                                }
                            }
                        }
                        adapter.adjustItemPadding();
                        adapter.notifyDataSetChanged();
                        stickyLoaded = true;
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }
}
