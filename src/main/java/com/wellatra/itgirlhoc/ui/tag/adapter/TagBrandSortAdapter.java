/*
 * Renders rows of a pinyin-sorted brand tag list, with a letter header at the start of each
 * section. Views are recycled through convertView, with the holder stored in the view's tag. Each
 * position's section is compared with that section's first position to decide whether the catalog
 * header shows. Every row also sets the tag name and hands the tag's id, name and followed state
 * to the follow widget under TagBrandFragment.TAG.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagBrandItemBinding;
import com.wellatra.itgirlhoc.ui.tag.TagBrandFragment;
import com.wellatra.itgirlhoc.ui.tag.model.StarTagInfo;

import java.util.List;

import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;
import garvirix.widget.pinyinSort.BaseSortAdapter;

public class TagBrandSortAdapter extends BaseSortAdapter {

    public TagBrandSortAdapter(Activity context, List<BasePinyinComparatorEntity> list) {
        super(context, list);
    }

    @Override
    public View setItemView(int position, View convertView, ViewGroup parent) {
        // Entries of list are cast to StarTagInfo.TagInfo, so the list must hold only that type.
        StarTagInfo.TagInfo mContent = (StarTagInfo.TagInfo) list.get(position);
        BrandViewHolder holder = null;
        // A new view stores its holder with setTag, and a recycled one gets it back with getTag,
        // so binding runs once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fashion_tag_brand_item, null);
            holder = new BrandViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // A row is first in its letter group when its position equals the section's first
        // position. For example, if section "B" starts at 3, row 3 shows header "B" and hides
        // ccLayout, while row 4 hides the header.
        if (position == getPositionForSection(section)) {
            holder.binding.catalogLayout.setVisibility(View.VISIBLE);
            holder.binding.catalogTitle.setText(mContent.getSortLetters());
            holder.binding.ccLayout.setVisibility(View.GONE);
        } else {
            holder.binding.catalogLayout.setVisibility(View.GONE);
            holder.binding.ccLayout.setVisibility(View.VISIBLE);
        }
        holder.binding.tagName.setText(mContent.getTagName());
        // The follow widget is refreshed on every bind, so a recycled row gets the current tag's
        // followed state.
        holder.binding.followWidget.exeFollow(mContext,mContent.getTagId(),mContent.getTagName(),mContent.followed,TagBrandFragment.TAG);
        return convertView;
    }

    public class BrandViewHolder {
        FashionTagBrandItemBinding binding;

        public BrandViewHolder(View convertView) {
            binding = DataBindingUtil.bind(convertView);
        }

    }
}
