/*
 * Builds the rows of a pinyin-sorted list of star tags. Each row shows the tag's name,
 * description, article and follow counts and image. The first row of each initial-letter group
 * also gets a letter header. setItemView reuses a recycled row through the ViewHolder kept in the
 * view's tag. The group checks use getSectionForPosition and getPositionForSection from
 * BaseSortAdapter, so the list must already be in sorted order.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.model.StarTagInfo;

import java.util.List;

import garvirix.image.ImageLoader;
import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;
import garvirix.widget.pinyinSort.BaseSortAdapter;

public class TagStarSortAdapter extends BaseSortAdapter {

	public TagStarSortAdapter(Activity context, List<BasePinyinComparatorEntity> list) {
		super(context, list);
	}

	@Override
	public View setItemView(int position, View convertView, ViewGroup parent) {
		// The list is typed as BasePinyinComparatorEntity, but every entry must be a
		// StarTagInfo.TagInfo, or this cast throws ClassCastException.
		StarTagInfo.TagInfo entity = (StarTagInfo.TagInfo) list.get(position);
		ViewHolder viewHolder;
		// Inflates and binds only when there is no recycled row; otherwise it takes the holder
		// stored in the tag, so the view lookups run once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fashion_tag_star_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//根据position获取分类的首字母的Char
		int section = getSectionForPosition(position);
		// Only the group's first position shows the header. The other rows in the group hide it
		// and show cc instead.
		if (position == getPositionForSection(section))// 如果当前位置等于该分类首字母的Char的位置
		{
			viewHolder.ll_catalog.setVisibility(View.VISIBLE);
			// The header letter is the uppercased first character of the tag name's pinyin.
			// Anything outside A to Z, such as a digit or symbol, is grouped under "#".
			String catalog = characterParser.toPinyin(entity.getTagName()).substring(0, 1).toUpperCase();
			if (!catalog.matches("[A-Z]")) {
				catalog = "#";
			}
			viewHolder.catalog.setText(catalog);
			viewHolder.cc.setVisibility(View.GONE);
		} else {
			// Both visibilities are set on every branch because a recycled row keeps whatever
			// state its previous position left.
			viewHolder.ll_catalog.setVisibility(View.GONE);
			viewHolder.cc.setVisibility(View.VISIBLE);
		}
		viewHolder.tv_tagName.setText(entity.getTagName());
		viewHolder.tv_tagArticles.setText("文章" + entity.getArticles());
		viewHolder.tv_tagFollows.setText("关注" + entity.getFollows());
		viewHolder.tv_indroduce.setText(entity.getTagDesc());
		// loadImage is called for every row, with an empty URL when the tag has no image or the
		// image has no URL.
		String url = "";
		if (null != entity.getTagImage() && null != entity.getTagImage().getUrl()) {
			url = entity.getTagImage().getUrl();
		}
		ImageLoader.loadImage(mContext, url, viewHolder.iv_tagImageId);
		return convertView;
	}

	/**
	 * ButterKnife fills these fields from the annotated ids when the constructor runs.
	 */
	public class ViewHolder {
		@Bind(R.id.tv_tagName)
		TextView tv_tagName;
		@Bind(R.id.iv_tagImageId)
		ImageView iv_tagImageId;
		@Bind(R.id.tv_indroduce)
		TextView tv_indroduce;
		@Bind(R.id.tv_tagFollows)
		TextView tv_tagFollows;
		@Bind(R.id.tv_tagArticles)
		TextView tv_tagArticles;
		@Bind(R.id.ll_catalog)
		LinearLayout ll_catalog;
		@Bind(R.id.catalog)
		TextView catalog;
		@Bind(R.id.cc)
		LinearLayout cc;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
