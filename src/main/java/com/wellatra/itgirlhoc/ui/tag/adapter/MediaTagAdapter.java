/*
 * Binds media tags into list rows showing the name, article and follow counts, a description and a
 * 60dp head image. Each row also has a follow control that toggles the tag's follow state on
 * click. View type -2 inflates a footer row, and every other type inflates a tag row.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagMediaTemBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.tag.TagMediaFragment;
import com.wellatra.itgirlhoc.ui.tag.model.MediaTagInfo;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;

public class MediaTagAdapter extends BaseRecyclerAdapter {

    public MediaTagAdapter(Context context, RecyclerView recyclerView, List<?> datas) {
        super(context, recyclerView, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void bindItem(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Every entry bound as a tag row must be a MediaTagInfo.TagInfo or this cast throws.
        MediaTagInfo.TagInfo item = (MediaTagInfo.TagInfo) items.get(position);
        holder.binding.tvTagName.setText(item.getTagName());
        // Each count is prefixed with a Chinese label, so 12 articles shows as 文章12 and 30 follows
        // as 关注30.
        String articles="文章"+item.getArticles();
        holder.binding.tvTagArticles.setText(articles);
        String follow="关注"+item.getFollows();
        holder.binding.tvTagFollows.setText(follow);
        // A null or empty description is replaced by a fixed placeholder text.
        holder.binding.tvIndroduce.setText(TextUtils.isEmpty(item.getTagDesc())?"暂无介绍":item.getTagDesc());
        // Stays empty when the tag has no image or the image has no URL, so the loader always gets
        // a non-null string.
        String headUrl = "";
        if (item.getTagImage() != null && item.getTagImage().getUrl() != null) {
            headUrl = item.getTagImage().getUrl();
        }
        if (imageLoader != null) {
            // The head size is 60dp converted to pixels, e.g. 180px at 3x density; nothing loads
            // when no image loader is set.
            imageLoader.loadHead(holder.binding.ivTagImageId, headUrl, (int)ScreenUtil.dpToPx(60));
        }
        // TagMediaFragment.TAG is the source name recorded by event tracking when this control is
        // clicked.
        holder.binding.followWidget.exeFollow(context, item.getTagId(),item.getTagName(),item.followed,TagMediaFragment.TAG);
    }

    public com.jcodecraeer.xrecyclerview.BaseViewHolder createHolder(ViewGroup group, int viewType) {
        // view type -2 is the "no more data" footer
        if (viewType == -2) {
            return new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_media_tem, null));
        }
    }

    /**
     * Holds the data-bound views of one tag row.
     */
    public class ItemViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        FashionTagMediaTemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Footer holder; it binds its layout but sets no data on it.
     */
    private class LoadMoreViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        LoadNoMoreDataBinding binding;

        private LoadMoreViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
