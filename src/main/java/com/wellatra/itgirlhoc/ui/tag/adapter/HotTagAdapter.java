/*
 * Binds hot tags into cover cards for a two-column grid. Each card's size is computed once in the
 * constructor from the screen width, and the cover is loaded at that size through the inherited
 * image loader. The follow control gets the tag's id, name and current follow state so it can
 * toggle the follow itself on click.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagItemHascoverBinding;
import com.wellatra.itgirlhoc.ui.tag.TagHotFragment;
import com.wellatra.itgirlhoc.ui.tag.model.HotTagModel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;

public class HotTagAdapter extends BaseRecyclerAdapter {
    /**
     * Card width in pixels, shared by every card: half of the screen width left after 45dp is
     * taken off. For example, a 1080px screen at 3x density gives (1080 - 135) / 2 = 472.
     */
    private int itemWidth;
    /**
     * Card height in pixels, kept at an 11:5 width-to-height ratio; a width of 472 gives 472 * 5 /
     * 11 = 214 after integer division.
     */
    private int itemHeight;

    public HotTagAdapter(Context context, RecyclerView recyclerView, List<?> datas) {
        super(context, recyclerView, datas);
        itemWidth = (ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(45)) / 2;
        itemHeight = itemWidth * 5 / 11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void bindItem(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The list is untyped, so every entry bound here must be a HotTagModel.HotTagItem.HotTag
        // or this cast throws.
        HotTagModel.HotTagItem.HotTag item = (HotTagModel.HotTagItem.HotTag) items.get(position);
        // Stays empty when the tag has no image or the image has no URL, so the loader is still
        // given a non-null string.
        String headUrl = "";
        if (item.getTagImage() != null && item.getTagImage().getUrl() != null) {
            headUrl = item.getTagImage().getUrl();
        }
        // The card size is applied on every bind, so each card takes the computed cell size
        // instead of its layout's own size.
        holder.binding.flTag.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        // Cover loading is skipped when no image loader has been set on this adapter.
        if (imageLoader != null) {
            imageLoader.loadThumbnail(holder.binding.ivTagImageId, headUrl, itemWidth, itemHeight);
        }
        holder.binding.tvTagName.setText(item.getTagName());
        // TagHotFragment.TAG is the source name recorded by event tracking when this control is
        // clicked.
        holder.binding.followWidget.exeFollow(context, item.getTagId(), item.getTagName(),item.followed,TagHotFragment.TAG);
    }

    public com.jcodecraeer.xrecyclerview.BaseViewHolder createHolder(ViewGroup group, int viewType) {
        // Inflated without a parent, so the root's layout params from the XML are not applied;
        // bindItem sets the card size itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_item_hascover, null));
    }

    public class ItemViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        FashionTagItemHascoverBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

}
