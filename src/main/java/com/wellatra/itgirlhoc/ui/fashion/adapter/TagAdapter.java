/*
 * Shows TagGroup.TagInfo items with a tag image and a tag name. The layoutType string passed in
 * picks one of three row layouts: "1" for the covered style, "2" for rectangular and "3" for
 * round. Every row uses that same layout, since viewType is ignored.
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
import com.wellatra.itgirlhoc.ui.tag.model.TagGroup;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;

//标签item adapter
public class TagAdapter extends BaseRecyclerAdapter {

	/**
	 * One of the constant strings declared at the bottom of the class; it decides the layout for
	 * all rows.
	 */
	private String layoutType;

	public TagAdapter(Context context, RecyclerView recyclerView,
			List<?> articles, String layoutType) {
		super(context, recyclerView, articles);
		this.layoutType = layoutType;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
		int layout = 0;
		// These case labels compile only because coverType, rectType and roundType are final
		// fields initialised with string literals, which makes them constants; removing final
		// would break the switch. Example: layoutType "3" inflates
		// fashion_tag_item_noncover_round.
		switch (layoutType) {
			case coverType:
				layout = R.layout.fashion_tag_item_hascover;
				break;
			case rectType:
				layout = R.layout.fashion_tag_item_noncover_rect;
				break;
			case roundType:
				layout = R.layout.fashion_tag_item_noncover_round;
				break;
			default:
				break;
		}

		ItemViewHolder viewHolder = new ItemViewHolder(
				LayoutInflater.from(context).inflate(layout, null));
		return viewHolder;
	}

	@Override
	public void bindItem(int position, BaseViewHolder holder) {
		ItemViewHolder viewHolder = (ItemViewHolder) holder;
		TagGroup.TagInfo tagInfo = (TagGroup.TagInfo) items.get(position);
		// A missing image model or a missing url becomes an empty string, so ImageLoader never
		// receives null here.
		String tagImage = tagInfo.getTagImage() != null
				&& tagInfo.getTagImage().getUrl() != null ? tagInfo
				.getTagImage().getUrl() : "";
		ImageLoader.loadImage(context, tagImage,
				viewHolder.iv_tagImageId);
		viewHolder.tv_tagName.setText(tagInfo.getTagName());
	}

	public class ItemViewHolder extends BaseViewHolder {

		@Bind(R.id.iv_tagImageId)
		ImageView iv_tagImageId;
		@Bind(R.id.tv_tagName)
		TextView tv_tagName;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * The three accepted layoutType values. The switch compares string content, so callers must
	 * pass these exact digits.
	 */
	private final String coverType = "1";// 有封面
	private final String rectType = "2";// 无封面矩形
	private final String roundType = "3";// 无封面圆形

}
