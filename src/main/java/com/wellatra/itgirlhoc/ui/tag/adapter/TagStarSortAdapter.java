/*
 * Renders a pinyin-sorted list of star tags with a letter header at the start of each section. It
 * recycles views through convertView and a tag-stored holder, in the same way as the brand list.
 * Each row shows the tag name, article and follow counts with labels, the description and a head
 * image loaded through loadImageListener. The follow widget is driven under TagStarFragment.TAG.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagStarItemBinding;
import com.wellatra.itgirlhoc.ui.tag.TagStarFragment;
import com.wellatra.itgirlhoc.ui.tag.model.StarTagInfo;

import java.util.List;

import garvirix.util.ScreenUtil;
import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;
import garvirix.widget.pinyinSort.BaseSortAdapter;

public class TagStarSortAdapter extends BaseSortAdapter {

    public TagStarSortAdapter(Activity context, List<BasePinyinComparatorEntity> list) {
        super(context, list);
    }

    @Override
    public View setItemView(int position, View convertView, ViewGroup parent) {
        // Entries of list must be StarTagInfo.TagInfo, or this cast fails.
        StarTagInfo.TagInfo mContent = (StarTagInfo.TagInfo) list.get(position);
        StarViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fashion_tag_star_item, null);
            holder = new StarViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view returns the StarViewHolder stored by setTag when it was first
            // inflated.
            holder = (StarViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // The header shows only on the first row of a section. For example, if section "L" starts
        // at 5, row 5 shows "L" and hides cc, and row 6 hides the header.
        if (position == getPositionForSection(section)) {
            holder.binding.llCatalog.setVisibility(View.VISIBLE);
            holder.binding.catalog.setText(mContent.getSortLetters());
            holder.binding.cc.setVisibility(View.GONE);
        } else {
            holder.binding.llCatalog.setVisibility(View.GONE);
            holder.binding.cc.setVisibility(View.VISIBLE);
        }
        holder.binding.tvTagName.setText(mContent.getTagName());
        // The counts are joined to their labels by string concatenation; for example, 12 articles
        // gives "文章12".
        String articles = "文章" + mContent.getArticles();
        String follows = "关注" + mContent.getFollows();
        holder.binding.tvTagArticles.setText(articles);
        holder.binding.tvTagFollows.setText(follows);
        holder.binding.tvIndroduce.setText(mContent.getTagDesc());
        // An empty url is used when the image or its url is null, so loadHead never receives null.
        String img = "";
        if (mContent.getTagImage() != null && mContent.getTagImage().getUrl()!=null)
            img = mContent.getTagImage().getUrl();
        // The head image is skipped when no loadImageListener is set, and the 60 dp size is
        // converted to pixels on each bind.
        if (loadImageListener != null) {
            loadImageListener.loadHead(holder.binding.ivTagImageId, img, (int) ScreenUtil.dpToPx(60));
        }
        // The follow state is rebound every time, so recycled rows show the current tag's followed
        // value.
        holder.binding.followWidget.exeFollow(mContext,mContent.getTagId(),mContent.getTagName(),mContent.followed,TagStarFragment.TAG);
        return convertView;
    }

    public class StarViewHolder {
        FashionTagStarItemBinding binding;

        public StarViewHolder(View convertView) {
            binding = DataBindingUtil.bind(convertView);
        }

    }

}
