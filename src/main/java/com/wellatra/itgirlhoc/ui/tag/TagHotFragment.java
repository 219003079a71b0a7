/*
 * Shows a refreshable, pageable list of hot tag groups for one classification id. bindViews sets
 * up the adapter over the shared hotTagItems list, then loads the first page after 300 ms.
 * Pull-to-refresh and retry reload the first page through loadData, and load more asks for the
 * next one. Each load sends a deployTime cursor: "0" for a first page, or the date of the last
 * stored model for more. A response first waits for the recycler's refresh or load-more indicator
 * to finish, then onDataLoaded or onLoadFailed updates the list, the state view and whether
 * loading more is enabled. The fragment is on the app bus from onCreate to onDestroy, so
 * FollowChangeEvent can update the followed flag of tags already shown.
 */
package com.wellatra.itgirlhoc.ui.tag;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.databinding.TagHotBinding;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.tag.adapter.HotTagGroupAdapter;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;
import com.wellatra.itgirlhoc.ui.tag.model.HotTagModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseNaviFragment;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class TagHotFragment extends BaseNaviFragment {
    public static final String TAG = TagHotFragment.class.getSimpleName();

    TagHotBinding binding;
    StateViewHelper loadingHelper;
    HotTagGroupAdapter adapter;

    /**
     * The one list instance handed to the adapter in bindViews. It is never reassigned, only
     * cleared and appended to, so the adapter keeps seeing it after each notifyDataSetChanged.
     */
    List<HotTagModel.HotTagItem> hotTagItems = new ArrayList<>();

    /**
     * The last model stored by onDataLoaded. Its date is the deployTime cursor for the next load
     * more. While it is null, loadData(true) returns without a request.
     */
    HotTagModel hotTagModel;

    private String classifyId;

    /**
     * Puts classifyId in the arguments under the "classifyId" key, which onCreate reads back, so
     * the id survives fragment re-creation by the framework.
     */
    public static TagHotFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        TagHotFragment fragment = new TagHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            classifyId = arg.getString("classifyId");
        }
        // Registered here and unregistered in onDestroy. Before bindViews runs, hotTagItems is
        // still empty, so getEvent never reaches the adapter while it is null.
        WMApplication.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WMApplication.bus.unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fashion_act_tag_hot;
    }

    @Override
    public void initViews(View view) {
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.hot);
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

    @Override
    public void setupNaviExtra(ImageButton right, TextView nav_title) {

    }

    @Override
    public void bindViews(View view) {
        // The retry action reloads the first page, not the next one.
        loadingHelper = StateViewHelper.create(getActivity(), view);
        loadingHelper.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.rvGroup.setLayoutManager(linearLayoutManager);
        binding.rvGroup.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_listdivider_taggroup));

        adapter = new HotTagGroupAdapter(getActivity(), binding.rvGroup, hotTagItems);
        adapter.setImageLoader(ImageLoader.with(this));
        adapter.setOnTagClickListener(new HotTagGroupAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(String tagId) {
                // Opens the detail screen for the tapped tag, then records the tap together with
                // this fragment's classification id.
                start(TagDetailFragment.newInstance(tagId, -100));
                EventTracker.trackTagGroupTagList(TAG, tagId, classifyId); //标签组标签列表
            }
        });
        binding.rvGroup.setAdapter(adapter);

        // Posting on the recycler view delays the first load by 300 ms and runs it on the UI
        // thread after the views are bound.
        binding.rvGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        }, 300);

        binding.rvGroup.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
    }

    /**
     * Builds the request from two values: deployTime and classifyId. For a first page or a
     * refresh, deployTime is "0". For load more, deployTime is hotTagModel's date. For example, if
     * the last stored page has date D, the next request sends deployTime D. Load more is skipped
     * entirely when no model has been stored yet.
     */
    private void loadData(final boolean isLoadMore) {
        Map<String, Object> paramMap = new HashMap<>();
        String deployTime = "0";
        if (isLoadMore) {
            if (hotTagModel == null)
                return;
            deployTime = hotTagModel.getDate();
        }
        paramMap.put("deployTime", deployTime);
        paramMap.put("classifyId", classifyId);
        Call<HttpResult> call = ApiClient.createService(paramMap).getHotTagList();
        ApiClient.getInstance().requestObject(call, HotTagModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                onModelLoaded((HotTagModel) obj);
            }

            public void onModelLoaded(final HotTagModel hotTagModel) {
                // The data is applied only inside the finish callback. This way the list changes
                // after the refresh or load-more indicator has finished, never while it is still
                // running.
                binding.rvGroup.finishRefresh(isLoadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        onDataLoaded(hotTagModel, isLoadMore);
                    }
                });
            }

            @Override
            public void onFailure(final String msg, final int code) {
                binding.rvGroup.finishRefresh(isLoadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        onLoadFailed(msg, code);
                    }
                });
            }
        });
    }

    public void onDataLoaded(Object obj, boolean isLoadMore) {
        // Returns when the fragment has no activity, so a late response does not touch resources
        // or views of a detached fragment.
        if (getActivity() == null) {
            return;
        }
        HotTagModel dataModel = (HotTagModel) obj;

        // Load more: a null or empty page leaves the list and the cursor untouched. A page whose
        // date is null is stored as the model and switches loading more off, and its items are
        // appended. With a date, the page is appended to the list.
        if (isLoadMore) {
            if (dataModel != null) {
                if (dataModel.getList() != null && dataModel.getList().size() != 0) {
                    hotTagModel = dataModel;
                    if (hotTagModel.getDate() == null) {
                        hotTagItems.addAll(dataModel.getList());
                        adapter.setLoadingMore(true);  // force no loading more
                        binding.rvGroup.setLoadingMoreEnabled(false);
                    } else {
                        List<HotTagModel.HotTagItem> hotTagList = dataModel.getList();
                        hotTagItems.addAll(hotTagList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // A first page or refresh clears the old rows before looking at the response. A null
            // or empty response therefore leaves an empty list behind the empty text.
            hotTagItems.clear();
            adapter.notifyDataSetChanged();
            if (dataModel == null) {
                loadingHelper.updateState(new ToggleState(false, true, true));
                // getString needs the fragment to be attached. When it is not added, an empty
                // string is used instead.
                loadingHelper.setEmptyText(isAdded() ? getString(R.string.load_empty) : "");
                adapter.setLoadingMore(true);  // force no loading more
                binding.rvGroup.setLoadingMoreEnabled(false);
            } else {
                // Stored even when its list is empty, so its date becomes the cursor for any later
                // load more.
                hotTagModel = dataModel;
                if (dataModel.getList() == null || dataModel.getList().size() == 0) {
                    loadingHelper.updateState(new ToggleState(false, true, true));
                    loadingHelper.setEmptyText(isAdded() ? getString(R.string.load_empty) : "");
                } else {
                    List<HotTagModel.HotTagItem> hotTagList = dataModel.getList();
                    hotTagItems.addAll(hotTagList);
                    adapter.notifyDataSetChanged();
                    // A first page without a date is the only page, so loading more is switched
                    // off; otherwise it is switched back on.
                    if (hotTagModel.getDate() == null) {
                        adapter.setLoadingMore(true);  // force no loading more
                        binding.rvGroup.setLoadingMoreEnabled(false);
                    } else {
                        adapter.setLoadingMore(false);
                        binding.rvGroup.setLoadingMoreEnabled(true);
                    }

                    loadingHelper.updateState(new ToggleState(false, true, false));
                }
            }
        }
    }

    public void onLoadFailed(String msg, int code) {
        // On failure the rows already shown stay in place. Only the state view changes and the
        // server message is shown as a toast.
        loadingHelper.updateState(new ToggleState(false, false, false));
        ToastUtils.showToast(msg);
    }

    @Subscribe
    public void getEvent(FollowChangeEvent event) {
        // Scans every group and each group's tags. The inner break stops at the first matching tag
        // in a group, but the outer loop goes on, so a tag id that appears in several groups is
        // updated in each of them. Each match notifies the adapter.
        for (int i = 0; hotTagItems != null && i < hotTagItems.size(); i++) {
            HotTagModel.HotTagItem hotTagItem = hotTagItems.get(i);
            if (hotTagItem == null) {
                continue;
            }
            List<HotTagModel.HotTagItem.HotTag> hotTags = hotTagItem.getList();
            for (int j = 0; hotTags != null && j < hotTags.size(); j++) {
                HotTagModel.HotTagItem.HotTag hotTag = hotTags.get(j);
                if (hotTag != null && event.getTagId().equals(hotTag.getTagId())) {
                    hotTag.followed = event.isFollowed();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
