/*
 * Lists tag groups; each row has a title, an optional "more" link and a nested grid of tags. For
 * each group, bindItem derives a key from classifyId, falling back to tagGroupId. The key sets the
 * grid span, the head margin and the divider. bindItem then builds a fresh TagGroupItemAdapter
 * that shares this adapter's imageLoader and sourcePage. Clicks on a tag or on the more link go to
 * the OnTagGroupListener if one is set, and view type -2 gives a footer with the main background
 * colour.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagGroupItemBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.tag.model.TagGroup;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.widget.decoration.GridEdgeDividerDecoration;

/**
 * 标签适配器
 */

public class TagGroupListAdapter extends BaseRecyclerAdapter {
    private OnTagGroupListener listener;
    /**
     * Passed on to each inner adapter, so it must be non-null and set before rows are bound.
     */
    private String sourcePage = "";

    public TagGroupListAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);
    }

    public void setListener(OnTagGroupListener listener) {
        this.listener = listener;
    }

    public void setSourcePage(String page) {
        this.sourcePage = page;
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        TagGroupHolder groupHolder = (TagGroupHolder) holder;
        final TagGroup group = (TagGroup) items.get(position);
        final List<TagGroup.TagInfo> tags = group.getList();
        final String title;
        String classifyId = group.getClassifyId();

        // A null or empty classifyId is replaced by tagGroupId; if both are null, the following
        // switch throws NullPointerException.
        if (TextUtils.isEmpty(classifyId)) {
            classifyId = group.getTagGroupId();
        }

        // Only key "1" gives a two-column grid; every other key, including unknown ones, gives
        // four columns.
        int span;
        switch (classifyId) {
            case "1":
                span = 2;
                break;
            case "2":
                span = 4;
                break;
            case "3":
                span = 4;
                break;
            case "4":
                span = 4;
                break;
            case "5":
                span = 4;
                break;
            case "6":
                span = 4;
                break;
            default:
                span = 4;
                break;

        }
        // Groups without a classifyName use tagGroupName for the title; the same null test hides
        // the more link further down.
        title = group.getClassifyName() != null ? group.getClassifyName() : group.getTagGroupName();
        groupHolder.binding.classifyName.setText(title);
        // A new layout manager and inner adapter are created on every bind, so the nested grid
        // always reflects the group at this position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, span);
        groupHolder.binding.tagsRecycler.setLayoutManager(gridLayoutManager);
        // The style defaults to "2" when the group has none, and the key is passed as the module,
        // so key "5" selects the bordered rectangle cells.
        TagGroupItemAdapter adapter = new TagGroupItemAdapter(context, groupHolder.binding.tagsRecycler, tags, group.getStyleId()==null?"2":group.getStyleId(), classifyId);
        adapter.setImageLoader(imageLoader);
        adapter.setSourcePage(sourcePage);
        // Keys "1", "3" and "4" leave the head margin as it is. Keys "2" and "5" set a 5 px bottom
        // margin. Any other key also adds a grid divider.
        switch (classifyId) {
            case "1":
            case "3":
            case "4":
                break;
            case "2":
            case "5":
                ((LinearLayout.LayoutParams) groupHolder.binding.headLayout.getLayoutParams()).bottomMargin = 5;
                groupHolder.binding.headLayout.setLayoutParams(((LinearLayout.LayoutParams) groupHolder.binding.headLayout.getLayoutParams()));
                break;
            default:
                ((LinearLayout.LayoutParams) groupHolder.binding.headLayout.getLayoutParams()).bottomMargin = 5;
                groupHolder.binding.headLayout.setLayoutParams(((LinearLayout.LayoutParams) groupHolder.binding.headLayout.getLayoutParams()));
                // The divider is kept on the holder, so a recycled holder does not add a second
                // decoration to its inner recycler.
                if (groupHolder.divider == null) {
                    groupHolder.divider = new GridEdgeDividerDecoration(context, R.drawable.shape_listdivider_classification);
                    groupHolder.binding.tagsRecycler.addItemDecoration(groupHolder.divider);
                }
                break;
        }


        // The position here is the cell's index within this group's tags list, which is captured
        // as final for the callback.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder holder) {
                if(listener!=null)
                    listener.onTagClick(tags.get(position).getTagId());
            }
        });
        groupHolder.binding.tagsRecycler.setAdapter(adapter);

        //点击展开
        bindExpandClick(groupHolder, group.getClassifyId());

        // The more link shows only when the group has a classifyName.
        if (group.getClassifyName() == null) {
            groupHolder.binding.moreText.setVisibility(View.GONE);
        } else {
            groupHolder.binding.moreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the group's raw classifyId rather than the tagGroupId fallback, so it can be null
     * when the group has none.
     */
    private void bindExpandClick(TagGroupHolder holder, final String classifyId) {

        holder.binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupExpand(classifyId);
                }
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -2) {
            View v = LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null);
            return new FooterHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.fashion_tag_group_item, null);
            return new TagGroupHolder(v);
        }
    }

    private class FooterHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        FooterHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            // The background colour is set once per inflated footer, in the holder's constructor.
            binding.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.main_bgcolor));
        }
    }

    public class TagGroupHolder extends BaseViewHolder {
        FashionTagGroupItemBinding binding;
        /**
         * Stays null until bindItem first meets a key outside "1" to "6"; after that it marks the
         * holder's recycler as decorated.
         */
        GridEdgeDividerDecoration divider;

        public TagGroupHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }

    /**
     * onGroupExpand receives the classify id from the more link, and onTagClick receives the tag
     * id of the tapped cell.
     */
    public interface OnTagGroupListener {
        void onGroupExpand(String classify);

        void onTagClick(String tagId);
    }
}
