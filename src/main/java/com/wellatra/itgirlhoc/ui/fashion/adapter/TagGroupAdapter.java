/*
 * Shows a list of TagGroup objects, each as a header with a title and a more link above a nested
 * grid of tags. bindItem derives a column count and a header style from the group's classify id,
 * falling back to the group id. It then gives the grid a fresh TagAdapter whose taps open the
 * tag's detail page and report a statistics event. bindMoreAction makes the more link post a
 * section fragment on the application bus, and newViewHolder picks the group row or a no-more-data
 * footer by view type; the item list and context come from BaseRecyclerAdapter.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.tag.model.TagGroup;
import com.wellatra.itgirlhoc.ui.tag.TagBrandFragment;
import com.wellatra.itgirlhoc.ui.tag.TagClassificationFragment;
import com.wellatra.itgirlhoc.ui.tag.TagHotFragment;
import com.wellatra.itgirlhoc.ui.tag.TagMediaFragment;
import com.wellatra.itgirlhoc.ui.tag.TagStarFragment;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.statistics.StatisticsReporter;
import garvirix.widget.decoration.LinearDividerDecoration;

public class TagGroupAdapter extends BaseRecyclerAdapter {
    public TagGroupAdapter(Context context, RecyclerView recyclerView, List<?> list) {
        super(context, recyclerView, list);
    }

    @Override
    public void bindItem(int position, final BaseViewHolder vh) {
        ItemViewHolder viewHolder = (ItemViewHolder) vh;
        // The cast assumes every row position handled here holds a TagGroup; lstTags is captured
        // by the tap listener below, so a grid position indexes straight into it.
        final TagGroup tagGroup = (TagGroup) items.get(position);
        final List<TagGroup.TagInfo> lstTags = tagGroup.getList();
        // An empty classify id falls back to the group id; the String switches below throw
        // NullPointerException on null, so at least one of the two ids must be set.
        String classifyId = tagGroup.getClassifyId();
        if (TextUtils.isEmpty(classifyId)) {
            classifyId = tagGroup.getTagGroupId();
        }
        int spanCount;
        // Id "1" lays the tags out in two columns; any other id, such as "3", uses four.
        switch (classifyId) {
            case "1"://热点
                spanCount = 2;
                break;
            default:
                spanCount = 4;
                break;
        }

        // The title prefers the classify name and uses the group name only when the classify name
        // is null, so an empty classify name is still shown as is.
        viewHolder.tv_tagClassifyName.setText(tagGroup.getClassifyName() != null ? tagGroup.getClassifyName() : tagGroup.getTagGroupName());
        // A new layout manager and TagAdapter are built on every bind, because a recycled holder
        // may now show a different group.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        viewHolder.rv_tags.setLayoutManager(gridLayoutManager);
        // Groups without a style id hand style "2" to their tag cells.
        TagAdapter tagAdapter = new TagAdapter(context, viewHolder.rv_tags, lstTags, tagGroup.getStyleId() == null ? "2" : tagGroup.getStyleId());
        // 根据分类调整头部间距和分隔线
        int style = -1;
        // Maps the id to a style: "1" to 0, "3" to 1, "4" to 2, "2" to 3 and "5" to 4; any other
        // id leaves style at -1 and takes the default branch below.
        switch (classifyId) {
            case "1":
                style = 0;
                break;
            case "2":
                style = 3;
                break;
            case "3":
                style = 1;
                break;
            case "5":
                style = 4;
                break;
            case "4":
                style = 2;
                break;
            default:
                break;
        }
        // Styles 3 and 4 (ids "2" and "5") set a header bottom margin of 5 pixels, styles 0, 1 and
        // 2 leave the header unchanged, and an unknown id gets the same margin plus a divider
        // decoration on the tag grid.
        switch (style) {
            case 0:
                break;
            case 3:
            case 4:
                // The cast requires llHead's layout params to be LinearLayout.LayoutParams, so
                // llHead must sit directly inside a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.llHead.getLayoutParams();
                layoutParams.bottomMargin = 5;
                viewHolder.llHead.setLayoutParams(layoutParams);
                break;
            case 2:
                break;
            case 1:
                break;
            default:
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewHolder.llHead.getLayoutParams();
                layoutParams1.bottomMargin = 5;
                viewHolder.llHead.setLayoutParams(layoutParams1);
                viewHolder.rv_tags.addItemDecoration(new LinearDividerDecoration(context, R.drawable.shape_listdivider_classification));
                break;
        }

        // position here is the index inside this group's grid, not the outer list, so it picks the
        // tapped tag from lstTags for both navigation and the report.
        tagAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder holder) {
                UiNavigator.openTagDetail(lstTags.get(position).getTagId(), -100);
                StatisticsReporter.getInstance().report("TagGroupFragment", "taglist", "tap", StatisticsReporter.mapOf("tag_id", lstTags.get(position).getTagId()));
            }
        });
        viewHolder.rv_tags.setAdapter(tagAdapter);
        // The more link gets the raw classify id, not the group-id fallback computed above, so an
        // empty classify id matches no section there.
        bindMoreAction(viewHolder, tagGroup.getClassifyId());
        // The more link shows only when the group has a classify name; groups titled by their
        // group name alone hide it.
        viewHolder.tv_more.setVisibility(tagGroup.getClassifyName() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the full page for a group id by posting a FragmentHolder on the app event bus. Unknown
     * ids only record the tap.
     */
    public void bindMoreAction(ItemViewHolder holder, final String groupId) {
        final Intent intent = null;
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.getInstance().report("TagGroupFragment", "more", "tap", StatisticsReporter.mapOf("group_id", groupId));
                // Ids "1" to "5" each open their own section fragment, built with the same id; the
                // tap has already been reported whatever the id.
                switch (groupId) {
                    case "1":
                        WMApplication.bus.post(new FragmentHolder(TagHotFragment.newInstance(groupId)));
                        break;
                    case "2":
                        WMApplication.bus.post(new FragmentHolder(TagClassificationFragment.newInstance(groupId)));
                        break;
                    case "3":
                        WMApplication.bus.post(new FragmentHolder(TagStarFragment.newInstance(groupId)));
                        break;
                    case "4":
                        WMApplication.bus.post(new FragmentHolder(TagMediaFragment.newInstance(groupId)));
                        break;
                    case "5":
                        WMApplication.bus.post(new FragmentHolder(TagBrandFragment.newInstance(groupId)));
                        break;
                    default:
                }

                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Row holder whose four fields ButterKnife.bind fills from fashion_tag_group_item, so that
     * layout must contain each bound id.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_tagClassifyName)
        TextView tv_tagClassifyName;
        @Bind(R.id.tv_more)
        TextView tv_more;
        @Bind(R.id.rv_tags)
        RecyclerView rv_tags;
        @Bind(R.id.llHead)
        LinearLayout llHead;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * All holder creation goes through newViewHolder, which picks the holder by view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // -2 表示“没有更多数据”的底部项
        if (viewType == -2) {
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied to the created view.
            return new NoMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_group_item, null));
    }


    /**
     * Footer holder for view type -2; it binds load_no_more_data through data binding and paints
     * its container with main_bgcolor.
     */
    public class NoMoreViewHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        public NoMoreViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            binding.container.setBackgroundColor(TagGroupAdapter.this.context.getResources().getColor(R.color.main_bgcolor));
        }
    }
}
