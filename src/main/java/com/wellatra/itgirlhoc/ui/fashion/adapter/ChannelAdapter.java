/*
 * Shows a horizontal list of channel labels in a RecyclerView. The row whose index equals
 * selectedPosition gets white text, and every other row gets the colors its layout was inflated
 * with. A channel whose id is -1 also shows an arrow icon. selectedPosition is set only in the
 * constructor, so showing a different selection needs a new adapter.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionItemKindBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;

/**
 * 橱窗标签列表的适配器
 */

public class ChannelAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the highlighted row, compared directly with the position being bound.
     */
    private int selectedPosition;

    public ChannelAdapter(Context context, RecyclerView recyclerView, List<?> items, int selectedPosition) {
        super(context, recyclerView, items);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fashion_item_kind, null));
    }

    @Override
    public void bindItem(int position, BaseViewHolder viewHolder) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        Channel channel = (Channel) items.get(position);
        holder.binding.kindText.setText(channel.channel);
        if (selectedPosition == position) {
            holder.binding.kindText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // Rows are recycled, so a holder that once showed the selected channel must get its
            // original colors back; defaultTextColors keeps them.
            holder.binding.kindText.setTextColor(holder.defaultTextColors);
        }

        //是否显示向右箭头
        if(channel.id == -1){
            holder.binding.arrowIcon.setVisibility(View.VISIBLE);
        }else{
            // Both branches set visibility because a reused holder may still show the arrow from
            // an id -1 channel.
            holder.binding.arrowIcon.setVisibility(View.GONE);
        }
    }

    public class ChannelViewHolder extends BaseViewHolder {
        FashionItemKindBinding binding;
        ColorStateList defaultTextColors;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Read right after binding and before any bindItem recolors the text, so it holds the
            // colors from the inflated layout.
            defaultTextColors = binding.kindText.getTextColors();
        }
    }
}
