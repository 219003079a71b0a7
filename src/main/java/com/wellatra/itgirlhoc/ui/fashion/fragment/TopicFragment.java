/*
 * Shows a pull-to-refresh list of topic tags, each with its articles, for one channel. newInstance
 * packs needTitle and channelId into the arguments, onCreate reads them back, and onLazyInitView
 * builds the list, wires the refresh, retry and click handlers, then starts the first loadData.
 * Each request first finishes the refresh. Once that is done it clears the loading flag and either
 * fills the adapter through showTopics or clears it in onLoadError. The loading flag keeps
 * scrollAndRefresh from stacking a second refresh on one still in progress.
 */
package com.wellatra.itgirlhoc.ui.fashion.fragment;

import rx.Observable;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveFragmentTopicBinding;
import com.wellatra.itgirlhoc.model.TagModel;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.fashion.adapter.TopicAdapter;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;

import java.util.HashMap;
import java.util.List;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseMainFragment;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.FastScrollLinearLayoutManager;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class TopicFragment extends BaseMainFragment {
    public static final String TAG = TopicFragment.class.getSimpleName();
    /**
     * Argument key for the title flag; the channel id uses the literal key "channelId", which
     * newInstance and onCreate must spell the same way.
     */
    private static final String ARG_KEY_NEED_TITLE = "key_need_title";
    LiveFragmentTopicBinding binding;

    public static TopicFragment newInstance(int channelId) {
        return newInstance(false, channelId);
    }

    public static TopicFragment newInstance(boolean needTitle, int channelId) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_KEY_NEED_TITLE, needTitle);
        args.putInt("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean needTitle;
    private int channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, needTitle stays false and channelId stays 0, and that 0 is passed on
        // to every detail fragment opened from this list.
        if (args != null) {
            needTitle = args.getBoolean(ARG_KEY_NEED_TITLE);
            channelId = args.getInt("channelId");
        }
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.live_fragment_topic, container, false);
        // binding stays null until this runs, and onLazyInitView and every load callback
        // dereference it, so they depend on the view having been created first.
        binding = DataBindingUtil.bind(view);
        return view;
    }


    public void onRefreshStatus(boolean isRefresh) {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (needTitle) {
        }

        // Pull-to-refresh and the adapter's retry both call loadData directly, without checking
        // the loading flag.
        binding.recyclerView.setRefreshListener(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        binding.recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new LinearDividerDecoration(getActivity(), 1, R.drawable.shape_listdivider_common));
        adapter = new TopicAdapter(getActivity());
        adapter.setRetryListener(new StateRecyclerAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });

        adapter.setOnTopicItemClickListener(new TopicAdapter.OnTopicItemClickListener() {
            @Override
            public void onTagClick(long tagId) {
                // The numeric tag id is passed as a string along with this fragment's channel id,
                // then the click is logged under this class's simple name.
                start(TagDetailFragment.newInstance(String.valueOf(tagId), channelId));
                EventTracker.trackTagClick(TAG, tagId);
            }

            @Override
            public void onArticleClick(long docId, String title, boolean needChangeStyle) {
                // The article id is likewise passed as a string; the style flag comes straight
                // from the clicked item.
                start(ArticleFragment.newInstance(String.valueOf(docId), null, needChangeStyle, channelId));
                EventTracker.trackArticleClick(TAG, docId, title);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        loadData();
    }

    List<TopicTopInfo.TopicItem> topicList;
    TopicAdapter adapter;
    /**
     * Set when a load or scrollAndRefresh starts and cleared only inside the refresh-finished
     * callbacks below; only scrollAndRefresh reads it.
     */
    private boolean loading = false;

    public void loadData() {
        loading = true;
        HashMap param = new HashMap();
        Observable<HttpResult> observable = RequestBuilder.create(param).getTopicTopInfo();
        RequestBuilder.getInstance().request(observable, TopicTopInfo.class, new ResponseCallback() {
                    @Override
                    public void onResponse(Object model) {
                        onTopicLoaded((TopicTopInfo) model);
                    }

                    @Override
                    public void onFailure(final String message, final int statusCode) {
                        // The loading flag and the error handling wait until the refresh view
                        // reports that finishing is done, so a scrollAndRefresh call in that gap
                        // is still ignored.
                        binding.recyclerView.finishRefresh(false, new RefreshRecyclerView.RefreshFinishedListener() {
                            @Override
                            public void onRefreshFinished() {
                                loading = false;
                                onLoadError(message, statusCode);
                            }
                        });
                    }

                    // Success path mirrors the failure path: finish the refresh, then clear
                    // loading and hand the model to showTopics without an end view.
                    public void onTopicLoaded(final TopicTopInfo topInfo) {
                        binding.recyclerView.finishRefresh(false, new RefreshRecyclerView.RefreshFinishedListener() {
                            @Override
                            public void onRefreshFinished() {
                                loading = false;
                                showTopics(topInfo, false);
                            }
                        });
                    }
                }
        );

    }

    /**
     * Jumps to the top, then starts the view's own refresh 300 ms later; setting loading first
     * means taps during that delay and the load that follows do nothing.
     */
    public void scrollAndRefresh() {
        if (!loading) {
            loading = true;
            binding.recyclerView.scrollToPosition(0);
            binding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.refresh();
                }
            }, 300);
        }
    }

    public void showTopics(Object model, boolean needEndView) {
        // Load-more is turned off, so the list shows a single page.
        binding.recyclerView.setLoadingMoreEnabled(false);
        topicList = ((TopicTopInfo) model).getTags();
        // Only a present but zero-length list counts as empty; a null list takes the first branch,
        // where the loop guard skips it and the adapter receives null.
        boolean empty = topicList != null
                && topicList.size() == 0;
        if (!empty) {
            for (int i = 0; topicList != null && i < topicList.size(); i++) {
                final TopicTopInfo.TopicItem item = topicList.get(i);
                // For each tag with at least 5 articles, an Article with docType -1 is
                // appended in place. For example, 5 articles become 6 entries. Calling this again
                // on the same model appends another one.
                if (item.getArticleList() != null && item.getArticleList().size() >= 5) {
                    // The TopicTopInfo and TopicItem made here exist only to create the
                    // inner-class Article; the TagModel only carries the parsed id.
                    TopicTopInfo topicTopInfo = new TopicTopInfo();
                    TopicTopInfo.TopicItem end = topicTopInfo.new TopicItem();
                    TagModel tag = new TagModel();
                    // The tag id string is parsed to a long and written back as the marker's
                    // docId, so "42" becomes docId "42"; a non-numeric id throws
                    // NumberFormatException.
                    tag.tagId = Long.parseLong(item.getTag().getTagId());
                    TopicTopInfo.TopicItem.Article model1 = end.new Article();
                    model1.setDocType("-1");
                    model1.setDocId(String.valueOf(tag.tagId));
                    item.getArticleList().add(model1);
                }
            }
            adapter.setData(topicList);
        } else {
            adapter.setData((List) null);
        }

    }

    /**
     * Clears the list and shows the server message in a PopTip; it runs only after the refresh
     * view has finished.
     */
    public void onLoadError(String message, int statusCode) {
        binding.recyclerView.setLoadingMoreEnabled(false);
        adapter.setData((List) null);

        PopTip.show(message, 2);
    }
}
