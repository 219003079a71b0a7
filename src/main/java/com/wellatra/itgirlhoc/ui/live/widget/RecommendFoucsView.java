/*
 * Shows a paged grid of recommended tags, nine per page, that the user can pick and batch-follow,
 * and reports load outcomes to an OnLoadStatusListener. queryData fetches the tags. When the reply
 * carries type 1 with a non-empty list, emptyFoucsLabel builds the current page, marks every shown
 * tag selected and wires the footer's commit and refresh buttons. tagInfoList holds the full list,
 * showingTagList the current page, and changePosition the page index shared by the refresh handler
 * and the page builder. Commit sends the ids of the selected tags, and on a "true" reply posts a
 * FollowEvent and clears both lists.
 */
package com.wellatra.itgirlhoc.ui.live.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveInsFoucsFooterBinding;
import com.wellatra.itgirlhoc.databinding.LiveInsRecommendFoucsBinding;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;
import com.wellatra.itgirlhoc.ui.live.adapter.TagSelectAdapter;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerFoucsFragment;
import com.wellatra.itgirlhoc.ui.tag.event.FollowEvent;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.log.AppLogger;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.widget.decoration.GridDividerDecoration;

public class RecommendFoucsView extends LinearLayout {

    LiveInsRecommendFoucsBinding mBinding;
    LiveInsFoucsFooterBinding footerBinding;
    TagSelectAdapter adapter;
    GridDividerDecoration dividerGridItemDecoration;

    /**
     * Full tag list from the last type 1 reply; showingTagList holds at most nine of them for the
     * current page and is the list the adapter and footer handlers read.
     */
    List<RecommendTagModel.RecommendTag> tagInfoList;
    List<RecommendTagModel.RecommendTag> showingTagList;

    /**
     * Zero-based page index; page n covers tagInfoList indexes n*9 through n*9+8.
     */
    private int changePosition = 0;
    /**
     * Dialog shown while the follow request runs; it is held in a field so dismissDialog and the
     * request callbacks can close it.
     */
    LoadingDialog dialog;

    public RecommendFoucsView(Context context) {
        this(context,null);
    }

    public RecommendFoucsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendFoucsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the main layout attached to this view; the footer below is inflated detached
        // because emptyFoucsLabel later hands its root to the recycler view as its footer.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.live_ins_recommend_foucs,this, true);
        footerBinding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.live_ins_foucs_footer, null));
        adapter = new TagSelectAdapter(getContext());
        mBinding.recyclerView.setAdapter(adapter);
        // While the adapter is in its Empty, Error or Loading state, each item spans the whole row
        // so the state view is not squeezed into one of three columns.
        mBinding.recyclerView.setOnRequestSpanSizeLookListener(new XRecyclerView.OnRequestSpanSizeLookListener() {
            @Override
            public int getSpanSize(int position) {
                int control = 1;
                try {
                    if (adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Empty || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Error || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Loading) {
                        // Uses the grid's span count, which is three once emptyFoucsLabel has
                        // installed its GridLayoutManager; if the layout manager is not a grid the
                        // cast fails, the exception is logged and a span of one is returned.
                        control = ((GridLayoutManager) mBinding.recyclerView.getLayoutManager()).getSpanCount();
                    }
                } catch (Exception e) {
                    AppLogger.logWithTag("Exception", e.getMessage());
                }
                return control;
            }

            @Override
            public boolean isSpanSizeRequested(int position) {
                return adapter != null && (adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Empty || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Error || adapter.getViewType() == StateRecyclerAdapter.BaseViewType.Loading);
            }
        });
    }

    public void setOpenUIListener(OpenUIListener openUIListener) {
        this.openUIListener = openUIListener;
    }
    public void queryData(){
        // Asks for the channel scenario with arguments 0 and 5; the reply is parsed as
        // RecommendTagModel and handed to handleTags.
        FashionService.create().requestChannelScenario(0, 5, RecommendTagModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                handleTags((RecommendTagModel)obj);
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (onLoadStatusListener != null){
                    onLoadStatusListener.onLoadResult(false);
                }
            }

            // A null model, or a type 1 reply with no tags, reports failure and skips
            // onLoadComplete; a type 1 reply with tags shows the picker, and any other type
            // reports success and clears the stored lists, both followed by onLoadComplete.
            void handleTags(RecommendTagModel tagModel){
                if (tagModel == null){
                    if (onLoadStatusListener != null){
                        onLoadStatusListener.onLoadResult(false);
                    }
                }else{
                    if (tagModel.type == 1){
                        tagInfoList = tagModel.getTagList();
                        boolean empty = tagInfoList == null || tagInfoList.size() == 0;
                        if (empty){
                            if (onLoadStatusListener != null){
                                onLoadStatusListener.onLoadResult(false);
                            }
                            return;
                        }
                        emptyFoucsLabel();
                    }else{
                        if (onLoadStatusListener != null){
                            onLoadStatusListener.onLoadResult(true);
                        }
                        clearData();
                    }
                    if (onLoadStatusListener != null){
                        onLoadStatusListener.onLoadComplete();
                    }
                }
            }
        });
    }
    public void dismissDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
    public void emptyFoucsLabel() {
        setVisibility(VISIBLE);
        // Only the first page sets the refresh icon here; the refresh handler sets it itself
        // before rebuilding.
        if (changePosition == 0) {
            footerBinding.ivRefresh.setBackground(getResources().getDrawable(R.drawable.fashion_sel_refresh));
        }
        // Listeners and layout setup are reinstalled on every call, since the refresh handler
        // rebuilds the page by calling this method again.
        footerBinding.llCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<Long>selected = new ArrayList<>();
                // Gathers ids of the tags still selected on the current page; tags on other pages
                // are not sent.
                for (int i = 0; i < showingTagList.size(); i ++){
                    if (showingTagList.get(i).isSelected){
                        selected.add((long) showingTagList.get(i).getTagId());
                    }
                }
                if (selected.size() == 0){
                    PopTip.show(getResources().getString(R.string.empty_tag_selected), 2);
                }else{
                    dialog = new LoadingDialog(getContext());
                    dialog.show();
                    FashionService.create().requestByTagIds(selected, String.class, new ResponseCallback() {
                        @Override
                        public void onResponse(Object obj) {
                            handleFollowResult((String)obj);
                        }

                        @Override
                        public void onFailure(String msg, int errorCode) {
                            if (dialog != null){
                                dialog.dismiss();
                            }
                            PopTip.show(msg, 2);
                        }

                        void handleFollowResult(String follwoSuccess){
                            if (getContext() == null){
                                return;
                            }
                            if ("true".equals(follwoSuccess)){
                                // The event carries the first selected id plus the count, for
                                // example ids [12, 40, 7] give id 12 and count 3.
                                FollowEvent event = new FollowEvent(selected.get(0), true, selected.size());
                                WMApplication.bus.post(event);
                                if (onLoadStatusListener != null){
                                    onLoadStatusListener.onLoadResult(true);
                                }
                                clearData();
                            }else{
                                if (dialog != null){
                                    dialog.dismiss();
                                }
                                PopTip.show(getResources().getString(R.string.batch_follow_fail), 2);
                            }
                        }
                    });
                    // Tracking runs as soon as the request is sent, without waiting for its
                    // result.
                    EventTracker.trackBatchFollow(BloggerFoucsFragment.TAG, selected);
                }
            }
        });
        footerBinding.llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagInfoList == null || tagInfoList.size() == 0){
                    return;
                }
                // Worked pages: 20 tags leave a partial last page, so changePosition steps 0, 1, 2
                // and wraps once it exceeds 20/9 = 2; 18 tags take the modulo branch and alternate
                // 0, 1; fewer than nine stay on page 0; exactly nine give (n+1)%1 = 0.
                if (tagInfoList.size() % 9 != 0 && tagInfoList.size() > 9){
                    changePosition ++;
                    if (changePosition > tagInfoList.size() / 9){
                        changePosition = 0;
                    }
                }else if (tagInfoList.size() < 9){
                    changePosition = 0;
                }else{
                    changePosition = (changePosition + 1) % (tagInfoList.size() / 9);
                }
                footerBinding.ivRefresh.setBackground(getResources().getDrawable(R.drawable.fashion_sel_refresh));
                emptyFoucsLabel();
                setBtnStatus();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setFootView(footerBinding.getRoot());
        // The decoration is added only once, because each rebuild would otherwise stack another
        // divider through addItemDecoration.
        if (dividerGridItemDecoration == null){
            dividerGridItemDecoration = new GridDividerDecoration(getContext(), R.drawable.shape_griddivider_blogger_recommend);
            mBinding.recyclerView.addItemDecoration(dividerGridItemDecoration);
        }
        showingTagList = new ArrayList<>();
        // show the current page of nine tags
        for (int i = changePosition * 9; i < changePosition * 9 + 9; i++){
            // Bounds check for the partial last page, e.g. page 2 of 20 tags adds only indexes 18
            // and 19.
            if (i < tagInfoList.size()){
                showingTagList.add(tagInfoList.get(i));
            }
        }
        // Every tag on a freshly built page starts selected, so switching pages and coming back
        // resets the user's choices.
        for (int i = 0; i < showingTagList.size(); i++){
            showingTagList.get(i).isSelected = true;
        }
        adapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
                try {
                    // Flips the tapped tag's selection; position indexes showingTagList, and an
                    // out-of-range index is caught and logged.
                    showingTagList.get(position).isSelected = ! showingTagList.get(position).isSelected;
                    adapter.notifyDataSetChanged();
                    setBtnStatus();
                } catch (Exception e) {
                    AppLogger.logWithTag("Exception", e.getMessage());
                }
            }
        });
        adapter.setData(showingTagList);
    }

    /**
     * Enables the commit button when at least one tag on the current page is selected and disables
     * it otherwise.
     */
    public void setBtnStatus() {
        boolean notSelected = true;
        for (int i = 0;i < showingTagList.size(); i++){
            if (showingTagList.get(i).isSelected){
                notSelected = false;
            }
        }
        if (notSelected){
            footerBinding.btnCommit.setEnabled(false);
            footerBinding.btnCommit.setBackground(getResources().getDrawable(R.drawable.fashion_sel_commit));
        } else {
            footerBinding.btnCommit.setEnabled(true);
            footerBinding.btnCommit.setBackground(getResources().getDrawable(R.drawable.fashion_sel_commit));
        }
    }

    public  interface OpenUIListener{
    }
    /**
     * Installs a fresh adapter; adapters receive their data and item click listener only when
     * emptyFoucsLabel runs.
     */
    public void show(boolean isShow){
        setVisibility(isShow ? VISIBLE:GONE);
        adapter = new TagSelectAdapter(getContext());
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void refresh(){
        queryData();
    }

    /**
     * Empties both lists in place rather than dropping them, so any other reference to the same
     * list objects sees them empty too.
     */
    public void clearData(){
        if (tagInfoList != null){
            tagInfoList.clear();
        }
        if (showingTagList != null){
            showingTagList.clear();
        }
    }
    public void setOnLoadStatusListener(OnLoadStatusListener onLoadStatusListener) {
        this.onLoadStatusListener = onLoadStatusListener;
    }

    public interface OnLoadStatusListener{
        void onLoadComplete();
        void onLoadResult(boolean result);
    }
    OnLoadStatusListener onLoadStatusListener;
    OpenUIListener openUIListener;
}
