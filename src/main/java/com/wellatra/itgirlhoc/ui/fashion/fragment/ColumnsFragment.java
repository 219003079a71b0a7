/*
 * Builds a channel's feed in a fixed chain. loadAds fetches ads, loadArticles requests the first
 * page, onArticlesLoaded merges ads, articles and marker rows into the shared articles list, and
 * loadTags attaches recommended tags to the adapter. Pull-to-refresh and the retry button restart
 * the chain at loadAds, while load-more calls loadArticles(true) to append the next page using the
 * nextParams cursor. The articles list is created here and handed to ColumnArticleAdapter, so each
 * change is followed by a notify call. The fragment is registered on the app bus only while its
 * view exists, and reacts to comment counts and AppFlag events.
 */
package com.wellatra.itgirlhoc.ui.fashion.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionFragmentColumnssBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.ad.action.AdActionHandler;
import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.fashion.adapter.ColumnArticleAdapter;
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecordRepository;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.app.state.AppFlag;
import garvirix.image.ImageLoader;
import garvirix.net.ListCallback;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * Column list of a fashion channel: ads, articles and recommended tags.
 */

public class ColumnsFragment extends BaseLazyMainFragment {

    /**
     * Used as the screen name in every EventTracker call made from this fragment.
     */
    public static final String TAG = ColumnsFragment.class.getSimpleName();

    FashionFragmentColumnssBinding binding;
    /**
     * The last ArticleListModel received, from either a first page or a load-more page.
     */
    ArticleListModel articleList;
    /**
     * Paging cursor from the latest response. It is sent with every article request, saved in
     * ArticleCacheManager and passed to markRead, and stays null until the first page arrives.
     */
    String nextParams;
    /**
     * The same object is given to the adapter and is only changed in place (clear, add, addAll),
     * never reassigned, so the adapter keeps seeing the current rows.
     */
    List<ArticleModel> articles = new ArrayList<>();
    ColumnArticleAdapter articleAdapter;
    /**
     * Replaced by a new list on each successful tag load and then handed to the adapter again
     * through setRecommendTags.
     */
    LinkedList<RecommendTagModel.RecommendTag> tags = new LinkedList<>();
    Channel channel;
    /**
     * Copied from channel.id in onCreate. It selects the ads, tags and cache entries, and drives
     * the channel 14 special cases.
     */
    private int channelId;
    /**
     * True from onCreateView until onDestroyView; it gates the delayed first load.
     */
    private boolean attached = false;
    /**
     * Set by loadAds before each first-page article request. It is null after an ad failure, which
     * onArticlesLoaded treats the same as having no ads.
     */
    List<AdModel> ads = new ArrayList<>();

    /**
     * The whole Channel is stored under the key "channelId", and onCreate reads it back from the
     * same key.
     */
    public static ColumnsFragment newInstance(Channel channelId) {

        Bundle args = new Bundle();
        args.putSerializable("channelId", channelId);
        ColumnsFragment fragment = new ColumnsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    StateViewHelper statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            channel = (Channel) arguments.getSerializable("channelId");
            channelId = channel.id;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        attached = true;
        // Inflated without a parent, so the root's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.fashion_fragment_columnss, null);
        binding = DataBindingUtil.bind(view);

        // Its retry listener restarts the full chain at loadAds, not just the article request.
        statusView = StateViewHelper.create(getActivity(), view);
        statusView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadAds(channelId);
            }
        });

        // Paired with the unregister in onDestroyView, so the @Subscribe methods only receive
        // events while the view exists.
        WMApplication.bus.register(this);

        return view;
    }

    /**
     * Wires refresh and load-more, schedules the first load and builds the adapter synchronously,
     * so articleAdapter exists before any network callback can touch it.
     */
    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        /**
        加载广告
        如果出错或者为空
        再加载文章
        如果都OK
        加载文章
        然后请求标签
         */
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh re-enables load-more because onArticlesLoaded switches it off once the
                // last page is reached or a first page has no non-showStyle-1 articles.
                binding.recyclerView.setLoadingMoreEnabled(true);
                loadAds(channelId);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadArticles(true);
            }
        });

        // The first loadAds runs after a 1000 ms delay, and only if the view is still attached by
        // then, so a view destroyed within that second never issues the request.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 2 && attached) {
                    loadAds(channelId);
                }
            }
        };
        handler.sendEmptyMessageDelayed(2, 1000);

        setupArticleList();

    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
        attached = false;
    }


    /**
     * Whether the ad request succeeds or fails, the first article page is requested next. ads ends
     * up as the returned list or null.
     */
    public void loadAds(int channelId) {
        AdActionHandler.getInstance().loadAdList(channelId, AdModel.class,
                new ListCallback<AdModel>() {
                    @Override
                    public void onResponseList(List<AdModel> adModelList) {
                        ads = adModelList;
                        loadArticles(false);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ads = null;
                        loadArticles(false);
                    }
                });
    }

    public void loadArticles(final boolean loadMore) {


        // isNext is 1 for load-more and 0 for a first page. A first-page request still sends the
        // current nextParams, so only isNext tells the two apart.
        int isNext = 0;
        if (loadMore) {
            isNext = 1;
        }
        FashionService.create().requestCategory(channel.searchParam, nextParams, isNext, ArticleListModel.class,
                new ResponseCallback<ArticleListModel>() {
                    @Override
                    public void onResponse(final ArticleListModel model) {

                        // finishRefresh closes the refresh or load-more indicator, and the model
                        // is applied only inside its RefreshFinishedListener.
                        binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                            @Override
                            public void onRefreshFinished() {
                                onArticlesLoaded(model, loadMore);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String msg, final int code) {
                        binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                            @Override
                            public void onRefreshFinished() {
                                // Load-more failures end the indicator silently; only a first-page
                                // failure shows the toast and the error state.
                                if (!loadMore) {
                                    onLoadError(msg, code);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Sets isReaded on every non-null row from ArticleCacheManager, looked up by docId as a
     * string. It runs before the notify calls that follow list changes, so read marks carry over
     * to reloaded pages.
     */
    public void markArticlesRead() {
        for (ArticleModel model : articles) {
            if (model != null) {
                model.isReaded = ArticleCacheManager.newInstance().isRead("" + model.docId);
            }
        }
    }

    /**
     * Creates the adapter over the shared articles list, which is still empty here, and attaches
     * the click, scroll and layout setup exactly once per loadData.
     */
    private void setupArticleList() {


        markArticlesRead();
        articleAdapter = new ColumnArticleAdapter(this.getActivity(), binding.recyclerView,
                articles, channelId);
        articleAdapter.setImageLoader(ImageLoader.with(this));
        articleAdapter.setListener(new ColumnArticleAdapter.OnColumnActionListener() {
                                       @Override
                                       public void onMoreClick(int channelId) {
                                           WMApplication.bus.post(new FragmentHolder(TagGroupFragment.newInstance()));
                                           EventTracker.trackMoreChannel(TAG, channelId);
                                       }

                                       @Override
                                       public void onTagClick(String tag) {
                                           UiNavigator.openTagDetail(tag, channelId);
                                           EventTracker.trackTabClick(TAG, tag, channelId);
                                       }

                                       @Override
                                       public void onAdClick(String url) {
                                           UiNavigator.openWebPage(url);
                                       }

                                       @Override
                                       public void onLinkClick(String docId, boolean fromNew) {
                                           UiNavigator.openArticle(docId, fromNew, channelId);
                                       }
                                   }
        );

        articleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, BaseViewHolder hd) {

                // A click is ignored only when the row's model is null; otherwise the docId text
                // is used for marking and opening.
                String docId = articles.get(pos) == null ? "" : ("" + articles.get(pos).docId);
                if (!TextUtils.isEmpty(docId)) {
                    //记为已读
                    ArticleCacheManager.newInstance().markRead(articles.get(pos), 0, channelId, nextParams);
                    // The in-memory flag is set as well so the row shows as read immediately,
                    // without waiting for another cache lookup.
                    articles.get(pos).isReaded = true;
                    articleAdapter.notifyDataSetChanged();

                    UiNavigator.openArticle(articles.get(pos).docId + "", false, channelId);
                    EventTracker.trackChannelArticleList(TAG, channelId, Long.parseLong(articles.get(pos).docId + ""));

                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any state other than idle calls setAllMoveState(true), and returning to idle
                // calls it with false.
                articleAdapter.setAllMoveState(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(articleAdapter);


    }

    /**
     * Final step of a first-page load. On success the fetched tags replace this channel's stored
     * tags in TagRecordRepository; on failure the stored tags are used instead, so tags from an
     * earlier success can still appear.
     */
    public void loadTags() {
        // channel 14 requests no recommended tags
        if (channelId != 14) {
            FashionService.create().requestChannelScenario(channelId, 2, RecommendTagModel.class,
                    new ResponseCallback<RecommendTagModel>() {
                        @Override
                        public void onResponse(RecommendTagModel responseContent) {

                            // A null response or an empty tag list ends in ToggleState(false,
                            // true, true) without touching the adapter; every other outcome in
                            // this method uses ToggleState(false, true, false).
                            if (responseContent == null || responseContent.getTagList().size() == 0) {
                                statusView.updateState(new ToggleState(false, true, true));
                            } else {
                                statusView.updateState(new ToggleState(false, true, false));
                                List<RecommendTagModel.RecommendTag> tempRecommendTags = responseContent.getTagList();

                                // A fresh LinkedList is built rather than reusing the old one, and
                                // it is passed to the adapter right after.
                                tags = new LinkedList<>();
                                tags.addAll(tempRecommendTags);

                                articleAdapter.setRecommendTags(tags);
                                TagRecordRepository.create().replaceTagsOfType(channelId, tags);
                                markArticlesRead();
                                articleAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            tags.clear();
                            List<RecommendTagModel.RecommendTag> tempRecommendTags = TagRecordRepository.create().queryRecommendTags(channelId);

                            tags.addAll(tempRecommendTags);

                            // The adapter is only given the repository tags when at least one was
                            // stored, but it is redrawn either way.
                            if (tags.size() != 0) {
                                articleAdapter.setRecommendTags(tags);
                            }
                            statusView.updateState(new ToggleState(false, true, false));
                            articleAdapter.notifyDataSetChanged();
                        }
                    }
            );
        } else {
            statusView.updateState(new ToggleState(false, true, false));
            markArticlesRead();
            articleAdapter.notifyDataSetChanged();
        }
    }

    public void onVisibilityChanged(final boolean visibility) {
        if (articleAdapter != null) {
            if (visibility) {
                articleAdapter.stopAllShooting();
            } else {
                articleAdapter.startAllShooting();
            }
        }
    }

    /**
     * Mirrors flag.enabled: false calls stopAllShooting and true calls startAllShooting. Events
     * that arrive before the adapter exists are dropped.
     */
    @Subscribe
    public void getEvent(AppFlag flag) {

        if (articleAdapter != null) {
            if (!flag.enabled) {
                articleAdapter.stopAllShooting();
            } else {
                articleAdapter.startAllShooting();
            }
        }

    }

    /**
     * Copies the new count onto the first article whose docId matches the event, redraws, and
     * stops searching; later matches are left as they were.
     */
    @Subscribe
    public void getEvent(CommentEvent event) {

        if (event != null) {
            for (int i = 0; articles != null && i < articles.size(); i++) {
                if (articles.get(i) != null) {
                    ArticleModel model = articles.get(i);
                    if (model != null && model.docId == event.getDocId()) {
                        model.commentCount = event.getCoummentCount();
                        if (articleAdapter != null) {
                            articleAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Merges a page into articles. Load-more (isContinue) appends the page and advances
     * nextParams. A first page rebuilds the list in this order: ads, then the showStyle 1
     * articles, then a showStyle 3 row unless channelId is 14, then every other article. Example:
     * one ad that is shown, and a page with styles [1,2,1] on channel 7, give [ad, a1, a3, row3,
     * a2].
     */
    public void onArticlesLoaded(Object o, boolean isContinue) {

        final ArticleListModel loadModel = (ArticleListModel) o;
        if (loadModel == null) {
            // A null model shows the error state in both modes.
            statusView.updateState(new ToggleState(false, false, false));
        } else {

            if (isContinue) {

                articleList = loadModel;
                // nextParams advances even when the page carries no articles.
                nextParams = articleList.params;
                if (loadModel.articleList != null) {
                    articles.addAll(loadModel.articleList);
                }
                // On the last page load-more is switched off until the next pull-to-refresh turns
                // it back on.
                if (loadModel.isLastPage) {

                    articleAdapter.setLoadingMore(true);
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }
                markArticlesRead();
                articleAdapter.notifyDataSetChanged();

            } else {

                articleList = loadModel;
                // A first page without an articleList leaves the previous rows untouched, skips
                // caching and never reaches loadTags.
                if (loadModel.articleList == null) {
                    statusView.updateState(new ToggleState(false, true, false));
                } else {

                    List<ArticleModel> mModels = new ArrayList<>();
                    List<ArticleModel> categoryModels = new ArrayList<>();
                    articles.clear();

                    // Splitting keeps response order within each group: styles [1,2,1] give
                    // mModels [a1,a3] and categoryModels [a2].
                    for (int i = 0; i < loadModel.articleList.size(); i++) {
                        if (loadModel.articleList.get(i).showStyle == 1) {
                            mModels.add(loadModel.articleList.get(i));
                        } else {
                            categoryModels.add(loadModel.articleList.get(i));
                        }
                    }
                    boolean isSetTop = false;
                    // Each ad becomes an ArticleModel with only adModel set. An ad with status
                    // 1000 is skipped when shouldShowAd returns false, status 10002 sets isSetTop,
                    // and ads with any other status are always added.
                    for (int i = 0; ads != null && i < ads.size(); i++) {
                        ColumnArticleModel bean = new ColumnArticleModel();
                        ArticleModel model = new ArticleModel();
                        model.adModel = ads.get(i);

                        if (AdActionHandler.getInstance().getAdStatus(ads.get(i)) == 10002) {
                            isSetTop = true;
                        } else if (AdActionHandler.getInstance().getAdStatus(ads.get(i)) == 1000) {
                            if (!AdActionHandler.getInstance().shouldShowAd(ads.get(i).getAdId() + "")) {
                                continue;
                            }
                        }
                        articles.add(model);
                    }
                    // A showStyle -1 row is added only when the page has no articles of either
                    // kind and no ad had status 10002.
                    if (mModels.size() == 0 && categoryModels.size() == 0) {
                        if (!isSetTop) {
                            ArticleModel emptyModel = new ArticleModel();
                            emptyModel.showStyle = -1;
                            articles.add(emptyModel);
                        }
                    } else {
                        if (mModels.size() != 0) {
                            articles.addAll(mModels);
                        }
                    }
                    if (channelId != 14) {
                        ArticleModel groupNameModel = new ArticleModel();
                        groupNameModel.showStyle = 3;
                        articles.add(groupNameModel);
                    }

                    // With no articles outside showStyle 1, load-more is switched off whatever
                    // isLastPage says.
                    if (categoryModels.size() == 0) {

                        binding.recyclerView.setLoadingMoreEnabled(false);
                        if (loadModel.isLastPage && channelId == 14) {

                            if (isContinue)
                                articleAdapter.setLoadingMore(true);
                            binding.recyclerView.setLoadingMoreEnabled(false);
                        }
                    } else {
                        // Otherwise load-more stays on unless this is the last page.
                        articles.addAll(categoryModels);
                        if (loadModel.isLastPage) {
                            articleAdapter.setLoadingMore(true);
                            binding.recyclerView.setLoadingMoreEnabled(false);
                        }
                    }
                    nextParams = loadModel.params;

                    // The cursor and the merged list, including ad and marker rows, are stored for
                    // this channel before tags are requested.
                    ArticleCacheManager.newInstance().saveCursor(channelId, nextParams);
                    ArticleCacheManager.newInstance().replaceArticles(channelId, articles, 0, nextParams);
                    // The first-page branch makes no notify call of its own before handing over to
                    // loadTags.
                    loadTags();
                }
            }
        }
    }

    /**
     * Shows the message and the same error state used for a null model; the retry button then
     * restarts the chain at loadAds.
     */
    public void onLoadError(String msg, int code) {
        ToastUtils.showToast(msg);
        statusView.updateState(new ToggleState(false, false, false));

    }
}
