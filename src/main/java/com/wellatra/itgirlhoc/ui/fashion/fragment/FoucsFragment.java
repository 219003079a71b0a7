/*
 * Shows a channel's content either as a tag panel, where the user picks tags and commits them, or
 * as an article list mixed with ad rows. A full load starts one second after loadData, or on
 * refresh or retry, with loadAds. The ad result, or null on failure, leads to loadRecommendTags,
 * whose scenario response picks the mode: type 1 splits tags into main and other lists for
 * showTagDetail, and any other type goes through loadArticles to handleArticleResult. Load-more
 * skips ads and the scenario and asks loadArticles for the next page using the params cursor.
 * Committing tags posts a FollowChangeEvent on the shared bus, which this fragment also receives
 * and answers by reloading.
 */
package com.wellatra.itgirlhoc.ui.fashion.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionFoucsLabelItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentFoucssBinding;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.ad.action.AdActionHandler;
import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.fashion.adapter.ColumnArticleAdapter;
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel.RecommendTag;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;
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
import garvirix.util.ScreenUtil;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * Steps pass data through fields rather than return values: ads, recommendTagModel, tagList,
 * followTags, otherTags and params are written by network callbacks and read by later steps, so
 * each step relies on the one before it having run.
 */
public class FoucsFragment extends BaseLazyMainFragment {

    FashionFragmentFoucssBinding binding;

    ColumnArticleAdapter articleAdapter;
    /**
     * Rows shown by articleAdapter; after initAdapter hands it over, the list is only cleared and
     * refilled in place, never reassigned. A row can be a real article, an ad wrapper, a
     * placeholder (showStyle -1) or a header (showStyle 3).
     */
    List<ArticleModel> articles = new ArrayList<>();
    /**
     * Tags given to articleAdapter by refreshTagList, taken either from the scenario response or
     * from TagRecordRepository.
     */
    LinkedList<RecommendTag> selectedTags = new LinkedList<>();

    /**
     * Tags from the last type-1 scenario response; followTags gets those with type 1 and otherTags
     * the rest, both in response order.
     */
    List<RecommendTag> tagList;
    List<RecommendTag> followTags;
    List<RecommendTag> otherTags;
    /**
     * The up to six other tags on the current panel page; rebuilt by each showTagDetail and read
     * by the commit handler and updateCommitButton.
     */
    List<RecommendTag> gridTags;
    /**
     * Main tag of the current panel page, taken from followTags.
     */
    RecommendTag currentTag;

    /**
     * Panel page, from 0 to 2; every loadArticles call resets it to 0, so the panel starts on its
     * first page the next time it is shown.
     */
    private int tagPage = 0;
    /**
     * Cursor from the last article response; it is sent with the next request and saved through
     * ArticleCacheManager.
     */
    String params;
    ArticleListModel articleListModel;
    Channel channel;
    private int channelId;
    /**
     * True from onCreateView until onDestroyView; the delayed first load checks it.
     */
    private boolean visible = false;
    /**
     * Set to null when the ad request fails, which handleArticleResult treats as having no ad
     * rows.
     */
    List<AdModel> ads = new ArrayList<>();
    /**
     * Last scenario response; it is set to null when that request fails, which makes
     * refreshTagList fall back to locally stored tags.
     */
    RecommendTagModel recommendTagModel;
    /**
     * Pixel sizes are computed once in onCreate. If the screen is 1080 px wide and dpToPx returns
     * 36 for 12 and 45 for 15, fullWidth is 1080 - 36 = 1044 and halfWidth is (1080 - 45) / 2 =
     * 517 after integer division.
     */
    private int fullWidth;
    private int halfWidth;
    private int thumbHeight;
    /**
     * Height used for the main tag image; it starts as thumbHeight and keeps its last computed
     * value when a later tag has no usable size.
     */
    private int tagImageHeight;

    StateViewHelper stateView;

    public static final String TAG = FoucsFragment.class.getSimpleName();

    /**
     * The channel travels as a Serializable argument under the key that onCreate reads back.
     */
    public static FoucsFragment newInstance(Channel channel) {
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        FoucsFragment fragment = new FoucsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, channel stays null and channelId stays 0.
        Bundle args = getArguments();
        if (args != null) {
            channel = (Channel) args.getSerializable("channel");
            channelId = channel.id;
        }
        fullWidth = ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(12);
        halfWidth = (ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(15)) / 2;
        thumbHeight = (int) ScreenUtil.dpToPx(100);
        tagImageHeight = thumbHeight;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Set here rather than in onCreate, so the flag follows the view's lifetime; onDestroyView
        // clears it.
        visible = true;

        // The layout is inflated without a parent, and DataBindingUtil.bind then attaches the
        // generated binding to this view.
        View view = inflater.inflate(R.layout.fashion_fragment_foucss, null);
        binding = DataBindingUtil.bind(view);

        stateView = StateViewHelper.create(getActivity(),view);
        // Retry runs the whole chain again starting from ads, the same starting point as
        // pull-to-refresh.
        stateView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadAds(channelId);
            }
        });

        // Registered per view and unregistered in onDestroyView, so the @Subscribe methods receive
        // events only while the view exists.
        WMApplication.bus.register(this);

        // initAdapter reads binding, so it has to come after the bind above.
        initAdapter();

        return view;

    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {

        // Refresh restarts from ads; load-more goes through loadRecommendTags(true), which jumps
        // straight to loadArticles(true).
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {

            @Override
            public void onRefresh() {
                // Re-enabled on each refresh because a last page, or a first page with no other
                // articles, turns load-more off.
                binding.recyclerView.setLoadingMoreEnabled(true);
                loadAds(channelId);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadRecommendTags(true);
            }
        });

        // The first load is delayed by 1000 ms through a one-off Handler; if the view has been
        // destroyed by then, visible is false and nothing loads. Only message 2 is acted on.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        if (visible) {
                            loadAds(channelId);
                        }
                        break;
                    default:
                        break;
                }
            }
        }.sendEmptyMessageDelayed(2, 1000);

    }

    /**
     * First step of a full reload. Both outcomes move on to the scenario request, so a failed ad
     * request only drops the ad rows, while a detached fragment ends the chain.
     */
    public void loadAds(int channelId) {
        AdActionHandler.getInstance().loadAdList(channelId, AdModel.class, new ListCallback<AdModel>() {
                    @Override
                    public void onResponseList(List<AdModel> adModels) {
                        if (getActivity() == null) {
                            return;
                        }
                        ads = adModels;
                        loadRecommendTags(false);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Null rather than an empty list; the ad loop in handleArticleResult
                        // checks for it.
                        ads = null;
                        loadRecommendTags(false);
                    }

                }
        );
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
        visible = false;

    }

    /**
     * Requests one page of the channel's articles, sending loadMore as 1 or 0 along with the
     * params cursor. Results wait until the refresh indicator has finished before
     * handleArticleResult runs.
     */
    public void loadArticles(final boolean loadMore) {
        tagPage = 0;

        FashionService.create().requestCategory(channel.searchParam, params, loadMore ? 1 : 0, ArticleListModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object result) {
                showModel((ArticleListModel) result);
            }

            // Not an override; a helper inside the callback that the response path calls.
            public void showModel(final ArticleListModel model) {
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        handleArticleResult(model, loadMore);
                    }
                });
            }

            @Override
            public void onFailure(final String message, final int code) {
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // A failed load-more only ends the loading indicator; only a failed first
                        // page shows a toast and the error state.
                        if (!loadMore)
                            showError(message, code);
                    }
                });

            }
        });

    }

    /**
     * Copies the read flag from ArticleCacheManager onto each non-null row, keyed by docId
     * converted to a string.
     */
    public void refreshReadState() {
        for (ArticleModel model : articles) {
            if (model != null) {
                model.isReaded = ArticleCacheManager.newInstance().isRead(model.docId + "");
            }
        }
    }

    /**
     * Builds the adapter around the articles list and routes its clicks to navigation and
     * tracking.
     */
    private void initAdapter() {
        articleAdapter = new ColumnArticleAdapter(getActivity(), binding.recyclerView, articles, channelId);
        articleAdapter.setImageLoader(ImageLoader.with(this));
        articleAdapter.setListener(new ColumnArticleAdapter.OnColumnActionListener() {

            @Override
            public void onMoreClick(int id) {
                // Asks whatever listens for FragmentHolder on the bus to show a TagGroupFragment.
                WMApplication.bus.post(new FragmentHolder(TagGroupFragment.newInstance()));
                EventTracker.trackMoreChannel(TAG, id);

            }

            @Override
            public void onTagClick(String tagId) {
                UiNavigator.openTagDetail(tagId, channelId);
                EventTracker.trackTabClick(TAG, tagId, channelId);
            }

            @Override
            public void onAdClick(String url) {
                UiNavigator.openWebPage(url);
            }

            @Override
            public void onLinkClick(String url, boolean local) {
                UiNavigator.openArticle(url, local, channelId);
            }


        });

        articleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
                // Concatenation turns docId into a string; a null row leaves it empty, and the
                // click is then ignored.
                String articleId = "";
                articleId += (articles.get(position) == null) ? "" : articles.get(position).docId;

                if (!TextUtils.isEmpty(articleId)) {
                    // The row is marked read both in the cache and in memory before the article
                    // opens, so the list shows it as read when the user comes back.
                    ArticleCacheManager.newInstance().updateRead(articles.get(position).docId + "", true);
                    articles.get(position).isReaded = true;
                    articleAdapter.notifyDataSetChanged();

                    UiNavigator.openArticle(articles.get(position).docId + "", false, channelId);
                    EventTracker.trackChannelArticleList(TAG, channelId, Long.parseLong(articles.get(position).docId + ""));
                }
            }
        });

        binding.recyclerView.setAdapter(articleAdapter);
    }

    /**
     * Load-more skips the scenario request entirely; only a full reload asks the server which mode
     * the channel uses.
     */
    public void loadRecommendTags(final boolean loadMore) {
        if (loadMore) {
            loadArticles(loadMore);
            return;
        }
        FashionService.create().requestChannelScenario(channelId, 1, RecommendTagModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object result) {
                handleRecommendTags((RecommendTagModel) result);
            }

            // Helper called from onResponse; it returns early once the fragment has left its
            // activity.
            public void handleRecommendTags(RecommendTagModel model) {
                if (getActivity() == null) return;

                if (model == null) {
                    stateView.updateState(new ToggleState(false, false, false));
                } else {
                    recommendTagModel = model;
                    // Scenario type 1 selects the tag panel; any other type goes to the article
                    // list.
                    if (model.type == 1) {

                        tagList = model.getTagList();
                        // A missing or empty tag list means there is nothing to show: the panel is
                        // not built, and showRetry is passed as the state view's third flag.
                        boolean showRetry = tagList == null || tagList.size() == 0;
                        stateView.updateState(new ToggleState(false, true, showRetry));

                        if (!showRetry) {
                            followTags = new ArrayList<>();
                            otherTags = new ArrayList<>();
                            // Tags with type 1 become main tags, and the rest fill the grid pages.
                            // For example, types [1, 0, 1, 2] put the first and third tags in
                            // followTags and the second and fourth in otherTags.
                            for (int i = 0; tagList != null && i < tagList.size(); i++) {
                                if (1 == tagList.get(i).type) {
                                    followTags.add(tagList.get(i));
                                } else {
                                    otherTags.add(tagList.get(i));
                                }
                            }

                            showTagDetail();
                        }
                    } else {
                        loadArticles(loadMore);
                    }
                }
            }

            @Override
            public void onFailure(final String message, final int statusCode) {
                // The error is shown only after the refresh indicator finishes, the same as for
                // the article request.
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // Clearing it makes the next refreshTagList read tags from
                        // TagRecordRepository instead.
                        recommendTagModel = null;
                        showError(message, statusCode);
                    }
                });

            }
        });

    }
    /**
     * Fills the tag strip of the article list and switches the list to a vertical linear layout.
     * With a scenario response, its tags are used and stored through TagRecordRepository for
     * channelId; without one, the stored tags are read back.
     */
    public void refreshTagList() {
        if (recommendTagModel == null) {
            stateView.updateState(new ToggleState(false, true, false));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            selectedTags.clear();
            List<RecommendTag> models = TagRecordRepository.create().queryRecommendTags(channelId);
            selectedTags.addAll(models);
            articleAdapter.setRecommendTags(selectedTags);
            articleAdapter.notifyDataSetChanged();
        } else {
            stateView.updateState(new ToggleState(false, true, false));
            List<RecommendTag> models = recommendTagModel.getTagList();
            selectedTags = new LinkedList<>();
            selectedTags.addAll(models);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            articleAdapter.setRecommendTags(selectedTags);
            articleAdapter.setTabType("foucs");
            TagRecordRepository.create().replaceTagsOfType(channelId, selectedTags);
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The commit button is enabled when the main tag or at least one grid tag is selected, and
     * disabled only when none is. For example, with the main tag unchecked and one of six grid
     * tags checked, the button is enabled.
     */
    public void updateCommitButton() {
        boolean btnIsDisable = true;
        for (int i = 0; i < gridTags.size(); i++) {
            if (gridTags.get(i).isSelected) {
                btnIsDisable = false;
            }
        }
        if (btnIsDisable) {
            btnIsDisable = !currentTag.isSelected ? true : false;
        }

        if (btnIsDisable) {
            // Skipped once the fragment is detached, since getActivity() would return null here.
            if (getActivity() != null) {
                binding.includedFoucsToFoucs.btnCommit.setEnabled(false);
                binding.includedFoucsToFoucs.btnCommit.setBackground(getActivity().getResources().getDrawable(R.drawable.fashion_sel_commit));
            }
        } else {
            if (getActivity() != null) {
                binding.includedFoucsToFoucs.btnCommit.setEnabled(true);
                binding.includedFoucsToFoucs.btnCommit.setBackground(getActivity().getResources().getDrawable(R.drawable.fashion_sel_commit));
            }
        }
    }

    /**
     * Same mapping as the AppFlag event: paused stops the adapter's shooting and anything else
     * restarts it. Nothing happens before initAdapter has run.
     */
    public void setImageLoadingPaused(boolean paused) {
        if (articleAdapter != null) {
            if (paused) {
                articleAdapter.stopAllShooting();
            } else {
                articleAdapter.startAllShooting();
            }
        }
    }

    /**
     * Shows the tag panel in place of the list for page tagPage: one main tag with a large image
     * and a three-column grid of other tags, all of them selected at first.
     */
    public void showTagDetail() {
        binding.includedFoucsToFoucs.tagRecommendLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        // The main tag of each page is followTags at index tagPage, or the last one when
        // followTags has no more than tagPage entries.
        currentTag = followTags.get(Math.min(tagPage, followTags.size() - 1));
        // The main tag starts selected on every page, together with its checkbox.
        currentTag.isSelected = true;
        binding.includedFoucsToFoucs.cbMainTag.setChecked(true);
        if (tagPage == 0) {
            if (getActivity() != null) {
                binding.includedFoucsToFoucs.ivRefresh.setBackground(getResources().getDrawable(R.drawable.fashion_sel_refresh));
            }
        }
        // The listener writes to the field currentTag, so it follows whichever page is shown.
        // Setting a CompoundButton to the state it already has fires no callback, so the
        // setChecked calls inside do not recurse.
        binding.includedFoucsToFoucs.cbMainTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.includedFoucsToFoucs.cbMainTag.setChecked(true);
                    currentTag.isSelected = true;
                } else {
                    binding.includedFoucsToFoucs.cbMainTag.setChecked(false);
                    currentTag.isSelected = false;
                }
                updateCommitButton();
            }
        });

        binding.includedFoucsToFoucs.commitArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main tag comes first, then grid tags in grid order; the first id is the one
                // carried by the FollowChangeEvent.
                final List<Integer> tagIds = new ArrayList<>();
                if (currentTag.isSelected) {
                    tagIds.add(currentTag.getTagId());
                }
                for (int i = 0; i < gridTags.size(); i++) {
                    if (gridTags.get(i).isSelected) {
                        tagIds.add(gridTags.get(i).getTagId());
                    }
                }
                // When nothing is selected, only a toast is shown; no request or tracking is sent.
                if (tagIds.size() == 0) {
                    ToastUtils.showToast(getResources().getString(R.string.empty_tag_selected));
                } else {
                    FashionService.create().requestByTagIds(tagIds, String.class, new ResponseCallback() {
                        @Override
                        public void onResponse(Object result) {
                            handleFollowResult((String) result);
                        }

                        public void handleFollowResult(String result) {
                            if (getActivity() == null) return;
                            // Only the literal string true counts as success. The
                            // FollowChangeEvent also reaches this fragment's own subscriber, which
                            // reloads the scenario and so rebuilds the panel or the list.
                            if ("true".equals(result)) {
                                WMApplication.bus.post(new FollowChangeEvent("" + tagIds.get(0), true));
                            } else if (isAdded()) {
                                ToastUtils.showToast(getResources().getString(R.string.batch_follow_fail));
                            }
                        }

                        @Override
                        public void onFailure(String message, int code) {
                            ToastUtils.showToast(message);
                        }
                    });
                    // Tracked as soon as the request is sent, whatever its outcome.
                    EventTracker.trackTagSubmit(TAG, tagIds);
                }
            }
        });
        binding.includedFoucsToFoucs.refreshArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page, the refresh area leads to the tag group screen instead of
                // paging.
                if (tagPage == 2) {
                    UiNavigator.openTagGroup();
                    return;
                }
                // The modulo keeps tagPage in 0..2. tagPage also indexes followTags in
                // showTagDetail, so each page shows a different main tag while there are enough.
                tagPage = (tagPage + 1) % 3;
                // The icon switches to follow_all on page 2, where the next tap opens the tag
                // group.
                if (tagPage == 2) {
                    binding.includedFoucsToFoucs.ivRefresh.setBackground(getResources().getDrawable(R.drawable.follow_all));
                } else {
                    binding.includedFoucsToFoucs.ivRefresh.setBackground(getResources().getDrawable(R.drawable.fashion_sel_refresh));
                }
                showTagDetail();
            }
        });

        String imgThumbUrl = "";
        // Each step of the image chain is null-checked; without a URL, an empty string goes to the
        // loader.
        if (currentTag != null && currentTag.getTagImage() != null && currentTag.getTagImage().getUrl() != null) {
            imgThumbUrl = currentTag.getTagImage().getUrl();
            if (currentTag.getTagImage().width != 0) {
                // Height keeps the image's aspect ratio at fullWidth, using integer arithmetic:
                // width 750 and height 500 with fullWidth 1044 give 1044 * 500 / 750 = 696. A
                // width of 0 leaves the previous height.
                tagImageHeight = fullWidth * currentTag.getTagImage().height / currentTag.getTagImage().width;
            }
        }

        ImageLoader.with(this).loadThumbnail(binding.includedFoucsToFoucs.ivTagImage, imgThumbUrl, fullWidth, tagImageHeight);

        binding.includedFoucsToFoucs.tvTagName.setText(currentTag.getTagName());

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.includedFoucsToFoucs.rvTagGrid.setLayoutManager(layoutManager);
        gridTags = new ArrayList<>();
        // each page shows up to six of the other tags; missing indices are skipped
        switch (tagPage) {
            case 0:
                for (int i = 0; i < 6; i++) {
                    try {
                        gridTags.add(otherTags.get(i));
                    } catch (Exception e) {
                    }
                    // With six or fewer other tags there is no second page, so tagPage jumps to 2
                    // and the next refresh tap opens the tag group. With 8 other tags, page 0
                    // shows indices 0 to 5 and stays 0; a tap moves to page 1, which shows 6 and 7
                    // and then sets tagPage to 2.
                    if (otherTags.size() <= 6) {
                        tagPage = 2;
                        binding.includedFoucsToFoucs.ivRefresh.setBackground(getResources().getDrawable(R.drawable.follow_all));
                    }
                }
                break;
            case 1:
                for (int i = 6; i < 12; i++) {
                    try {
                        gridTags.add(otherTags.get(i));
                    } catch (Exception e) {
                    }
                    // The same check for a third page: twelve or fewer other tags end the paging
                    // after this page.
                    if (otherTags.size() <= 12) {
                        tagPage = 2;
                        binding.includedFoucsToFoucs.ivRefresh.setBackground(getResources().getDrawable(R.drawable.follow_all));
                    }
                }
                break;
            case 2:
                // Page 2 is the last page, so tags past index 17 never appear on the panel.
                for (int i = 12; i < 18; i++) {
                    try {
                        gridTags.add(otherTags.get(i));
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
        // Every grid tag starts selected, so the commit button starts enabled.
        for (int i = 0; i < gridTags.size(); i++) {
            gridTags.get(i).isSelected = true;
        }
        // The adapter keeps gridTags as its items, so checkbox changes land on the same
        // RecommendTag objects that the commit handler reads.
        TagAdapter adapter = new TagAdapter(binding.includedFoucsToFoucs.rvTagGrid, gridTags);

        adapter.setSelectChangeListener(new SelectChangeListener() {
            @Override
            public void onSelectChanged() {
                updateCommitButton();
            }
        });

        binding.includedFoucsToFoucs.rvTagGrid.setAdapter(adapter);
    }

    /**
     * Handles one article page. A first page rebuilds the rows as ads, then style-1 articles or a
     * placeholder with showStyle -1, then a header with showStyle 3, then the remaining articles;
     * a later page is appended. For example, 2 ads, 3 style-1 and 5 other articles give rows 0-1
     * as ads, 2-4 as style-1, 5 as the header and 6-10 as the rest.
     */
    public void handleArticleResult(Object result, boolean loadMore) {
        ArticleListModel model = (ArticleListModel) result;
        if (getActivity() == null) return;
        if (loadMore) {
            if (model != null) {
                articleListModel = model;
                params = model.params;
                if (model.articleList != null) {
                    articles.addAll(model.articleList);
                }
                refreshReadState();
                // A missing list or a last page ends paging, both in the adapter and in the list
                // view.
                if (model.articleList == null || model.isLastPage) {
                    articleAdapter.setLoadingMore(true);
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }
                articleAdapter.notifyDataSetChanged();
            }

        } else {
            // A null model gives the state view's all-false state, the same state showError sets,
            // but without the toast.
            if (model == null) {
                stateView.updateState(new ToggleState(false, false, false));
                return;
            }

            if (model.articleList == null)
                stateView.updateState(new ToggleState(false, true, false));
            else {
                articleListModel = model;

                List<ArticleModel> styleOneArticles = new ArrayList<>();
                List<ArticleModel> otherArticles = new ArrayList<>();
                // Articles are split by showStyle, keeping their order within each group.
                for (int i = 0; i < model.articleList.size(); i++) {
                    if (model.articleList.get(i).showStyle == 1)  styleOneArticles.add(model.articleList.get(i));
                    else  otherArticles.add(model.articleList.get(i));

                }

                // Rows are cleared only after a response with a list, so a null model or a missing
                // list leaves the previous rows in place.
                articles.clear();

                for (int i = 0; ads != null && i < ads.size(); i++) {
                    ArticleModel articleModel = new ArticleModel();
                    articleModel.adModel = ads.get(i);
                    articles.add(articleModel);
                }
                if (styleOneArticles.size() == 0) {
                    ArticleModel empty = new ArticleModel();
                    empty.showStyle = -1;
                    articles.add(empty);

                } else {
                    articles.addAll(styleOneArticles);
                }

                ArticleModel header = new ArticleModel();
                header.showStyle = 3;
                articles.add(header);

                params = model.params;
                ArticleCacheManager.newInstance().saveCursor(channelId, params);

                // The cache receives the list as it stands at this point: ads, style-1 rows and
                // the header, before the other articles are appended below.
                ArticleCacheManager.newInstance().replaceArticlesV2(channelId, articles, channel.pageSize, params);

                // Swaps the panel out for the list; showTagDetail does the reverse.
                binding.includedFoucsToFoucs.tagRecommendLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);

                refreshReadState();

                // With no other articles there is nothing to page through, so load-more is turned
                // off even if this is not the last page.
                if (otherArticles.size() == 0) {
                    binding.recyclerView.setLoadingMoreEnabled(false);
                } else {
                    articles.addAll(otherArticles);
                    if (model.isLastPage) {
                        articleAdapter.setLoadingMore(true);
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }

                }
                // This branch has no notifyDataSetChanged of its own; the call inside
                // refreshTagList covers the rebuilt rows.
                refreshTagList();

            }
        }
    }

    /**
     * Shows the message as a toast and puts the state view into its all-false state; the current
     * rows stay as they are.
     */
    public void showError(final String message, int statusCode) {
        ToastUtils.showToast(message);
        stateView.updateState(new ToggleState(false, false, false));

    }

    @Subscribe
    public void getEvent(AppFlag state) {
        if (articleAdapter != null) {
            if (!state.enabled) {
                articleAdapter.stopAllShooting();
            } else {
                articleAdapter.startAllShooting();
            }
        }
    }

    @Subscribe
    public void getEvent(FollowChangeEvent event) {
        if (event != null) {
            binding.recyclerView.setLoadingMoreEnabled(true);
            loadRecommendTags(false);
        }
    }

    @Subscribe
    public void getEvent(FlagPair event) {
        if (event.second) {
            loadRecommendTags(false);
        }
    }

    @Subscribe
    public void getEvent(CommentEvent event) {
        if (event != null) {
            ArticleModel articleModel = null;
            for (int i = 0; articles != null && i < articles.size(); i++) {
                if (articles.get(i) instanceof ArticleModel) {
                    articleModel = (ArticleModel) articles.get(i);
                    if (articleModel != null && articleModel.docId == event.getDocId()) {
                        articleModel.commentCount = Integer.valueOf(event.getCoummentCount());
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
     * Grid adapter for the panel's tags; each cell shows an image, a name and a checkbox tied to
     * the tag's isSelected.
     */
    public class TagAdapter extends BaseRecyclerAdapter {

        SelectChangeListener listener;

        public TagAdapter(RecyclerView recyclerView, List<RecommendTag> items) {
            super(recyclerView, items);
            // Kept in items, which bindItem and getItemCount read.
            this.items = items;
        }

        public void setSelectChangeListener(SelectChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public com.jcodecraeer.xrecyclerview.BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
            setContext(getContext());
            // Cells are inflated without a parent, using this fragment's activity.
            return new ItemHolder(LayoutInflater.from(FoucsFragment.this.getActivity()).inflate(R.layout.fashion_foucs_label_item, null));
        }

        @Override
        public void bindItem(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder vh) {
            final RecommendTag tag = (RecommendTag) items.get(position);
            final ItemHolder itemHolder = (ItemHolder) vh;


            String imgThumbUrl = "";
            if (tag.getTagImage() != null && tag.getTagImage().getUrl() != null) {
                imgThumbUrl = tag.getTagImage().getUrl();
            }
            // The checkbox mirrors isSelected each time the cell is bound.
            if (tag.isSelected) {
                itemHolder.binding.cbLabelCheckstatus.setChecked(true);
            } else {
                itemHolder.binding.cbLabelCheckstatus.setChecked(false);
            }

            // Grid images are loaded at halfWidth by thumbHeight.
            ImageLoader.with(FoucsFragment.this).loadThumbnail(itemHolder.binding.ivLabelPic, imgThumbUrl, halfWidth, thumbHeight);

            itemHolder.binding.tvLabelName.setText(tag.getTagName());

            // The new state is written back into the tag, and the listener then lets the fragment
            // recompute the commit button.
            itemHolder.binding.cbLabelCheckstatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        itemHolder.binding.cbLabelCheckstatus.setChecked(true);
                        tag.isSelected = true;
                    } else {
                        itemHolder.binding.cbLabelCheckstatus.setChecked(false);
                        tag.isSelected = false;
                    }
                    if (listener != null) {
                        listener.onSelectChanged();
                    }
                }
            });
        }

        /**
         * Holds the generated binding for one grid cell.
         */
        public class ItemHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {

            FashionFoucsLabelItemBinding binding;

            public ItemHolder(View view) {
                super(view);
                binding = DataBindingUtil.bind(view);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Callback from TagAdapter to the fragment after any grid checkbox changes.
     */
    public interface SelectChangeListener {
        void onSelectChanged();
    }

}
