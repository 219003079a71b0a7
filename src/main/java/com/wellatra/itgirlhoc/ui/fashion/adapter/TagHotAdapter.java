/*
 * Shows hot tags grouped into dated sections: each HotTagItem becomes a row whose title is the
 * item's date and whose two-column grid is filled by a TagHotItemAdapter, with taps opening the
 * tapped tag's detail page. The more link is always hidden. newViewHolder returns a no-more-data
 * footer for view type -2 and the group row otherwise.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.tag.model.HotTagModel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;

/**
 * 热门标签
 */
public class TagHotAdapter extends BaseRecyclerAdapter {
    public TagHotAdapter(Context context, RecyclerView refreshRecyclerView, List<?> list) {
        super(context, refreshRecyclerView, list);
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The cast assumes every row position handled here holds a HotTagItem.
        final HotTagModel.HotTagItem item = (HotTagModel.HotTagItem) items.get(position);
        viewHolder.tv_tagClassifyName.setText(item.getDate());
        // Hot tag sections always use two columns, whatever the data.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        viewHolder.rv_tags.setLayoutManager(gridLayoutManager);
        if (item != null) {
            // The nested adapter and the tap listener both use item.getList(), so a grid position
            // maps straight to an index in that list.
            TagHotItemAdapter tagAdapter = new TagHotItemAdapter(context, viewHolder.rv_tags, item.getList());
            tagAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, BaseViewHolder holder) {
                    // The element is cast to HotTag, so the nested list must hold only HotTag
                    // objects.
                    UiNavigator.openTagDetail(((HotTagModel.HotTagItem.HotTag) item.getList().get(position)).getTagId(), -100);
                }
            });
            viewHolder.rv_tags.setAdapter(tagAdapter);
        }
        // This row layout is shared with TagGroupAdapter, which can show the more link; here it is
        // hidden on every bind.
        viewHolder.tv_more.setVisibility(View.GONE);
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // -2 表示“没有更多数据”的底部项
        if (viewType == -2) {
            return new NoMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_group_item, null));
    }

    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_tagClassifyName)
        TextView tv_tagClassifyName;
        @Bind(R.id.tv_more)
        TextView tv_more;
        @Bind(R.id.rv_tags)
        RecyclerView rv_tags;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public class NoMoreViewHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        public NoMoreViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            // The footer container is painted with main_bgcolor each time a footer holder is
            // created.
            binding.container.setBackgroundColor(TagHotAdapter.this.context.getResources().getColor(R.color.main_bgcolor));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }
}
