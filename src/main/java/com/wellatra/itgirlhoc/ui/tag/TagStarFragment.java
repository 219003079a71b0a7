/*
 * Shows star tags for one classification id as a list sorted by letter. About 300 ms after
 * bindViews, loadStars requests a list of groups, each holding a category and its tags. It
 * flattens all the tags into one list, using each group's category as their sort letter, or "#"
 * when the category is blank. A TagStarViewManager built over that list owns the sorted order and
 * the adapter; taps and follow updates both read the manager's sorted list. The fragment is on the
 * app bus from onCreate to onDestroy so FollowChangeEvent can adjust follow counts.
 */
package com.wellatra.itgirlhoc.ui.tag;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagStarBinding;
import com.wellatra.itgirlhoc.ui.fashion.widget.TagStarViewManager;
import com.wellatra.itgirlhoc.ui.tag.adapter.TagStarSortAdapter;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;
import com.wellatra.itgirlhoc.ui.tag.model.StarTagInfo;

import java.util.ArrayList;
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
import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;
import garvirix.widget.pinyinSort.BaseSortViewManager;

public class TagStarFragment extends BaseNaviFragment {

    public static final String TAG = TagStarFragment.class.getSimpleName();
    /**
     * The adapter and the view manager are both created only when a response arrives, so they are
     * null until then. getEvent checks the manager before using either.
     */
    TagStarSortAdapter sortAdapter; // 排序的 Adapter
    TagStarViewManager sortViewManager;
    TagStarBinding binding;
    private String classifyId;

    public static TagStarFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        TagStarFragment fragment = new TagStarFragment();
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
        WMApplication.bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WMApplication.bus.unregister(this);
    }

    /**
     * Shows loading, then sends classifyId to fetch the grouped star list. Both the success path
     * and the failure path hide the loading again.
     */
    protected void loadStars() {
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("classifyId", classifyId);

        Call<HttpResult> call = ApiClient.createService(paramMap).getBandList();

        ApiClient.getInstance().requestList(call, StarTagInfo.class, new ListCallback<StarTagInfo>() {
            @Override
            public void onResponseList(List<StarTagInfo> datas) {
                if (getActivity() == null) {
                    return;
                }
                hideLoading();
                // Loading is hidden before this check, so a fragment that is no longer added still
                // clears it but builds no views.
                if (!isAdded()) {
                    return;
                }
                List<BasePinyinComparatorEntity> list = new ArrayList<>();
                // Flattens the groups in response order. For example, a group with a blank
                // category and two tags gets category "#", and both tags get sort letter "#". The
                // blank check sits inside the inner loop, so a group with no tags keeps its blank
                // category and adds nothing.
                for (int i = 0; i < datas.size(); i++) {
                    StarTagInfo starTagInfo = datas.get(i);
                    for (int j = 0; j < starTagInfo.getList().size(); j++) {
                        if (TextUtils.isEmpty(starTagInfo.getCategory())) {
                            starTagInfo.setCategory("#");
                        }
                        starTagInfo.getList().get(j).setSortLetters(starTagInfo.getCategory());
                    }
                    list.addAll(starTagInfo.getList());
                }

                // Each response builds a fresh manager and adapter inside binding.llContent. The
                // adapter is given the manager's sorted list, so both share one order.
                sortViewManager = new TagStarViewManager(getActivity(), binding.llContent, list);

                sortAdapter = new TagStarSortAdapter(getActivity(), sortViewManager
                        .getSortedDataList());
                sortAdapter.setLoadImageListener(ImageLoader.with(TagStarFragment.this));
                sortViewManager.setAdapter(sortAdapter);
                sortViewManager.setOnSortItemClickListener(new BaseSortViewManager.SortItemClickListener() {
                    @Override
                    public void onSortItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the manager's sorted list, the same list the
                        // adapter shows. Every entry in it is a StarTagInfo.TagInfo taken from the
                        // response.
                        StarTagInfo.TagInfo item = (StarTagInfo.TagInfo) sortViewManager.getSortedDataList().get(position);
                        start(TagDetailFragment.newInstance(item.getTagId(), -100));
                        EventTracker.trackTagGroupTagList(TAG, item.getTagId(), classifyId); //标签组标签列表
                    }
                });
            }

            @Override
            public void onFailure(String msg, int code) {
                hideLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fashion_act_tag_star;
    }

    @Override
    public void initViews(View view) {
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void bindViews(View view) {
        // The Handler is bound to the thread running bindViews and delays the first load by 300
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadStars();
            }
        }, 300);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.star);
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

    @Subscribe
    public void getEvent(FollowChangeEvent event) {
        if (sortViewManager == null || sortViewManager.getSortedDataList() == null) {
            return;
        }
        for (int i = 0; i < sortViewManager.getSortedDataList().size(); i++) {
            StarTagInfo.TagInfo tagInfo = (StarTagInfo.TagInfo) sortViewManager.getSortedDataList().get(i);
            if (event.getTagId().equals(tagInfo.getTagId())) {
                if (!TextUtils.isEmpty(tagInfo.getFollows())) {
                    int follows = Integer.parseInt(tagInfo.getFollows());
                    if (event.isFollowed()) {
                        tagInfo.setFollows((follows + 1) + "");
                        tagInfo.followed = true;
                    } else {
                        tagInfo.setFollows((follows - 1) > 0 ? ((follows - 1) + "") : ("0"));
                        tagInfo.followed = false;
                    }
                    sortAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
