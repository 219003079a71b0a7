/*
 * Shows the user's group-buy entries in a list that can be refreshed or extended by load-more.
 * requestList pages through GroupOnManager using a page counter and the last server timestamp;
 * each result passes through finishRefresh before showList or showError update groupOnList and the
 * adapter. The title-bar button calls joinLottery, which fetches join info and may open a web
 * page. The fragment listens on the application bus from onCreateView to onDestroyView: an address
 * change updates one entry's status, and a successful join that this fragment started triggers a
 * refresh.
 */
package com.wellatra.itgirlhoc.ui.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.GroupOnBinding;
import com.wellatra.itgirlhoc.event.AddressChangedEvent;
import com.wellatra.itgirlhoc.event.JoinEvent;
import com.wellatra.itgirlhoc.ui.groupon.GroupOnManager;
import com.wellatra.itgirlhoc.ui.groupon.adapter.GroupOnAdapter;
import com.wellatra.itgirlhoc.ui.groupon.model.GroupOnListModel;
import com.wellatra.itgirlhoc.ui.groupon.model.GroupOnModel;
import com.wellatra.itgirlhoc.ui.groupon.model.JoinInfo;
import com.wellatra.itgirlhoc.ui.webpage.GrouponWebFragment;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseBackFragment;
import garvirix.util.ScreenUtil;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 我参加的拼团
 */
public class MyGroupOnFragment extends BaseBackFragment {

    public static final String TAG = MyGroupOnFragment.class.getSimpleName();
    private GroupOnBinding binding;
    /**
     * Starts at 0 for a refresh, goes up by one per load-more and back down by one when that
     * load-more fails.
     */
    private int page = 0;
    /**
     * Taken from each non-null response and sent with the next page request; a refresh resets it
     * to 0.
     */
    private long timestamp = 0;
    /**
     * Backing list handed to the adapter; item clicks index straight into it.
     */
    private List<GroupOnModel> groupOnList = new ArrayList<>();
    GroupOnAdapter groupOnAdapter;
    /**
     * Set by the title-bar button; the JoinEvent handler refreshes only while it is set and clears
     * it, so one tap leads to at most one refresh.
     */
    boolean joinPending;

    public static MyGroupOnFragment newInstance() {
        return new MyGroupOnFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.group_on_my_fragment, null);
        binding = DataBindingUtil.bind(view);
        //事件总线
        WMApplication.bus.register(this);


        binding.refreshRecyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                requestList(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestList(true);
            }
        });

        setupViews();

        //加个延时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestList(false);
            }
        }, 300);

        return view;
    }

    private void setupViews() {

        //自定义TitleBar回退处理
        binding.titleBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.titleBar.setTitle(getResources().getString(R.string.group_act));

        //我要开团逻辑
        binding.titleBar.mBinding.rightText.setText("我要开团");
        binding.titleBar.mBinding.rightText.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_white_kuang));
        binding.titleBar.mBinding.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.mBinding.rightText.setTextSize(11);
        // This call decides the final visibility; the layout, padding and click handler below are
        // applied only when GroupOnManager.isHidden() is false.
        binding.titleBar.mBinding.rightText.setVisibility(GroupOnManager.isHidden()?View.GONE:View.VISIBLE);
        if (!GroupOnManager.isHidden()) {
            // The cast requires the button's parent to be a LinearLayout; sizes are given in dp
            // and converted to pixels.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleBar.mBinding.rightText.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.height = (int) ScreenUtil.dpToPx(20);
            lp.rightMargin = (int) ScreenUtil.dpToPx(15);
            //设置按钮内边距属性
            binding.titleBar.mBinding.rightText.setPadding((int)ScreenUtil.dpToPx(10),(int)ScreenUtil.dpToPx(3),(int)ScreenUtil.dpToPx(10),(int)ScreenUtil.dpToPx(3));
            binding.titleBar.mBinding.rightText.setLayoutParams(lp);
            binding.titleBar.mBinding.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击创建
                    joinPending = true;
                    joinLottery();
                    EventTracker.recordJoin(TAG);
                }
            });
        }

        groupOnAdapter = new GroupOnAdapter(getContext());

        //点击任意item进入团详情
        groupOnAdapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {

                GroupOnModel groupOnModel = groupOnList.get(position);
                // A null link is passed on as an empty string.
                start(GrouponWebFragment.newInstance(groupOnModel.link==null?"":groupOnModel.link));
                EventTracker.recordItemClick(TAG, groupOnModel.activityId,groupOnModel.grouponId);
            }
        });

        //点击任意文案
        groupOnAdapter.setOnGroupOnClickListener(new GroupOnAdapter.OnGroupOnClickListener() {
            @Override
            public void onGroupOnClick(GroupOnModel groupOnModel) {
                // Statuses 20 and 50 open winPrizeUrl and record a prize click; every other status
                // opens AddressManagerFragment with the status and both ids.
                switch (groupOnModel.grouponStatus) {
                    case 20:
                        start(GrouponWebFragment.newInstance(groupOnModel.winPrizeUrl));
                        EventTracker.recordPrizeClick(TAG, groupOnModel.activityId,groupOnModel.grouponId);
                        break;
                    case 50:
                        start(GrouponWebFragment.newInstance(groupOnModel.winPrizeUrl));
                        EventTracker.recordPrizeClick(TAG, groupOnModel.activityId,groupOnModel.grouponId);
                        break;
                    default:
                        start(AddressManagerFragment.newInstance(groupOnModel.grouponStatus,groupOnModel.grouponId, groupOnModel.activityId));
                        EventTracker.recordAddressClick(TAG,groupOnModel);
                        break;
                }
            }
        });

        groupOnAdapter.setRetryListener(new StateRecyclerAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry from the error state runs a full refresh from the first page.
                requestList(false);
            }
        });

        groupOnAdapter.setEmptyInfo("没有记录\n快去参加免费团潮品活动吧~",0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        binding.refreshRecyclerView.setLayoutManager(layoutManager);
        binding.refreshRecyclerView.setAdapter(groupOnAdapter);
        // The loading state stays until the first response or failure replaces the adapter data.
        groupOnAdapter.showLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    /**
     * 请求列表
     */
    public void requestList(final boolean loadMore) {
        // Example: a refresh asks for page 0 with timestamp 0; two load-mores ask for pages 1 and
        // 2; if page 2 fails, onFailure puts page back to 1, so the next load-more asks for page 2
        // again.
        if (!loadMore) {
            page = 0;
            timestamp = 0;
        } else {
            page++;
        }
        GroupOnManager.getInstance().requestGroupOnList(page, timestamp, GroupOnListModel.class, new ResponseCallback<GroupOnListModel>() {
            @Override
            public void onResponse(final GroupOnListModel data) {
                // The list is updated only in the finishRefresh callback, after the refresh view has
                // finished its loading state.
                binding.refreshRecyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        showList(data, loadMore);
                    }
                });
            }

            @Override
            public void onFailure(final String tip, final int code) {
                if (loadMore) {
                    page--;
                }
                binding.refreshRecyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        showError(tip, code, loadMore);
                    }
                });
            }
        });
    }

    public void showList(final GroupOnListModel data, final boolean loadMore){
        // Callbacks can arrive after the fragment has left its activity; nothing is updated then.
        if (getActivity() == null) {
            return;
        }
        // A missing body or list shows the adapter's error state, for load-more as well as for
        // refresh.
        if(data == null || data.userGrouponModels == null) {
            groupOnAdapter.setData((List)null);
        }else {
            timestamp = data.timestamp;
            if (!loadMore) {
                // An empty first page shows the empty message set in setupViews without touching
                // groupOnList.
                if (data.userGrouponModels.size() == 0) {
                    // 服务器返回空，显示无活动提示
                    groupOnAdapter.setData(new ArrayList<GroupOnModel>());
                } else {
                    groupOnList.clear();
                    groupOnList.addAll(data.userGrouponModels);
                    groupOnAdapter.setData(groupOnList);
                    // isLastPage switches load-more off, and a refreshed first page that is not
                    // the last page switches it back on.
                    binding.refreshRecyclerView.setLoadingMoreEnabled(!data.isLastPage);
                }
            } else {
                // A load-more page is appended, and load-more is switched off at the last page;
                // only a refreshed first page switches it back on.
                groupOnList.addAll(data.userGrouponModels);
                groupOnAdapter.setData(groupOnList);
                if (data.isLastPage) {
                    binding.refreshRecyclerView.setLoadingMoreEnabled(false);
                }
            }
        }

    }

    public void showError(String message, int code, boolean loadMore){
        if (getActivity() == null) {
            return;
        }
        // A load-more failure keeps the list and shows a tip; a refresh failure replaces the list
        // with the error state even when entries are shown.
        if(loadMore){
            PopTip.show(message, 2);
        }else {
            groupOnAdapter.setData((List)null);
        }
    }

    public void joinLottery() {
        // The dialog is shown before the request and dismissed in both callbacks.
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        GroupOnManager.getInstance().requestJoinInfo(JoinInfo.class, new ResponseCallback<JoinInfo>() {

            @Override
            public void onResponse(JoinInfo data) {
                dialog.dismiss();
                if (data != null) {
                    // Link types 2 and 4 open data.link, or show a tip when it is empty; any other
                    // type shows the no-activity tip.
                    if (data.linkType == 2 || data.linkType == 4) {
                        // 转H5
                        if (TextUtils.isEmpty(data.link)) {
                            PopTip.show("获取活动信息失败，请稍后再试", 2);
                        } else {
                            start(GrouponWebFragment.newInstance(data.link));
                        }
                    } else {
                        // 暂无抽奖活动
                        PopTip.show("当前没有抽奖团活动哦～", 2);
                    }
                } else {
                    PopTip.show("获取活动信息失败，请稍后再试", 2);
                }
            }

            @Override
            public void onFailure(String tip, int code) {
                dialog.dismiss();
                PopTip.show(tip, 2);
            }
        });
    }

    //-------------------以下为事件传递---------------------------

    //设置地址
    @Subscribe
    public void getEvent(AddressChangedEvent event) {
        // Skips the update when the view is gone or not yet set up.
        if (getActivity() == null || groupOnAdapter == null || groupOnList == null) {
            return;
        }
        for (int i = 0; i < groupOnList.size(); i++) {
            GroupOnModel model = groupOnList.get(i);
            // Only an entry with both matching ids and status 40 changes, to 60; the loop returns
            // after the first match, so at most one entry changes.
            if (model.activityId == event.activityId && model.grouponId == event.grouponId && model.grouponStatus == 40) {
                model.grouponStatus = 60;
                groupOnAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Subscribe
    public void getEvent(JoinEvent event) {
        // Refreshes from the first page only for a successful join that this fragment's button
        // started.
        if (event.success && joinPending) {
            joinPending = false;
            requestList(false);
        }
    }
}
