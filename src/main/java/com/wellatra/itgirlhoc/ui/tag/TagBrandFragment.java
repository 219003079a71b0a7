/*
 * Shows the brand tags of one tag group as a letter-indexed list and keeps follower counts in sync
 * with follow changes. The group ID travels through fragment arguments into onCreate. bindViews
 * starts loadBrands after a 300 ms delay, and the response builds a TagStarViewManager plus
 * adapter over the flattened tags. Clicks open the tag detail page and are tracked. Follow events
 * arrive over the application bus, to which the fragment is registered between onViewCreated and
 * onDestroyView.
 */
package com.wellatra.itgirlhoc.ui.tag;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagBrandBinding;
import com.wellatra.itgirlhoc.ui.fashion.widget.TagStarViewManager;
import com.wellatra.itgirlhoc.ui.tag.adapter.TagBrandSortAdapter;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;
import com.wellatra.itgirlhoc.ui.tag.model.StarTagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import garvirix.app.WMApplication;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseNaviFragment;
import garvirix.widget.pinyinSort.BaseSortViewManager;

public class TagBrandFragment extends BaseNaviFragment {
    public static final String TAG = TagBrandFragment.class.getSimpleName();
    TagBrandBinding brandBinding;
    List tagList;
    TagStarViewManager starViewManager;//字母索引帮助类
    TagBrandSortAdapter sortAdapter;

    /**
     * 标签分组ID
     */
    private String classifyId;

    /**
     * Stores the group ID under the same key that onCreate reads back, so the value survives
     * fragment recreation.
     */
    public static TagBrandFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        TagBrandFragment fragment = new TagBrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            classifyId = args.getString("classifyId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WMApplication.bus.register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fashion_act_tag_brand;
    }

    @Override
    public void initViews(View view) {
        brandBinding = DataBindingUtil.bind(view);
    }

    @Override
    public void bindViews(View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBrands();
            }
        }, 300);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.brand);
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
    public void setupNaviExtra(ImageButton btn, TextView txt) {

    }

    @Override
    public boolean isBackButtonHidden() {
        return true;
    }

    protected void loadBrands() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("classifyId", classifyId);

        Call<HttpResult> call = ApiClient.createService(params).getBandList();
        ApiClient.getInstance().requestList(call, StarTagInfo.class, new ListCallback<StarTagInfo>() {

            @Override
            public void onResponseList(List<StarTagInfo> beans) {
                // A response arriving after the fragment has left its activity is dropped before
                // touching any views.
                if (getActivity() == null) return;
                hideLoading();
                tagList = new ArrayList<>();
                // Flattens the grouped response: every tag gets its group's category as its sort
                // letter, so the manager can index tags by the server's grouping, and all tags go
                // into one list.
                for (int i = 0; i < beans.size(); i++) {
                    StarTagInfo starTagInfo = beans.get(i);
                    for (int j = 0; j < starTagInfo.getList().size(); j++) {
                        ((StarTagInfo.TagInfo) starTagInfo.getList().get(j)).setSortLetters(starTagInfo.getCategory());
                    }
                    tagList.addAll(starTagInfo.getList());
                }

                // The manager is created only here, so getEvent sees null until the first
                // successful load.
                starViewManager = new TagStarViewManager(getActivity(), brandBinding.sortView, tagList);
                // The adapter and the click handler both read the manager's sorted list, so a
                // clicked position maps to the same tag that was shown.
                sortAdapter = new TagBrandSortAdapter(getActivity(), starViewManager.getSortedDataList());
                starViewManager.setAdapter(sortAdapter);
                starViewManager.setOnSortItemClickListener(new BaseSortViewManager.SortItemClickListener() {
                    @Override
                    public void onSortItemClick(AdapterView<?> parent, View view, int position, long id) {
                        StarTagInfo.TagInfo tagInfo = (StarTagInfo.TagInfo) starViewManager.getSortedDataList().get(position);
                        start(TagDetailFragment.newInstance(tagInfo.getTagId(), -100));
                        EventTracker.trackTagGroupTagList(TAG, tagInfo.getTagId(), classifyId);
                    }
                });
            }

            @Override
            public void onFailure(String message, int code) {
                hideLoading();
                // Falls back to a fixed message when the failure carries none.
                ToastUtils.showToast(message == null ? "亲，品牌列表走丢了，请稍后试试哦" : message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @Subscribe
    public void getEvent(FollowChangeEvent event) {
        // Events that arrive before the list has loaded are ignored.
        if (starViewManager == null || starViewManager.getSortedDataList() == null)
            return;

        for (int i = 0; i < starViewManager.getSortedDataList().size(); i++) {
            StarTagInfo.TagInfo it = (StarTagInfo.TagInfo) starViewManager.getSortedDataList().get(i);
            if (event.getTagId().equals(it.getTagId())) {
                // Tags with an empty follower count are left unchanged, followed flag included.
                if (!TextUtils.isEmpty(it.getFollows())) {
                    int fi = Integer.parseInt(it.getFollows());
                    // Counts move by one and never go below zero: "3" becomes "4" on follow, while
                    // "0" becomes -1 on unfollow and is stored as "0".
                    if (event.isFollowed()) {
                        fi++;
                        it.setFollows(fi + "");
                        it.followed = true;
                    } else {
                        fi--;
                        it.setFollows(fi > 0 ? fi + "" : "0");
                        it.followed = false;
                    }
                    sortAdapter.notifyDataSetChanged();
                }
                // Stops at the first matching tag whether or not it was updated.
                break;
            }
        }
    }
}
