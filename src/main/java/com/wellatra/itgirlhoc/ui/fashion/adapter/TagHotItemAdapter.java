/*
 * Fills one hot-tag grid with cells that show each HotTag's cover image and name. There is a
 * single view type: newViewHolder always inflates the cover cell layout with no footer case, and
 * bindItem loads the image URL and sets the name.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.model.HotTagModel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;

/**
 * 热门标签item
 */
public class TagHotItemAdapter extends BaseRecyclerAdapter {
    public TagHotItemAdapter(Context context, RecyclerView refreshRecyclerView, List<?> list) {
        super(context, refreshRecyclerView, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every position gets the same cell holder.
        ItemViewHolder holderItem = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_item_hascover, null));
        return holderItem;
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final HotTagModel.HotTagItem.HotTag item = (HotTagModel.HotTagItem.HotTag) items.get(position);
        // A missing image object or URL leaves url as the empty string, so ImageLoader is still
        // called for the cell, with an empty URL.
        String url = "";
        if(item.getTagImage() != null && item.getTagImage().getUrl() != null)
            url = item.getTagImage().getUrl();
        ImageLoader.loadImage(context, url, viewHolder.iv_tagImageId);

        // The name is set on every bind, replacing whatever a recycled cell showed before.
        viewHolder.tv_tagName.setText(item.getTagName());
    }


    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_tagImageId)
        ImageView iv_tagImageId;
        @Bind(R.id.tv_tagName)
        TextView tv_tagName;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
