/*
 * Shows a paged list of media tags for one classification id. Paging uses a page index together
 * with the server timestamp of the last response. bindViews schedules the first request after 300
 * ms with a loading dialog; refresh and load more also go through requestData, without the dialog.
 * A first page or refresh replaces mediaTags and rebuilds the recycler setup, while later pages
 * are appended until a page comes back short or empty, which switches loading more off. The
 * fragment stays on the app bus from onCreate to onDestroy to adjust follow counts on
 * FollowChangeEvent. Its title-bar text posts a FragmentHolder that wraps ApplyEnterFragment.
 */
package com.wellatra.itgirlhoc.ui.tag;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.databinding.TagMediaBinding;
import com.wellatra.itgirlhoc.ui.setting.ApplyEnterFragment;
import com.wellatra.itgirlhoc.ui.tag.adapter.MediaTagAdapter;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;
import com.wellatra.itgirlhoc.ui.tag.model.MediaTagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseNaviFragment;
import garvirix.widget.RFRecycleView.manager.AnimRFLinearLayoutManager;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class TagMediaFragment extends BaseNaviFragment {
    public static final String TAG = TagMediaFragment.class.getSimpleName();
    TagMediaBinding binding;
    LoadingDialog loadingDialog;
    MediaTagAdapter adapter;
    /**
     * The list the adapter is built on. Item clicks read the tapped row from it by adapter
     * position.
     */
    private List<MediaTagInfo.TagInfo> mediaTags = new ArrayList<>();
    private String classifyId;
    /**
     * The latest response. On load more, its timestamp is sent along with the next page index.
     */
    MediaTagInfo mediaTagInfo;
    /**
     * The index of the last requested page. A refresh resets it to 0. Load more increments it
     * before the request and a failed load more decrements it again. For example, with pages 0 and
     * 1 loaded, load more sends 2; if that fails the index goes back to 1, so the next attempt
     * asks for 2 again.
     */
    private int pageIndex = 0;

    public static TagMediaFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        TagMediaFragment fragment = new TagMediaFragment();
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
        WMApplication.bus.register(TagMediaFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WMApplication.bus.unregister(TagMediaFragment.this);
    }

    /**
     * Called from onDataLoaded on each first-page or refresh response. Each call builds a new
     * adapter over the same mediaTags list and sets it on the recycler.
     */
    protected void setupRecyclerView() {
        AnimRFLinearLayoutManager linearLayoutManager = new AnimRFLinearLayoutManager(getActivity());
        binding.rvMedia.setLayoutManager(linearLayoutManager);
        binding.rvMedia.addItemDecoration(new LinearDividerDecoration(getActivity(), linearLayoutManager
                .getOrientation(), R.drawable.shape_listdivider_common));
        adapter = new MediaTagAdapter(getActivity(), binding.rvMedia, mediaTags);
        adapter.setImageLoader(ImageLoader.with(this));
        binding.rvMedia.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder vh) {
                start(TagDetailFragment.newInstance(mediaTags.get(position).getTagId(), -100));
                EventTracker.trackTagGroupTagList(TAG, mediaTags.get(position).getTagId(), classifyId); //标签组标签列表
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fashion_act_tag_media;
    }

    @Override
    public void bindViews(View view) {
        // Only this first request passes showLoading as true. Refresh and load more run without
        // the dialog because the recycler shows its own indicator.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(true, false);
            }
        }, 300);

        binding.rvMedia.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false, false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false, true);
            }
        });

    }

    public void requestData(final boolean showLoading, final boolean isLoadMore) {
        if (getActivity() == null) {
            return;
        }
        // Every call replaces the dialog field. onDataLoaded and onLoadFailed later dismiss
        // whichever dialog the field holds at that time, if it is showing.
        loadingDialog = new LoadingDialog(getActivity());
        if (showLoading) {
            loadingDialog.show();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        // A refresh always sends page 0 and no timestamp. Load more sends the incremented index
        // plus the timestamp of the stored response.
        if (!isLoadMore) {
            pageIndex = 0;
            paramMap.put("classifyId", classifyId);
            paramMap.put("pageIndex", 0);
        } else {
            pageIndex++;
            paramMap.put("classifyId", classifyId);
            paramMap.put("pageIndex", pageIndex);
            paramMap.put("timestamp", mediaTagInfo.getTimestamp());
        }
        Call<HttpResult> call = ApiClient.createService(paramMap).getTagByClassifyId();
        ApiClient.getInstance().requestObject(call, MediaTagInfo.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                onInfoLoaded((MediaTagInfo) obj);
            }

            public void onInfoLoaded(final MediaTagInfo info) {
                binding.rvMedia.finishRefresh(isLoadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        onDataLoaded(info, isLoadMore);
                    }
                });
            }

            @Override
            public void onFailure(final String msg, final int code) {
                // Undoes the increment from requestData, so a failed page is requested again with
                // the same index.
                if (isLoadMore) {
                    pageIndex--;
                }
                binding.rvMedia.finishRefresh(isLoadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        onLoadFailed(msg, code);
                    }
                });
            }
        });
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.media);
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
        return false;
    }

    @Override
    public void setupNaviExtra(ImageButton right, TextView nav_title) {
        // Hides the right button and turns the title view into white clickable text. A tap posts a
        // FragmentHolder wrapping a new ApplyEnterFragment on the app bus.
        right.setVisibility(View.GONE);
        nav_title.setVisibility(View.VISIBLE);
        nav_title.setTextColor(Color.parseColor("#ffffff"));
        nav_title.setText("申请入驻");

        nav_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WMApplication.bus.post(new FragmentHolder(ApplyEnterFragment.newInstance()));
            }
        });

    }

    @Override
    public void initViews(View view) {
        binding = DataBindingUtil.bind(view);
    }

    @Subscribe
    public void getEvent(FollowChangeEvent event) {
        if (mediaTags == null || event == null) {
            return;
        }
        for (int i = 0; i < mediaTags.size(); i++) {
            MediaTagInfo.TagInfo tagInfo = mediaTags.get(i);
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
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public void onDataLoaded(Object obj, boolean isLoadMore) {
        if (getActivity() == null) {
            return;
        }
        final MediaTagInfo dataModel = (MediaTagInfo) obj;

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Stored before branching, so the next load more uses the timestamp of this response, even
        // a short final page.
        mediaTagInfo = dataModel;

        if (!isLoadMore) {
            mediaTags.clear();

            // Replaces the whole list, then turns loading more back on, which may have been
            // switched off by an earlier short page.
            mediaTags.addAll(dataModel.getList());

            setupRecyclerView();
            binding.rvMedia.setLoadingMoreEnabled(true);
        } else {
            // pageSize is sent as text, and a null value counts as 0. For example, with pageSize
            // "20", a page of 12 items is appended and loading more is switched off. A page of 20
            // items is appended and loading more stays on.
            int pageSize = Integer.parseInt(dataModel.getPageSize() == null ? "0" : dataModel.getPageSize());

            // 没有更多：列表为空、pageSize 为 0 或返回数量不足一页
            if (dataModel.getList() == null || dataModel.getList().size() == 0 || pageSize == 0 || dataModel.getList().size() < pageSize) {
                if (dataModel.getList() != null) {
                    mediaTags.addAll(dataModel.getList());
                }
                adapter.setLoadingMore(true);  // force no loading more
                binding.rvMedia.setLoadingMoreEnabled(false);
            } else {
                mediaTags.addAll(dataModel.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The rows already shown stay unchanged on failure. Only the toast and the dialog are handled
     * here.
     */
    public void onLoadFailed(String msg, int code) {
        if (getActivity() == null) {
            return;
        }

        ToastUtils.showToast(msg);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
