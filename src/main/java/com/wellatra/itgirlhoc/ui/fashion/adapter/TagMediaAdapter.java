/*
 * Lists media tags as rows showing a cover image, name, introduction, article count and follower
 * count taken from MediaTagInfo.TagInfo items. newViewHolder returns a plain no-more-data footer
 * for view type -2 and the media row otherwise, and bindItem fills the row's five views from the
 * item at that position.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.tag.model.MediaTagInfo;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;

/**
 * 媒体标签
 */
public class TagMediaAdapter extends BaseRecyclerAdapter {
    public TagMediaAdapter(Context context, RecyclerView refreshRecyclerView, List<?> list) {
        super(context, refreshRecyclerView, list);
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // -2 表示“没有更多数据”的底部项
        if (viewType == -2) {
            return new NoMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_media_tem, null));
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The cast assumes every row position handled here holds a MediaTagInfo.TagInfo.
        final MediaTagInfo.TagInfo tagInfo = (MediaTagInfo.TagInfo) items.get(position);
        viewHolder.tv_tagName.setText(tagInfo.getTagName());
        // Counts are appended to fixed labels by string concatenation: an article count of 12
        // shows "文章12", and a follower count of 3 shows "关注3".
        viewHolder.tv_tagArticles.setText("文章"+tagInfo.getArticles());
        viewHolder.tv_tagFollows.setText("关注"+tagInfo.getFollows());
        // An introduction that is null or empty is replaced by the fixed text "暂无介绍".
        viewHolder.tv_indroduce.setText(TextUtils.isEmpty(tagInfo.getTagDesc())? "暂无介绍" : tagInfo.getTagDesc());
        // A missing image object or URL leaves url empty, so ImageLoader is still called for this
        // row with an empty URL.
        String url = "";
        if(tagInfo.getTagImage() != null && tagInfo.getTagImage().getUrl() != null)
            url = tagInfo.getTagImage().getUrl();
        ImageLoader.loadImage(context, url, viewHolder.iv_tagImageId);
    }

    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_tagName)
        TextView tv_tagName;
        @Bind(R.id.iv_tagImageId)
        ImageView iv_tagImageId;
        @Bind(R.id.tv_indroduce)
        TextView tv_indroduce;
        @Bind(R.id.tv_tagFollows)
        TextView tv_tagFollows;
        @Bind(R.id.tv_tagArticles)
        TextView tv_tagArticles;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }



    /**
     * Footer holder for view type -2; unlike the footers in TagGroupAdapter and TagHotAdapter, its
     * container keeps the background set in load_no_more_data.
     */
    public class NoMoreViewHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        public NoMoreViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
