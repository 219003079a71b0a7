/*
 * Shows one of two tag lists, followed tags or recommended tags, depending on which setter ran
 * last. Each row is turned into a MyCollectHeaderDataModel holding a name, an image URL and the
 * mode flag, and is bound through data binding. Row taps, taps on the ivRecommend button and the
 * binding of the last row go to HeaderActionListener as onItemClick, onRemoveClick and onReachEnd.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ItemMyCollectHeaderAttentionBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;
import com.wellatra.itgirlhoc.ui.my.model.MyCollectHeaderDataModel;
import com.wellatra.itgirlhoc.ui.my.model.MyFollowTagInfo;

import java.util.ArrayList;
import java.util.List;

import garvirix.image.ImageLoader;
import garvirix.util.ScreenUtil;

public class MyCollectHeaderAdapter extends RecyclerView.Adapter
{
	private HeaderActionListener actionListener;


	private LayoutInflater inflater;
	private List<MyFollowTagInfo> followTags = new ArrayList<>();
	private List<RecommendTagModel.RecommendTag> recommendTags = new ArrayList<>();
	private ImageLoader imageLoader;

	/**
	 * setFollowTags clears this flag and setRecommendTags sets it. getItemCount and bindHeaderItem
	 * read only the list selected by the flag.
	 */
	private boolean useRecommend = false;

	public MyCollectHeaderAdapter(Context mContext)
	{
		inflater = LayoutInflater.from(mContext);
	}


	public void setImageLoader(ImageLoader imageLoader)
	{
		this.imageLoader = imageLoader;
	}

	public void setFollowTags(List<MyFollowTagInfo> followTags)
	{
		this.followTags = followTags;
		useRecommend = false;
		notifyDataSetChanged();
	}

	public void setRecommendTags(List<RecommendTagModel.RecommendTag> recommendTags)
	{
		this.recommendTags = recommendTags;
		useRecommend = true;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder creates only CollectHeaderItemViewHolder.
		bindHeaderItem((CollectHeaderItemViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
	                                                  int viewType)
	{
		return createHeaderViewHolder(parent, viewType);
	}

	/**
	 * 直接inflate进来
	 *
	 * @param parent
	 * @param viewType
	 * @return
	 */
	public CollectHeaderItemViewHolder createHeaderViewHolder(ViewGroup parent,
	                                                          int viewType)
	{
		View view = inflater.inflate(
				R.layout.item_my_collect_header_attention, parent,
				false);
		CollectHeaderItemViewHolder headerItem = new CollectHeaderItemViewHolder(
				view);

		return headerItem;
	}

	/**
	 * 卡片数据绑定
	 *
	 * @param holder
	 * @param position
	 */
	public void bindHeaderItem(CollectHeaderItemViewHolder holder, final int position)
	{
		MyCollectHeaderDataModel model;
		if (useRecommend)
		{
			RecommendTagModel.RecommendTag item = recommendTags.get(position);
			// A recommended tag's missing name or image becomes an empty string. In the followed
			// branch, only a missing image falls back to an empty string.
			model = new MyCollectHeaderDataModel(item.getTagName() == null ? "" : item.getTagName(),
					item.getTagImage() == null ? "" : item.getTagImage().getUrl(),useRecommend);
		}
		else
		{
			MyFollowTagInfo item = followTags.get(position);

			model = new MyCollectHeaderDataModel(item.getTag().getTagName(),
					item.getTag().getTagImage() == null ? "" : item.getTag().getTagImage().getUrl(),useRecommend);
		}

		holder.binding.setData(model);

		// An empty URL passes this check, so the loader is still called with "".
		if (model.url != null && imageLoader != null)
		{
			imageLoader.loadHead(holder.binding.ivPortrait,
					model.url, (int) ScreenUtil.dpToPx(60));
		}

		holder.binding.ivRecommend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (actionListener != null)
				{
					// The position captured at bind time is passed on; it indexes whichever list
					// is active.
					actionListener.onRemoveClick(position);
				}
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null)
				{
					actionListener.onItemClick(position);
				}
			}
		});

		// Binding the last row reports onReachEnd, for example position 9 of 10 rows. This fires
		// again each time that row is rebound.
		if (position == getItemCount() - 1 && actionListener != null)
		{
			actionListener.onReachEnd();
		}
	}

	@Override
	public int getItemCount()
	{
		int itemCount = 0;
		if (useRecommend)
		{
			// A null list in the active mode gives a count of zero.
			if (recommendTags != null)
				itemCount = recommendTags.size();
		}
		else
		{
			if (followTags != null)
			{
				itemCount = followTags.size();
			}
		}
		return itemCount;
	}

	class CollectHeaderItemViewHolder extends RecyclerView.ViewHolder
	{
		public ItemMyCollectHeaderAttentionBinding binding;

		CollectHeaderItemViewHolder(final View itemView)
		{
			super(itemView);
			binding = DataBindingUtil.bind(itemView);
		}
	}

	public void setActionListener(HeaderActionListener listener)
	{
		this.actionListener = listener;
	}


	public interface HeaderActionListener
	{
		void onReachEnd();

		void onItemClick(int position);

		void onRemoveClick(int position);
	}
}
