/*
 * Shows article items in a RecyclerView, each with a cover image, title, author name and portrait,
 * and update time. BaseRecyclerAdapter calls onCreateDefaultViewHolder to inflate a row and
 * onBindDefaultViewHolder to fill it for an item. The cast in the bind step relies on the create
 * step producing this ViewHolder. The article, its author and their images may each be missing,
 * and every missing one falls back to an empty string.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;

import garvirix.image.ImageLoader;
import garvirix.improve.BaseRecyclerAdapter;

/**
 * 和我相关的文章列表适配器
 */
public class UserActiveAdapter extends BaseRecyclerAdapter<ColumnArticleModel.ColumnArticleItem> {

	static class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.iv_article_pic)
		ImageView iv_article_pic;
		@Bind(R.id.tv_title)
		TextView tv_title;
		@Bind(R.id.iv_head_photo)
		ImageView iv_head_photo;
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.tv_updateTime)
		TextView tv_updateTime;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with false applies the parent's layout parameters without attaching the
		// view, since RecyclerView adds the row itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.fashion_article_recommand_list_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ColumnArticleModel.ColumnArticleItem item, int position) {
		// This cast holds because onCreateDefaultViewHolder only returns this ViewHolder type.
		ViewHolder viewHolder = (ViewHolder) holder;
		// The article or its author may be absent, so their text falls back to empty, as the checks
		// below do for the image URLs.
		viewHolder.tv_name.setText(null != item.getArticle() && null != item.getArticle().getAuthor() ? item.getArticle().getAuthor().getAuthorName() : "");
		// The update time is shown as given, with no null fallback.
		viewHolder.tv_updateTime.setText(item.getUpdateTime());
		viewHolder.tv_title.setText(null != item.getArticle() ? item.getArticle().getTitle() : "");
		String url = "";
		if(null != item.getArticle() && null != item.getArticle().getDocCoverImage() && null != item.getArticle().getDocCoverImage().getUrl()) {
			url = item.getArticle().getDocCoverImage().getUrl();
		}
		ImageLoader.loadImage(mContext, url, viewHolder.iv_article_pic);
		// The URL is reset so that a missing author image gives an empty portrait URL instead of
		// reusing the cover URL.
		url = "";
		if(null != item.getArticle() && null != item.getArticle().getAuthor() && null != item.getArticle().getAuthor().getAuthorImage()
				&& null != item.getArticle().getAuthor().getAuthorImage().getUrl()) {
			url = item.getArticle().getAuthor().getAuthorImage().getUrl();
		}
		// The head photo goes through loadPortrait, while the cover uses loadImage.
		ImageLoader.loadPortrait(mContext, url, viewHolder.iv_head_photo);
	}


}
