/*
 * Shows recommended tags in a list, each with its name, a picture loaded through
 * imageLoader.loadHead and an add button that follows the tag through FashionService. A follow
 * counts as successful only when the response text is "true". It then triggers a second request
 * for one replacement tag, sending the followed id plus every other id currently in items:
 * refreshTagList when channelType is 2, followAndRefresh otherwise. Both callbacks put the
 * returned tag in the followed tag's slot, or drop that row when nothing comes back or the request
 * fails, and post a FollowChangeEvent on the app bus. If a removal leaves the list empty, the
 * optional Action listener is run.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.callback.Action;
import com.wellatra.itgirlhoc.databinding.FashionFoucsRecommandItemBinding;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.util.ScreenUtil;

public class RecommendTagAdapter extends BaseRecyclerAdapter {

    /**
     * Picks the follow-up request in bindItem (2 selects refreshTagList). It is also passed as the
     * channel id to followAndRefresh and to the follow tracking call.
     */
    private int channelType;
    /**
     * Optional callback run when a removal leaves items empty; it may stay null, and every call
     * site checks for that.
     */
    private Action listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row is a TagViewHolder, which bindItem relies on when
        // it casts the holder.
        return createItemViewHolder(viewGroup, i);
    }

    public RecommendTagAdapter(Context context, RecyclerView recyclerView, List<?> items, int channelType) {
        super(context, recyclerView, items);
        this.channelType = channelType;
    }

    public void setListener(Action listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(int i, BaseViewHolder hd) {
        // items must hold only RecommendTag objects or this cast throws. tag is final so the click
        // listener and its callbacks use the tag bound to this row at bind time.
        final RecommendTagModel.RecommendTag tag = (RecommendTagModel.RecommendTag) items.get(i);
        TagViewHolder holder = (TagViewHolder) hd;

        holder.binding.tvRecommandName.setText(tag.getTagName());
        holder.binding.ivRecommandAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A loading dialog covers the follow request, and both callbacks dismiss it before
                // doing anything else.
                final LoadingDialog dialog = new LoadingDialog(context);
                dialog.show();
                FashionService.create().followTag(
                        tag.getTagId(), true, String.class, new ResponseCallback<String>() {
                            @Override
                            public void onResponse(String response) {

                                dialog.dismiss();
                                // Only the exact text "true" counts as success. Any other body,
                                // including null, shows the follow_fail toast and leaves the list
                                // unchanged.
                                if("true".equals(response)){
                                    if(channelType == 2) {
                                        refreshTagList(tag.getTagId(), getOtherTagIds(tag.getTagId()));
                                    }else{
                                        // channelType doubles as the channel id sent to
                                        // requestChannelTags.
                                        int channelId = channelType;
                                        followAndRefresh(channelId, tag.getTagId(), getOtherTagIds(tag.getTagId()));
                                    }
                                }else {
                                    ToastUtils.showToast(context.getString(R.string.follow_fail));
                                }

                            }
                            @Override
                            public void onFailure(String msg, int code) {

                                dialog.dismiss();
                                ToastUtils.showToast(msg);
                            }
                        }
                );
                // Tracking is recorded on every tap, right after the request starts and whatever
                // its outcome.
                EventTracker.trackFollowTag(tag.getTagId(), channelType);
            }
        });


        // Falls back to an empty string when the tag has no image or the image has no url, so
        // loadHead never receives null from here.
        String picUrl = "";
        if (tag.getTagImage() != null && tag.getTagImage().getUrl() != null) {
            picUrl = tag.getTagImage().getUrl();
        }

        if (imageLoader != null) {
            // The target size is 60 dp converted to pixels and truncated to int.
            imageLoader.loadHead(holder.binding.ivRecommandPic, picUrl, (int) ScreenUtil.dpToPx(60.0F));
        }
    }


    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root's layout_* attributes with no parent to
        // resolve against, so they are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.fashion_foucs_recommand_item, null);
        final TagViewHolder viewHolder = new TagViewHolder(v);
        return viewHolder;
    }


    public class TagViewHolder extends BaseViewHolder {

        FashionFoucsRecommandItemBinding binding;


        public TagViewHolder(View itemView) {
            super(itemView);
            // The generated binding is kept on the holder so bindItem can reach the name, add
            // button and picture views without further lookups.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Requests one replacement for tagId from requestChannelTags, given the other shown ids. The
     * row's position is looked up again inside the callback instead of being captured at click
     * time, because the list may have changed while the request ran. If the tag is gone by then,
     * only the event is posted.
     */
    private void followAndRefresh(int channelId, final int tagId, List<Integer> tagIds) {

        FashionService.create().requestChannelTags(channelId, tagId , tagIds, RecommendTagModel.RecommendTag.class,
                new ResponseCallback<RecommendTagModel.RecommendTag>() {
                    @Override
                    public void onResponse(RecommendTagModel.RecommendTag responseContent) {

                        int position = indexOfTag(tagId);
                        if (position < 0) {
                            WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));
                            return;
                        }
                        // A non-null reply takes the followed tag's slot, so items [A,B,C] with B
                        // followed become [A,X,C]. Removal and insertion are notified separately
                        // at the same position.
                        if (responseContent != null) {
                            items.remove(position);
                            notifyItemRemoved(position);
                            ((LinkedList) items).add(position, responseContent);
                            notifyItemInserted(position);
                        } else {
                            items.remove(position);
                            notifyItemRemoved(position);

                            // The empty-list callback can only fire on the removal path, since a
                            // replacement leaves the size unchanged.
                            if (listener != null && items.size() == 0) {
                                listener.run();
                            }
                        }

                        // The event carries the id as a string and the flag true, and it is posted
                        // after the list has changed.
                        WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                        // The follow itself already returned "true", so the row is removed even
                        // though no replacement could be fetched.
                        int position = indexOfTag(tagId);
                        if (position < 0) {
                            WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));
                            return;
                        }
                        items.remove(position);
                        notifyItemRemoved(position);

                        if (listener != null && items.size() == 0) {
                            listener.run();
                        }
                        WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));
                    }
                });
    }

    /**
     * Position of the first item with this id. Returns -1 when nothing matches.
     */
    private int indexOfTag(int tagId) {
        for (int i = 0; i < items.size(); i++) {
            RecommendTagModel.RecommendTag model = (RecommendTagModel.RecommendTag) items.get(i);
            if (model.getTagId() == tagId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same replace-or-remove flow as followAndRefresh, but through requestTagFilter and without a
     * channel id. On the removal paths here the event is posted before the empty-list callback
     * runs, whereas followAndRefresh runs the callback first.
     */
    private void refreshTagList(final int tagId, List<Integer> tagIds) {
        FashionService.create().requestTagFilter(tagId, tagIds, RecommendTagModel.RecommendTag.class,
                new ResponseCallback<RecommendTagModel.RecommendTag>() {
                    @Override
                    public void onResponse(RecommendTagModel.RecommendTag responseContent) {

                        int position = indexOfTag(tagId);
                        if (position < 0) {
                            WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));
                            return;
                        }
                        if (responseContent != null) {
                            items.remove(position);
                            notifyItemRemoved(position);
                            ((LinkedList) items).add(position, responseContent);
                            notifyItemInserted(position);
                            WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));

                        } else {
                            items.remove(position);
                            notifyItemRemoved(position);
                            WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));
                            if (listener != null && items.size() == 0) {
                                listener.run();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                        int position = indexOfTag(tagId);
                        if (position < 0) {
                            WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));
                            return;
                        }
                        items.remove(position);
                        notifyItemRemoved(position);

                        WMApplication.bus.post(new FollowChangeEvent(tagId + "", true));

                        if (listener != null && items.size() == 0) {
                            listener.run();
                        }
                    }
                });
    }


    /**
     * Collects every id in items except currentTagId, in list order, and keeps duplicates of the
     * other ids. For example, ids [5,7,5,9] with currentTagId 5 give [7,9].
     */
    private List<Integer> getOtherTagIds(int currentTagId) {
        List<Integer> tagIds = new ArrayList<>();
        try {
            for (int i = 0; i < items.size(); i++) {
                RecommendTagModel.RecommendTag tag = (RecommendTagModel.RecommendTag) items.get(i);
                if (currentTagId == tag.getTagId()) {
                    continue;
                } else {
                    tagIds.add(tag.getTagId());
                }
            }
        }catch (Exception e){

        }
        return tagIds;
    }
}
