package com.wellatra.itgirlhoc.ui.live.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionFoucsLabelItemBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.image.ImageLoader;

/**
 * 推荐关注的标签: one cell per recommended tag with its picture and name; the check box shows
 * whether the tag is selected. The box itself takes no touches, a tap on the cell goes to the item
 * click listener.
 */
public class TagSelectAdapter extends StateRecyclerAdapter {

    public TagSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fashion_foucs_label_item, parent, false));
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        RecommendTagModel.RecommendTag tag = (RecommendTagModel.RecommendTag) items.get(index);
        holder.binding.tvLabelName.setText(tag.getTagName());
        holder.binding.cbLabelCheckstatus.setChecked(tag.isSelected);
        String url = tag.getTagImage() != null && tag.getTagImage().url != null ? tag.getTagImage().url : "";
        ImageLoader.loadImage(context, url, holder.binding.ivLabelPic);
    }

    class TagViewHolder extends BaseViewHolder {
        FashionFoucsLabelItemBinding binding;

        TagViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.cbLabelCheckstatus.setClickable(false);
        }
    }
}
