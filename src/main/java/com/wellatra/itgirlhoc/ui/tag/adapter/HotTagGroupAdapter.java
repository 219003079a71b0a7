/*
 * Shows hot tags in groups, each as a title plus a nested two-column grid driven by a new
 * HotTagAdapter. The group adapter passes its image loader down to each nested adapter. It turns a
 * click on a nested card into that tag's id for the listener set with setOnTagClickListener.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagGroupItemBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.tag.model.HotTagModel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;

public class HotTagGroupAdapter extends BaseRecyclerAdapter {
    /**
     * Optional receiver of tag clicks; it is read at click time, so setting it after rows are
     * bound still takes effect.
     */
    private OnTagClickListener listener;

    public HotTagGroupAdapter(Context context, RecyclerView recyclerView, List<?> datas) {
        super(context, recyclerView, datas);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void bindItem(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        // Each entry is a HotTagModel.HotTagItem whose getDate() value becomes the group title.
        final HotTagModel.HotTagItem item = (HotTagModel.HotTagItem) items.get(position);
        viewHolder.binding.classifyName.setText(item.getDate());
        // A new grid manager and nested adapter are made on each bind, so a recycled row never
        // keeps the previous group's tags.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        viewHolder.binding.tagsRecycler.setLayoutManager(gridLayoutManager);
        if (item != null) {
            HotTagAdapter hotTagAdapter = new HotTagAdapter(context, viewHolder.binding.tagsRecycler, item.getList());
            // The nested cards use this adapter's image loader; if it is null here, they skip
            // image loading.
            hotTagAdapter.setImageLoader(imageLoader);
            hotTagAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int postion, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
                    // Maps the clicked position back into this group's list to find the tag id;
                    // the click does nothing when no listener is set.
                    if (listener != null)
                        listener.onTagClick(item.getList().get(postion).getTagId());
                }
            });
            viewHolder.binding.tagsRecycler.setAdapter(hotTagAdapter);
        }
        // The "more" text is hidden on every group row this adapter binds.
        viewHolder.binding.moreText.setVisibility(View.GONE);
    }

    public com.jcodecraeer.xrecyclerview.BaseViewHolder createHolder(ViewGroup group, int viewType) {
        // view type -2 is the "no more data" footer
        if (viewType == -2) {
            return new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
        } else {
            return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_group_item, null));
        }
    }

    /**
     * Called for a tap on any tag card in any group, with that tag's id.
     */
    public interface OnTagClickListener {
        void onTagClick(String tagId);
    }

    public class GroupViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        FashionTagGroupItemBinding binding;

        public GroupViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class LoadMoreViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        LoadNoMoreDataBinding binding;

        private LoadMoreViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Paints the footer with the main background color resource.
            binding.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.main_bgcolor));
        }
    }
}
