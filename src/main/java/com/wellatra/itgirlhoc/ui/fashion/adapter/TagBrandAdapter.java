/*
 * Shows TagInfo items from the fashion model package as brand rows, using fashion_tag_brand_item
 * for every row. Each row shows the tag name, the article count, the follower count and a
 * portrait-style image loaded from the tag image id.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;

public class TagBrandAdapter extends BaseRecyclerAdapter {

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
		ItemViewHolder viewHolder = new ItemViewHolder(
				LayoutInflater.from(context).inflate(R.layout.fashion_tag_brand_item, null));
		return viewHolder;
	}

	@Override
	public void bindItem(int position, BaseViewHolder holder) {
		ItemViewHolder viewHolder = (ItemViewHolder) holder;
		// Elements of items must be fashion-model TagInfo objects or this cast fails.
		TagInfo tagInfo = (TagInfo) items.get(position);
		viewHolder.tv_tagName.setText(tagInfo.getTagName());
		viewHolder.tv_tagArticles.setText(tagInfo.getArticles());
		viewHolder.tv_tagFollows.setText(tagInfo.getFollows());
		// The tag image id is handed to loadPortrait as the image address.
		ImageLoader.loadPortrait(context,
				tagInfo.getTagImageId(), viewHolder.iv_tagImageId);
	}

	/**
	 * This is the only constructor and it is protected, passing null for both base arguments, so
	 * instances can be created only from this package or a subclass.
	 */
	protected TagBrandAdapter() {
		super(null, null);

	}

	public class ItemViewHolder extends BaseViewHolder {

		@Bind(R.id.tv_tagName)
		TextView tv_tagName;
		@Bind(R.id.iv_tagImageId)
		ImageView iv_tagImageId;
		@Bind(R.id.tv_tagFollows)
		TextView tv_tagFollows;
		@Bind(R.id.tv_tagArticles)
		TextView tv_tagArticles;
		@Bind(R.id.tv_indroduce)
		TextView tv_indroduce;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
