/*
 * Lays out the tags of one group in one of three styles, chosen by the styleId given to the
 * constructor. The cover style shows a sized thumbnail, and the rect and round styles show a 60 dp
 * head image. createItemViewHolder inflates the layout for that style, and bindItem casts the
 * generic binding to the matching generated type. Both methods switch on the same styleId, which
 * must not change after creation.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagItemHascoverBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRectBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRoundBinding;
import com.wellatra.itgirlhoc.ui.my.model.MyTagGroup;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;

public class TagItemAdapter extends BaseRecyclerAdapter
{

	/**
	 * Styles are matched as strings in the switch statements below.
	 */
	private final String TYPE_COVER = "1";
	private final String TYPE_RECT = "2";
	private final String TYPE_ROUND = "3";

	private String styleId;

	private int itemWidth;
	private int itemHeight;

	private int roundSize;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	public TagItemAdapter(Context context, RecyclerView view, List<?> items, String styleId)
	{
		super(context, view, items);

		this.styleId = styleId;

		// The item is half the screen width after subtracting 45 dp. For example, a 1080 px screen
		// at 3× density gives (1080 − 135) / 2 = 472 px, and the height is 472 × 5 / 11 = 214 px
		// after integer division.
		itemWidth = (ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(45)) / 2;
		itemHeight = itemWidth * 5 / 11;

		roundSize = (int) ScreenUtil.dpToPx(60);
	}

	@Override
	public void bindItem(int position, BaseViewHolder holder)
	{


		TagItemViewHolder viewHolder = (TagItemViewHolder) holder;
		MyTagGroup.MyTag item = (MyTagGroup.MyTag) items.get(position);

		// A missing image or URL becomes an empty string.
		String url = item.tag.getTagImage() != null && item.tag.getTagImage().getUrl() != null ? item.tag.getTagImage().getUrl() : "";

		// An unknown styleId matches no case, so nothing is bound, even though a rect layout was
		// inflated for it.
		switch (styleId)
		{
			case TYPE_COVER:
			{
				FashionTagItemHascoverBinding binding = (FashionTagItemHascoverBinding) viewHolder.binding;

				// Only the cover style resizes its container, to the computed itemWidth by
				// itemHeight.
				binding.flTag.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

				if (imageLoader != null)
					imageLoader.loadThumbnail(((FashionTagItemHascoverBinding) viewHolder.binding).ivTagImageId, url, itemWidth, itemHeight);

				((FashionTagItemHascoverBinding) viewHolder.binding).tvTagName.setText(item.tag.getTagName());

				break;
			}

			case TYPE_RECT:
			{

				if (imageLoader != null)
					imageLoader.loadHead(((FashionTagItemNoncoverRectBinding) viewHolder.binding).ivTagImageId, url, roundSize);

				((FashionTagItemNoncoverRectBinding) viewHolder.binding).tvTagName.setText(item.tag.getTagName());

				break;
			}

			case TYPE_ROUND:
			{

				if (imageLoader != null)
					imageLoader.loadHead(((FashionTagItemNoncoverRoundBinding) viewHolder.binding).ivTagImageId, url, roundSize);

				((FashionTagItemNoncoverRoundBinding) viewHolder.binding).tvTagName.setText(item.tag.getTagName());

				break;
			}
		}
	}

	public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{

		// Any styleId other than "1" or "3" inflates the rect layout.
		int layoutId = R.layout.fashion_tag_item_noncover_rect;
		switch (styleId)
		{
			case TYPE_COVER:
				layoutId = R.layout.fashion_tag_item_hascover;
				break;
			case TYPE_RECT:
				layoutId = R.layout.fashion_tag_item_noncover_rect;
				break;
			case TYPE_ROUND:
				layoutId = R.layout.fashion_tag_item_noncover_round;
				break;

		}

		return new TagItemViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
	}

	public class TagItemViewHolder extends BaseViewHolder
	{

		public TagItemViewHolder(View v)
		{
			super(v);

			// The concrete binding class depends on which layout was inflated; bindItem casts it
			// according to styleId.
			binding = DataBindingUtil.bind(v);

		}

		ViewDataBinding binding;

	}
}
