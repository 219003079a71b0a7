/*
 * Lists all tag groups fetched from the server 300 ms after the views are bound, and lets the user
 * open a group's full list or a single tag. Navigation works by posting a FragmentHolder that
 * carries the target fragment on the app bus. StateViewHelper shows the failed, empty and loaded
 * outcomes, and its retry action repeats the same request. The onlyTitle argument decides whether
 * the subtitle or the back button is hidden.
 */
package com.wellatra.itgirlhoc.ui.tag;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagGroupBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.tag.adapter.TagGroupListAdapter;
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
import garvirix.ui.BaseNaviFragment;
import garvirix.widget.decoration.LinearDividerDecoration;

/**
 * 全部标签
 */

public class TagGroupFragment extends BaseNaviFragment {
    public static final String TAG = TagGroupFragment.class.getSimpleName();
    TagGroupBinding binding;
    /**
     * Read from the arguments; stays false when the fragment comes from the no-argument
     * newInstance.
     */
    private boolean onlyTitle;
    public StateViewHelper statusView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so onlyTitle is already set when the base
        // onCreate runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            onlyTitle = bundle.getBoolean("onlyTitle");
        }
        super.onCreate(savedInstanceState);
    }

    public static TagGroupFragment newInstance() {
        Bundle args = new Bundle();
        TagGroupFragment fragment = new TagGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TagGroupFragment newInstance(boolean onlyTitle) {
        Bundle args = new Bundle();
        args.putBoolean("onlyTitle",onlyTitle);
        TagGroupFragment fragment = new TagGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fashion_act_tag_group;
    }

    @Override
    public void initViews(View view) {
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void bindViews(View view) {
        // The load is posted for 300 ms later, so statusView, created just below, exists before
        // the callback uses it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTagGroups();
            }
        }, 300);
        statusView = StateViewHelper.create(getActivity(), view);
        statusView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadTagGroups();
            }
        });
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.all_tag);
    }

    @Override
    public boolean interceptBack() {
        return false;
    }

    /**
     * The two flags are opposites: with onlyTitle the subtitle is hidden and the back button
     * shown, otherwise the back button is hidden and the subtitle shown.
     */
    @Override
    public boolean isSubTitleHidden() {
        return onlyTitle;
    }

    @Override
    public boolean isBackButtonHidden() {
        return !onlyTitle;
    }


    @Override
    public void setupNaviExtra(ImageButton btnBack, TextView txtTitle) {

    }

    /**
     * Requests the group list with no parameters.
     */
    private void loadTagGroups() {
        Map<String, Object> params = new HashMap<>();
        Call<HttpResult> httpResultCall = ApiClient.createService(params).getTagClassifyList();
        ApiClient.getInstance().requestList(httpResultCall, TagGroup.class, new ListCallback<TagGroup>() {
            @Override
            public void onResponseList(List<TagGroup> list) {
                if (getActivity() == null) {
                    return;
                }
                // A null list gets the same state as a request failure; an empty list and a filled
                // list each get their own state.
                if (list == null) {
                    statusView.updateState(new ToggleState(false, false, false));
                } else {
                    boolean isEmpty = list == null || list.size() == 0;
                    if (isEmpty) {
                        statusView.updateState(new ToggleState(false, true, true));
                    } else {
                        statusView.updateState(new ToggleState(false, true, false));
                        // Layout manager, divider and adapter are set up only once data arrives,
                        // and again on each later non-empty load such as a retry.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        binding.rvGroup.setLayoutManager(layoutManager);
                        LinearDividerDecoration decoration = new LinearDividerDecoration(
                                getActivity(), 1, R.drawable.shape_listdivider_taggroup);
                        binding.rvGroup.addItemDecoration(decoration);
                        TagGroupListAdapter adapter = new TagGroupListAdapter(getActivity(), binding.rvGroup, list);
                        adapter.setImageLoader(ImageLoader.with(TagGroupFragment.this));
                        adapter.setSourcePage(TAG);
                        adapter.setListener(new TagGroupListAdapter.OnTagGroupListener() {
                            @Override
                            public void onGroupExpand(String type) {
                                EventTracker.trackTagGroupMore(type);
                                switch (type) {
                                    case "1":
                                        WMApplication.bus.post(new FragmentHolder(TagHotFragment.newInstance(type)));
                                        break;
                                    case "2":
                                        WMApplication.bus.post(new FragmentHolder(TagClassificationFragment.newInstance(type)));
                                        break;
                                    case "3":
                                        WMApplication.bus.post(new FragmentHolder(TagStarFragment.newInstance(type)));
                                        break;
                                    case "4":
                                        WMApplication.bus.post(new FragmentHolder(TagMediaFragment.newInstance(type)));
                                        break;
                                    case "5":
                                        WMApplication.bus.post(new FragmentHolder(TagBrandFragment.newInstance(type)));
                                        break;
                                }
                            }

                            @Override
                            public void onTagClick(String tagId) {
                                // Opens tag detail with channel id -100, which TagDetailFragment
                                // passes on to the articles opened from it.
                                WMApplication.bus.post(new FragmentHolder(TagDetailFragment.newInstance(tagId,-100)));
                                EventTracker.trackTagListClick(TAG, tagId);
                            }
                        });
                        binding.rvGroup.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure the state view is updated and the message shown; the retry listener
                // set in bindViews calls loadTagGroups again.
                statusView.updateState(new ToggleState(false, false, false));
                ToastUtils.showToast(message);
            }
        });
    }

}
