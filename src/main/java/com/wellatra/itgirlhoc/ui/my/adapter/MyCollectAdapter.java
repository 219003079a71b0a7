/*
 * Binds the user's collected articles into a RecyclerView, with an optional header view at
 * position 0 and an optional footer view at the last position. getItemCount and getItemViewType
 * account for both extra views. getDataPosition subtracts the header offset so each row maps back
 * to its entry in items. Each article row shows a title with icons, a cover thumbnail, either a
 * relative add time or a deleted notice, and a product count badge. Click and long-click callbacks
 * receive the data index and the item.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ItemMyCollectBinding;
import com.wellatra.itgirlhoc.ui.my.model.MyCollectsModel;

import java.util.ArrayList;
import java.util.List;

import garvirix.image.ImageLoader;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;

/**
 * 我的收藏adatper
 *
 */
public class MyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	private ImageLoader imageLoader;

	private OnItemLongClickListener longClickListener;

	private OnItemClickListener clickListener;

	private List<MyCollectsModel.MyCollectItem> items = new ArrayList<>();

	/**
	 * Pixel sizes are computed once when the adapter is created. The cover thumbnail is requested
	 * at 150×100 dp, and the 13 dp padding value is used as the icon width and height in the goods
	 * badge.
	 */
	private int coverWidth = (int) ScreenUtil.dpToPx(150f);
	private int coverHeight = (int) ScreenUtil.dpToPx(100f);
	private int padding = (int) ScreenUtil.dpToPx(13f);


	private View headerView;

	private View footerView;


	/**
	 * The footer has no constant here; it is identified by the literal view type -1 in this method
	 * and in onCreateViewHolder.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_NORMAL = 1;

	public void setImageLoader(ImageLoader imageLoader)
	{
		this.imageLoader = imageLoader;
	}

	public void setLongClickListener(OnItemLongClickListener longClickListener)
	{
		this.longClickListener = longClickListener;
	}

	public void setClickListener(OnItemClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public void setHeaderView(View headerView)
	{
		this.headerView = headerView;
		// The insert notification moves existing rows down by one. setFooterView sends no
		// notification, so a footer appears only on the next data change.
		notifyItemInserted(0);
	}

	public void setFooterView(View footerView)
	{
		this.footerView = footerView;
	}

	/**
	 * 数据源的数据
	 *
	 * @param items
	 */
	public void appendItems(List<MyCollectsModel.MyCollectItem> items)
	{

		// A null list appends nothing, but the adapter is still refreshed.
		if (items != null)
		{
			this.items.addAll(items);
		}

		notifyDataSetChanged();
	}

	public void setItems(List<MyCollectsModel.MyCollectItem> items)
	{
		// The caller's list is kept by reference, not copied, so later appendItems calls add to
		// that same list.
		this.items = items;

		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Example with a header, a footer and 3 items: the count is 5. Position 0 is the header, 4
		// is the footer, and 1 to 3 are articles.
		if (headerView != null && position == 0)
		{
			return TYPE_HEADER;
		}
		else if (footerView != null && position == getItemCount() - 1)
		{
			return -1;
		}
		else
		{
			return TYPE_NORMAL;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		if (viewType == 0)
		{
			return new CollectHeaderViewHolder(headerView);
		}
		else if (viewType == -1)
		{
			return new CollectFooterViewHolder(footerView);
		}
		else
		{
			/**
			 * 条目布局
			 */
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false);
			return new CollectArticleViewHolder(view);
		}
	}

	/**
	 * 数据绑定
	 *
	 * @param holder
	 * @param position
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{

		// Header and footer rows come as ready-made views, so there is nothing to bind for them.
		if (getItemViewType(position) == 0 || getItemViewType(position) == -1)
			return;

		// With a header present, layout position 2 maps to items index 1. The index is captured in
		// the click listeners below.
		final int dataPosition = getDataPosition(holder);

		final MyCollectsModel.MyCollectItem item = this.items.get(dataPosition);
		if (holder instanceof CollectArticleViewHolder)
		{
			CollectArticleViewHolder articleHolder = (CollectArticleViewHolder) holder;

			/**
			 * 整个数据源的model
			 */
			articleHolder.binding.setItem(item);

			/**
			 *文章名称
			 */
			if (imageLoader != null)
			{
				imageLoader.setTextWithImages(articleHolder.binding.tvTitle, item.article.iconList, item.article.title);
			}

			String authorImage = (item.article != null && item.article.author != null && item.article.author.getAuthorImage() != null && item.article.author.getAuthorImage().getUrl() != null)
					? item.article.author.getAuthorImage().getUrl() : "";

			// Any missing link in the cover chain gives an empty URL rather than null.
			String photo = (item.article != null && item.article.docCoverImage != null && item.article.docCoverImage.getUrl() != null)
					? item.article.docCoverImage.getUrl() : "";

			/**
			 * 封面图
			 */
			if (imageLoader != null)
			{
				imageLoader.loadThumbnail(articleHolder.binding.ivPhoto, photo,
						coverWidth, coverHeight);
			}

			// Both branches set the background, text colour and padding. Holders are recycled, so
			// a live article must clear the styling a deleted one may have left behind.
			if(item.article.deleted){
				articleHolder.binding.tvUpdateTime.setBackgroundColor(Color.parseColor("#e4e4e4"));
				articleHolder.binding.tvUpdateTime.setText("该文章已被删除");
				articleHolder.binding.tvUpdateTime.setTextColor(Color.parseColor("#999999"));
				articleHolder.binding.tvUpdateTime.setPadding((int)ScreenUtil.dpToPx(4f),(int)ScreenUtil.dpToPx(1f),(int)ScreenUtil.dpToPx(4f),(int)ScreenUtil.dpToPx(1f));
			}else{
				articleHolder.binding.tvUpdateTime.setBackgroundColor(Color.parseColor("#00000000"));
				articleHolder.binding.tvUpdateTime.setTextColor(Color.parseColor("#FFa2a2a2"));
				articleHolder.binding.tvUpdateTime.setPadding(0,0,0,0);
				if (TextUtils.isEmpty(item.article.addtime))
				{
					articleHolder.binding.tvUpdateTime.setText("");
				}
				else
				{
					// addtime holds a numeric timestamp string, which is parsed to a long and
					// formatted as relative time.
					articleHolder.binding.tvUpdateTime.setText(TimeAgoFormatter.formatUpdatedTime(Long.parseLong(item.article.addtime)));
				}
			}



			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (clickListener != null)
					{
						clickListener.onItemClick(dataPosition, item);
					}
				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					if (longClickListener != null)
					{
						longClickListener.onItemLongClick(dataPosition, item);
					}

					// Returning false reports the long click to the view system as not handled.
					return false;
				}
			});

			/**
			 * 0件商品
			 */
			if (item.article.productNum <= 0)
			{
				articleHolder.binding.tvGoodsCount.setVisibility(View.GONE);
			}
			else
			{
				articleHolder.binding.tvGoodsCount.setVisibility(View.VISIBLE);
				if (imageLoader != null)
				{

					List<Integer> iconRes = new ArrayList<>();
					iconRes.add(R.drawable.duoshou_icon);

					/**
					 * padding
					 */
					imageLoader.setTextWithResIconsSized(articleHolder.binding.tvGoodsCount, padding, padding, iconRes, item.article.productNum >= 100 ? "99+件单品" : item.article.productNum + "件单品");

				}
			}

		}

	}

	private int getDataPosition(RecyclerView.ViewHolder holder)
	{

		// The header occupies layout position 0, so data indices are shifted down by one when it
		// exists.
		return headerView == null ? holder.getLayoutPosition() : holder.getLayoutPosition() - 1;
	}

	@Override
	public int getItemCount()
	{
		// The total is the item count plus one for a header and one for a footer when present.
		int count = items.size();
		if (headerView != null)
		{
			count++;
		}

		if (footerView != null)
		{
			count++;
		}

		return count;
	}

	private class CollectHeaderViewHolder extends RecyclerView.ViewHolder
	{
		CollectHeaderViewHolder(View view)
		{
			super(view);
		}
	}

	private class CollectFooterViewHolder extends RecyclerView.ViewHolder
	{
		CollectFooterViewHolder(View view)
		{
			super(view);
		}
	}

	private class CollectArticleViewHolder extends RecyclerView.ViewHolder
	{
		public ItemMyCollectBinding binding;

		/**
		 * 文章
		 *
		 * @param itemView
		 */
		CollectArticleViewHolder(final View itemView)
		{
			super(itemView);
			binding = DataBindingUtil.bind(itemView);
		}

	}


	/**
	 * 收藏点击
	 */
	public interface OnItemClickListener
	{
		void onItemClick(int position, MyCollectsModel.MyCollectItem item);
	}


	/**
	 * Long click listener.
	 */
	public interface OnItemLongClickListener
	{
		void onItemLongClick(int position, MyCollectsModel.MyCollectItem item);
	}
}
