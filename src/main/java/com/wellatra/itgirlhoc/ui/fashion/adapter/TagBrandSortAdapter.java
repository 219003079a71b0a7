/*
 * Feeds a pinyin-sorted list of StarTagInfo.TagInfo entries into a list view, reusing row views
 * through their tags. The first row of each section shows a letter header and hides cc. Every
 * other row hides the header and shows cc.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.tag.model.StarTagInfo;

import java.util.List;

import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;
import garvirix.widget.pinyinSort.BaseSortAdapter;

/**
 * @desc 品牌筛选适配器
 */
public class TagBrandSortAdapter extends BaseSortAdapter {

	public TagBrandSortAdapter(Activity context,
			List<BasePinyinComparatorEntity> list) {
		super(context, list);
	}

	@Override
	public View setItemView(int position, View convertView, ViewGroup parent) {
		// list elements must be StarTagInfo.TagInfo, even though the constructor accepts
		// BasePinyinComparatorEntity.
		StarTagInfo.TagInfo tagInfo = (StarTagInfo.TagInfo) list.get(position);
		ViewHolder holder;
		// A new row is inflated only when no reusable view is offered; the holder stored in the
		// view's tag lets reused views skip the view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fashion_tag_brand_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A row is a section head when its position equals the first position the base adapter
		// reports for its section.
		int section = getSectionForPosition(position);

		// 分组的第一项显示首字母目录
		if (position == getPositionForSection(section)) {

			holder.ll_catalog.setVisibility(View.VISIBLE);
			// The uppercased first character of the pinyin becomes the header. Example: a name
			// whose pinyin starts with "g" shows "G", while one starting with a digit shows "#".
			String catalog = characterParser.toPinyin(tagInfo.getTagName())
					.substring(0, 1).toUpperCase();
			if (!catalog.matches("[A-Z]")) {
				catalog = "#";
			}
			holder.catalog.setText(catalog);
			holder.cc.setVisibility(View.GONE);
		} else {
			holder.ll_catalog.setVisibility(View.GONE);
			// Both visibilities are set in both branches because a reused row may come from either
			// kind of row.
			holder.cc.setVisibility(View.VISIBLE);
		}
		holder.tvTagName.setText(tagInfo.getTagName());
		return convertView;
	}

	public class ViewHolder {
		@Bind(R.id.tvTagName)
		TextView tvTagName;
		@Bind(R.id.catalog)
		TextView catalog;
		@Bind(R.id.ll_catalog)
		LinearLayout ll_catalog;
		@Bind(R.id.cc)
		LinearLayout cc;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
