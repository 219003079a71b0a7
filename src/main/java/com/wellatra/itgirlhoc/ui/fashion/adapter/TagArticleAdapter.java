/*
 * Lists ColumnArticleModel.ColumnArticleItem entries as article rows. When the list is empty, it
 * reports a single row of view type -1 that shows a no-tag-article message instead.
 * onCreateViewHolder maps -1 to the empty message, -2 to a no-more-data footer, and any other type
 * to an article row. bindItem fills article rows null-safely from the nested article, author and
 * image models, and colours the title by read state.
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
import com.wellatra.itgirlhoc.databinding.ItemEmptyBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;
import garvirix.util.TimeAgoFormatter;

public class TagArticleAdapter extends BaseRecyclerAdapter {

	public TagArticleAdapter(Context context, RecyclerView recyclerView,
			List<?> articles) {
		super(context, recyclerView, articles);
	}

	@Override
	public int getItemViewType(int position) {
		return items.size() <= 0 ? -1 : super
				.getItemViewType(position);
	}

	@Override
	public void bindItem(int position, BaseViewHolder holder) {
		// The empty holder needs only its message; every other holder is treated as an article
		// row.
		if (holder instanceof EmptyViewHolder) {
			((EmptyViewHolder) holder).binding.tvEmpty.setText(context
					.getString(R.string.no_tag_article));
		} else {
			ColumnArticleModel.ColumnArticleItem columnArticler = (ColumnArticleModel.ColumnArticleItem) items
					.get(position);

			ViewHolder viewHolder = (ViewHolder) holder;
			// Each nested getter is checked for null before use, so a partial article shows blanks
			// instead of throwing.
			viewHolder.tv_name.setText(columnArticler.getArticle() != null
					&& columnArticler.getArticle().getAuthor() != null ? columnArticler
					.getArticle().getAuthor().getAuthorName() : "");
			// When present, updatetime must be a whole number in decimal form, because
			// Long.parseLong throws on anything else. A missing article or an empty time shows an
			// empty string.
			viewHolder.tv_updateTime
					.setText(columnArticler.getArticle() == null || TextUtils.isEmpty(columnArticler.getArticle()
							.getUpdatetime()) ? "" : TimeAgoFormatter.formatTimeAgo(Long.parseLong(columnArticler
							.getArticle().getUpdatetime())));
			viewHolder.tv_title.setText(columnArticler.getArticle() != null ? columnArticler
					.getArticle().getTitle() : "");
			// The cover url falls back to an empty string when the article, its cover or the cover
			// url is null.
			String recommand = columnArticler.getArticle() != null
					&& columnArticler.getArticle().getDocCoverImage() != null
					&& columnArticler.getArticle().getDocCoverImage().getUrl() != null ? columnArticler
					.getArticle().getDocCoverImage().getUrl() : "";
			ImageLoader.loadImage(context,
					recommand, viewHolder.iv_article_pic);
			// The author portrait uses the same null chain but is loaded through loadPortrait
			// rather than loadImage.
			String portraitImgUrl = columnArticler.getArticle() != null
					&& columnArticler.getArticle().getAuthor() != null
					&& columnArticler.getArticle().getAuthor().getAuthorImage() != null
					&& columnArticler.getArticle().getAuthor()
					.getAuthorImage().getUrl() != null ? columnArticler
					.getArticle().getAuthor().getAuthorImage().getUrl() : "";
			ImageLoader.loadPortrait(context,
					portraitImgUrl, viewHolder.iv_head_photo);
			// Both branches set a colour, so a recycled holder never keeps the title colour of an
			// earlier row.
			if (columnArticler.isReaded()) {
				viewHolder.tv_title
						.setTextColor(context.getResources()
								.getColor(R.color.font_thirdly));
			} else {
				viewHolder.tv_title.setTextColor(context.getResources()
						.getColor(R.color.font_main));
			}

		}

	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder = null;
		// The row is inflated against parent without attaching it, so the RecyclerView supplies
		// its layout params.
		if (-1 == viewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_empty, parent, false);
			viewHolder = new EmptyViewHolder(view);
		} else if (viewType == -2) {// 底部没有更多数据
			viewHolder = new NoMoreDataViewHolder(LayoutInflater.from(context).inflate(
					R.layout.load_no_more_data, null));
		} else {
			View view = LayoutInflater
					.from(context)
					.inflate(R.layout.fashion_article_recommand_list_item,
							parent, false);
			viewHolder = new ViewHolder(view);
		}

		return viewHolder;
	}

	@Override
	public int getItemCount() {
		// Returning 1 for an empty list gives the empty-message row a position. Example: 0 items
		// gives 1, and 4 items gives 4.
		return items.size() > 0 ? items.size() : 1;
	}

	public class ViewHolder extends BaseViewHolder {

		@Bind(R.id.ivPhoto)
		ImageView iv_article_pic;
		@Bind(R.id.tvTitle)
		TextView tv_title;
		@Bind(R.id.ivPortrait)
		ImageView iv_head_photo;
		@Bind(R.id.tvName)
		TextView tv_name;
		@Bind(R.id.tvUpdateTime)
		TextView tv_updateTime;



		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
	public class EmptyViewHolder extends BaseViewHolder {
		/**
		 * Data binding object for item_empty; bindItem sets tvEmpty through it.
		 */
		ItemEmptyBinding binding;
		public EmptyViewHolder(View itemView) {
			super(itemView);
			binding = DataBindingUtil.bind(itemView);
		}



	}
	public class NoMoreDataViewHolder extends BaseViewHolder {
		/**
		 * Data binding object for the load_no_more_data footer; nothing in this class writes to
		 * it.
		 */
		LoadNoMoreDataBinding binding;

		public NoMoreDataViewHolder(View itemView) {
			super(itemView);
			binding = DataBindingUtil.bind(itemView);
		}
	}
}
