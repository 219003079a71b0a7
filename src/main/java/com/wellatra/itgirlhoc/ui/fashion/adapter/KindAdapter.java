/*
 * Lists Channel items as rows and shows each channel name. The row at the position given to the
 * constructor is highlighted in white, and an arrow appears only for a channel whose id is -1.
 * Each holder captures its text view's original colours when it is created, so unselected rows can
 * be restored after reuse.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;

//分类adapter
public class KindAdapter extends BaseRecyclerAdapter {
	/**
	 * Position of the highlighted row, fixed at construction; this class has no setter for it.
	 */
	int selectedPosition;

	public KindAdapter(Context context, RecyclerView recyclerView,
			List<?> datas, int position) {
		super(context, recyclerView, datas);
		selectedPosition = position;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
		ItemViewHolder viewHolder = new ItemViewHolder(LayoutInflater.from(
				group.getContext()).inflate(R.layout.fashion_item_kind, null));
		return viewHolder;
	}

	@Override
	public void bindItem(int position, BaseViewHolder holder) {
		ItemViewHolder viewHolder = (ItemViewHolder) holder;
		// items holds the constructor's list, so every element must be a Channel or this cast
		// fails.
		Channel channel = (Channel) items.get(position);
		viewHolder.tv_kind.setText(channel.getChannel());
		if (selectedPosition == position) {
			viewHolder.tv_kind.setTextColor(Color.parseColor("#ffffff"));
		} else {
			// Resetting to the captured colours is needed because a recycled holder may still be
			// white from a previously selected row.
			viewHolder.tv_kind.setTextColor(viewHolder.defaultTextColors);
		}
		// Example: a channel with id -1 shows ivArrow, while any other id hides it with GONE, so
		// it takes no space.
		if (channel.getChannelId() == -1) {
			viewHolder.ivArrow.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivArrow.setVisibility(View.GONE);
		}
	}

	public class ItemViewHolder extends BaseViewHolder {

		@Bind(R.id.tv_kind)
		TextView tv_kind;
		@Bind(R.id.ivArrow)
		ImageView ivArrow;
		ColorStateList defaultTextColors;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// This is read right after binding, before bindItem ever recolours the text, so it
			// holds the layout's own colour set.
			defaultTextColors = tv_kind.getTextColors();
		}
	}

}
