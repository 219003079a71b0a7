/*
 * Loads the tag groups of one classification and shows them in a RecyclerView, with a status view
 * updated for null, empty, filled and failed results and a retry hook. Group headers open a
 * per-classification list fragment by posting it on the application bus. Tag clicks open the tag
 * detail page. It registers with the bus in onCreate and unregisters in onDestroy, so follow
 * changes keep updating the cached groups while the fragment exists. The views and the status
 * field come from the inherited binding and statusView.
 */
package com.wellatra.itgirlhoc.ui.tag;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.tag.adapter.TagGroupListAdapter;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;
import com.wellatra.itgirlhoc.ui.tag.model.TagGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.widget.decoration.LinearDividerDecoration;

/**
 * 分类
 */

public class TagClassificationFragment extends TagGroupFragment {
    /**
     * Tag name used when tracking tag clicks from this page.
     */
    public static final String TAG2 = TagClassificationFragment.class.getSimpleName();

    List<TagGroup> groups;
    TagGroupListAdapter groupAdapter;

    /**
     * 标签分组ID
     */
    private String classifyId;

    /**
     * Keeps the classification ID in arguments under the key that onCreate reads.
     */
    public static TagClassificationFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        TagClassificationFragment fragment = new TagClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            classifyId = args.getString("classifyId");
        }
        WMApplication.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        WMApplication.bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.classification);
    }

    @Override
    public void bindViews(View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTagGroups();
            }
        }, 300);

        // The status view is created at once while the first load runs 300 ms later, so it exists
        // before any callback uses it; retry reruns the same request.
        statusView = StateViewHelper.create(getActivity(), view);
        statusView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadTagGroups();
            }
        });
    }

    private void loadTagGroups() {
        Map<String, Object> params = new HashMap<>();
        params.put("classifyId", classifyId);

        Call<HttpResult> call = ApiClient.createService(params).getClsTagList();
        ApiClient.getInstance().requestList(call, TagGroup.class, new ListCallback<TagGroup>() {

            @Override
            public void onResponseList(List<TagGroup> tagGroups) {
                // Responses that arrive after detachment are dropped.
                if (getActivity() == null) return;
                // A null list gets the same state as a network failure, an empty list gets its own
                // state, and only a non-empty list builds the adapter.
                if ((tagGroups == null)) {
                    statusView.updateState(new ToggleState(false, false, false));
                    return;
                } else {
                    if (tagGroups.size() == 0) {
                        statusView.updateState(new ToggleState(false, true, true));
                        return;
                    } else {
                        statusView.updateState(new ToggleState(false, true, false));
                        // groups and groupAdapter are set together here, so getEvent, which only
                        // loops while groups is non-null, finds the adapter ready.
                        groups = tagGroups;

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        binding.rvGroup.setLayoutManager(layoutManager);
                        binding.rvGroup.addItemDecoration(new LinearDividerDecoration(getActivity(), 1,
                                R.drawable.shape_listdivider_taggroup));
                        groupAdapter = new TagGroupListAdapter(getActivity(), binding.rvGroup, groups);
                        groupAdapter.setImageLoader(ImageLoader.with(TagClassificationFragment.this));
                        groupAdapter.setSourcePage(TagClassificationFragment.class.getSimpleName());
                        groupAdapter.setListener(new TagGroupListAdapter.OnTagGroupListener() {
                            @Override
                            public void onGroupExpand(String classifyId) {
                                // 点击标签分组条目展开到单独的列表页
                                switch (classifyId) {
                                    // The parameter shadows the field: it is the tapped group's
                                    // own ID. "1" maps to TagHotFragment, "2" to another
                                    // TagClassificationFragment, "3" to TagStarFragment, "4" to
                                    // TagMediaFragment and "5" to TagBrandFragment; other IDs do
                                    // nothing.
                                    case "1":
                                        // The fragment is handed to the bus wrapped in
                                        // FragmentHolder instead of being started here.
                                        WMApplication.bus.post(new FragmentHolder(TagHotFragment.newInstance(classifyId)));
                                        break;
                                    case "2":
                                        WMApplication.bus.post(new FragmentHolder(TagClassificationFragment.newInstance(classifyId)));
                                        break;
                                    case "3":
                                        WMApplication.bus.post(new FragmentHolder(TagStarFragment.newInstance(classifyId)));
                                        break;
                                    case "4":
                                        WMApplication.bus.post(new FragmentHolder(TagMediaFragment.newInstance(classifyId)));
                                        break;
                                    case "5":
                                        WMApplication.bus.post(new FragmentHolder(TagBrandFragment.newInstance(classifyId)));
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onTagClick(String tagId) {
                                start(TagDetailFragment.newInstance(tagId, -100));
                                // Here classifyId is the field, the page's own classification, not
                                // a tapped group.
                                EventTracker.trackTagGroupTagList(TAG2, tagId, classifyId);
                            }
                        });
                        groupAdapter.setLoadingMore(true);
                        binding.rvGroup.setAdapter(groupAdapter);
                    }
                }
            }

            @Override
            public void onFailure(String message, int httpCode) {
                // Failure sets the same state as a null list and shows the server message as a
                // toast.
                statusView.updateState(new ToggleState(false, false, false));
                ToastUtils.showToast(message);
            }
        });
    }

    @Subscribe
    public void getEvent(FollowChangeEvent event) {
        // Null groups, tag lists and tags are skipped, and events that arrive before the first
        // load do nothing.
        for (int i = 0; groups != null && i < groups.size(); i++) {
            TagGroup group = groups.get(i);
            if (group != null) {
                List<TagGroup.TagInfo> tags = group.getList();
                for (int j = 0; tags != null && j < tags.size(); j++) {
                    TagGroup.TagInfo tag = tags.get(j);
                    if (tag != null) {
                        if (event.getTagId().equals(tag.getTagId())) {
                            tag.followed = event.isFollowed();
                            groupAdapter.notifyDataSetChanged();
                            // The break leaves only the inner loop, so the same tag in other
                            // groups is updated too, with each match refreshing the adapter.
                            break;
                        }
                    }
                }
            }
        }
    }
}
