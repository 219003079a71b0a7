/*
 * Shows tag search results by inflating the fashion_tag_media_tem layout and filling it through
 * data binding. Each bind sets the tag's name, article and follow counts, and description, then
 * loads its image as a portrait. Finally it hands the follow widget the tag id, name, followed
 * flag and SearchTagFragment.TAG.
 */
package com.wellatra.itgirlhoc.ui.search.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagMediaTemBinding;
import com.wellatra.itgirlhoc.model.TagModel;
import com.wellatra.itgirlhoc.ui.search.SearchTagFragment;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.image.ImageLoader;

/**
 * 标签搜索结果: one row per TagModel with its image, name, counts, description and follow button.
 */
public class SearchTagAdapter extends StateRecyclerAdapter {

    public SearchTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the list attaches the row itself.
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fashion_tag_media_tem, parent, false));
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        TagModel tag = (TagModel) items.get(index);
        holder.binding.tvTagName.setText(tag.tagName);
        holder.binding.tvTagArticles.setText("文章" + tag.articles);
        holder.binding.tvTagFollows.setText("关注" + tag.follows);
        // A null or empty description shows the placeholder text instead.
        holder.binding.tvIndroduce.setText(TextUtils.isEmpty(tag.desc) ? "暂无介绍" : tag.desc);
        // A missing image or url becomes an empty url rather than null.
        String url = tag.tagImage != null && tag.tagImage.url != null ? tag.tagImage.url : "";
        ImageLoader.loadPortrait(context, url, holder.binding.ivTagImageId);
        // The tag id is passed as a string; the widget is reconfigured on every bind, so recycled
        // rows take the current tag's followed state.
        holder.binding.followWidget.exeFollow(context, String.valueOf(tag.tagId), tag.tagName, tag.followed, SearchTagFragment.TAG);
    }

    class TagViewHolder extends BaseViewHolder {
        FashionTagMediaTemBinding binding;

        TagViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused on every bind.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
