/*
 * Lists recommended topics vertically, with each topic's articles, and can optionally show a back
 * title bar. loadData sets up pull-to-refresh with load more turned off and schedules the first
 * loadTopics after 300 ms. loadTopics stores its request in topicCall, and onDestroyView removes
 * the pending delayed run and cancels that call, while the callbacks skip any cancelled call. Each
 * successful result replaces topics and builds a new adapter. Before that, every topic with five
 * or more articles gets an extra marker article of doc type "-1" that holds the tag id, and clicks
 * open the tag or article screen for channelId and are tracked.
 */
package com.wellatra.itgirlhoc.ui.live.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.databinding.LiveFragmentTopicBinding;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.live.adapter.TopicTopAdapter;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 推荐话题列表
 */
public class TopicFragment extends BaseLazyMainFragment {
    /**
     * Used as the screen name in click tracking.
     */
    public static final String TAG = TopicFragment.class.getSimpleName();

    //话题
    List<TopicTopInfo.TopicItem> topics;

    TopicTopAdapter topicAdapter;

    LiveFragmentTopicBinding binding;

    StateViewHelper stateView;
    /**
     * Holds the delayed first load so that onDestroyView can remove it.
     */
    private final Handler delayHandler = new Handler();
    /**
     * Only the most recent request is kept, so only that one can be cancelled.
     */
    private Call<HttpResult> topicCall;
    private boolean needTitle;
    private int channelId;

    public static TopicFragment newInstanceForChannel(int channelId) {
        // Channel screens never show the title bar.
        return newInstance(false, channelId);
    }

    public static TopicFragment newInstance(boolean needTitle, int channelId) {
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_need_title", needTitle);
        bundle.putInt("channelId", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            needTitle = bundle.getBoolean("key_need_title");
            // A missing channelId reads as 0, which is then passed to every navigation.
            channelId = bundle.getInt("channelId");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.live_fragment_topic, container, false);
        binding = DataBindingUtil.bind(contentView);
        stateView = StateViewHelper.create(getActivity(), contentView);
        stateView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadTopics();
            }
        });
        return contentView;
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        // The title bar is shown only when asked for, and its back action pops this fragment.
        if (needTitle) {
            binding.backNaviBar.setVisibility(View.VISIBLE);
            binding.backNaviBar.setTitle("今日热点");
            binding.backNaviBar.setBackAction(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop();
                }
            });
        }
            //话题的推荐
        binding.recyclerView.setLoadingMoreEnabled(false);
        // A pull reloads the whole topic list; load more is disabled just above, so nothing is
        // ever appended.
        binding.recyclerView.setRefreshListener(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadTopics();
            }
        });
        // The first load runs 300 ms later, so the layout manager and divider set below are
        // already in place when it starts.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTopics();
            }
        }, 300);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new LinearDividerDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, R.drawable.shape_listdivider_common));
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, so the delayed load cannot run after the
        // view is gone.
        delayHandler.removeCallbacksAndMessages(null);
        if (topicCall != null) {
            // The response callbacks check isCanceled, so a result from this call is ignored.
            topicCall.cancel();
        }
        super.onDestroyView();
    }

    public void loadTopics() {
        Map<String, Object> params = new HashMap<>();
        final Call<HttpResult> call = ApiClient.createService(params).getRecommendTopic();
        // Stored before the request starts, so onDestroyView can cancel it even while it is in
        // flight.
        topicCall = call;

        ApiClient.getInstance().requestObject(call, TopicTopInfo.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                final TopicTopInfo info = (TopicTopInfo) response;
                // Always false because this list has no load more.
                binding.recyclerView.finishRefresh(false, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // A cancelled call means the view was destroyed, so the result is
                        // discarded.
                        if (call.isCanceled()) {
                            return;
                        }
                        handleTopicResult(info, false);
                    }
                });
            }

            @Override
            public void onFailure(final String errMsg, final int code) {
                binding.recyclerView.finishRefresh(false, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        if (call.isCanceled()) {
                            return;
                        }
                        onLoadFailed(errMsg, code);
                    }
                });
            }

        });
    }

    /**
     * 初始化话题列表
     */
    public void setupTopicList() {
        // The null check sits in the loop condition, so null topics simply skip the loop.
        for (int i = 0; topics != null && i < topics.size(); i++) {
            TopicTopInfo.TopicItem topicItem = topics.get(i);
            // Example: a topic with 6 articles gets a 7th entry with doc type "-1" and doc id
            // equal to the topic's tag id; a topic with 4 articles is left as is.
            if ((topicItem.getArticleList() != null) && (topicItem.getArticleList().size()) >= 5) {
                // The inner classes need enclosing instances, which is why a throwaway
                // TopicTopInfo and TopicItem are created just to build the Article.
                TopicTopInfo item = new TopicTopInfo();
                TopicTopInfo.TopicItem topicBean = item.new TopicItem();
                TopicTopInfo.TopicItem.Article article = topicBean.new Article();
                article.setDocType("-1");
                article.setDocId(topicItem.getTag().getTagId());
                topicItem.getArticleList().add(article);
            }
        }
        // A new adapter is built and attached for every result, replacing the previous one.
        topicAdapter = new TopicTopAdapter(getActivity(), binding.recyclerView, topics);
        topicAdapter.setImageLoader(ImageLoader.with(this));
        topicAdapter.setListener(new TopicTopAdapter.TopicClickListener() {
            @Override
            public void onTagClick(String tagId) {
                UiNavigator.openTagDetail(tagId, channelId);
                EventTracker.trackTagListClick(TAG, tagId);
            }

            @Override
            public void onArticleClick(String docId, String docType, boolean isLiveTag) {
                UiNavigator.openArticle(docId, isLiveTag, channelId);
                EventTracker.trackDocListTab(TAG, docId, docType);
            }
        });
        binding.recyclerView.setAdapter(topicAdapter);
    }


    public void onLoadingChanged(boolean isLoading) {

    }


    public void handleTopicResult(Object data, boolean loadMore) {
        TopicTopInfo info = (TopicTopInfo) data;
        topics = info.getTags();
        // Only a non-null empty list counts as empty; a null list still goes to setupTopicList,
        // which skips its loop and passes null to the adapter.
        boolean isEmptyData = (topics != null) && topics.size() == 0;
        if (!isEmptyData)
            setupTopicList();
        // The state view is updated after the list is built, showing the empty view only for the
        // empty case above.
        stateView.updateState(new ToggleState(false, true, isEmptyData));
    }

    public void onLoadFailed(String errMsg, int code) {
        // Shows the same error state that retry recovers from, then the message.
        stateView.updateState(new ToggleState(false, false, false));
        ToastUtils.showToast(errMsg);
    }
}
