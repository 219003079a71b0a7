/*
 * Lists the user's tag groups; each row holds a title, an add link and a nested grid of that
 * group's collected tags. Every bind builds a fresh GridLayoutManager and MyTagAdapter for the
 * row's inner RecyclerView. The grid width comes from the group's classify id, and the group's
 * style id is passed down to the inner adapter. Tapping a tag opens its detail view and reports a
 * statistics event. Tapping the add link posts a FragmentHolder with the group's tag picker on the
 * application bus and reports another event.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.my.MyTagGroupFragment;
import com.wellatra.itgirlhoc.ui.my.model.MyTagGroup;
import com.wellatra.itgirlhoc.ui.tag.TagBrandFragment;
import com.wellatra.itgirlhoc.ui.tag.TagClassificationFragment;
import com.wellatra.itgirlhoc.ui.tag.TagHotFragment;
import com.wellatra.itgirlhoc.ui.tag.TagMediaFragment;
import com.wellatra.itgirlhoc.ui.tag.TagStarFragment;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.statistics.StatisticsReporter;

public class MyTagGroupAdapter extends BaseRecyclerAdapter {

    public MyTagGroupAdapter(Context context, RecyclerView recyclerView, List<?> list) {
        super(context, recyclerView, list);
    }


    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final MyTagGroup item = (MyTagGroup) items.get(position);
        // The click listener below captures tagList, and the inner adapter gets the same list, so
        // a position from the inner grid indexes straight into it.
        final List<MyTagGroup.MyTag> tagList = item.collectedTagList;

        GridLayoutManager manager=null;
        MyTagAdapter itemAdapter=null;
        int spanCount=0;
        // Only classify id "1" gets two columns; every other id, listed or not, gets four. For
        // example, group "5" with six tags shows one row of four and one row of two. A null
        // classifyId throws here, because switching on a String dereferences it.
        switch (item.classifyId){
            case "1"://热门标签 2个格子一组
                spanCount=2;
                break;
            case "2"://分类标签 4个格子一组
                spanCount=4;
                break;
            case "3"://女神标签 4个格子一组
                spanCount=4;
                break;
            case "4"://资讯标签 4个格子一组
                spanCount=4;
                break;
            case "5"://品牌标签 4个格子一组
                spanCount=4;
                break;
            case "6":
                spanCount=4;
                break;
            default:
                spanCount=4;
        }

        itemViewHolder.tv_tagClassifyName.setText((item.classifyName!=null)? item.classifyName:"");

        // A new manager and a new adapter are made on each bind, so a recycled row never keeps the
        // previous group's grid or click handler.
        manager = new GridLayoutManager( context,spanCount);
        itemViewHolder.rv_tags.setLayoutManager(manager);

        // A group without a style id falls back to "2", the plain rectangle layout, which also
        // keeps null out of MyTagAdapter's style switch.
        itemAdapter=new MyTagAdapter(context,itemViewHolder.rv_tags,tagList,(item.styleId==null)? "2"   :item.styleId);
        itemAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder holder) {
                // position is the index in the inner grid, not in the outer list, so it selects
                // from this group's tagList.
                String tagId=tagList.get(position).tag.getTagId();
                //跳转到对应标签
                UiNavigator.openTagDetail(tagId, -100);

                //统计
                StatisticsReporter.getInstance().
                        report(MyTagGroupFragment.TAG,
                                "taglist",
                                "tap",
                                StatisticsReporter.mapOf("tag_id", tagId)
                        );
            }
        });


        itemViewHolder.rv_tags.setAdapter(itemAdapter);

        //设置添加标签监听
        setAddClickListener(itemViewHolder,item.classifyId);

        itemViewHolder.tv_more.setText(getContext().getResources().getString(R.string.my_tag_add));
        // Without a group name the add link is hidden, but its click listener stays attached.
        itemViewHolder.tv_more.setVisibility((item.classifyName==null)? View.GONE : View.VISIBLE);
    }



    private void setAddClickListener(ItemViewHolder itemViewHolder, final String classifyId) {
        itemViewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids "1" to "5" open their matching picker fragment. "6" and any other id post
                // nothing, yet the add event below is still reported.
                switch (classifyId){
                    case "1"://热门标签
                        WMApplication.bus.post(new FragmentHolder(TagHotFragment.newInstance(classifyId)));
                        break;
                    case "2"://分类标签
                        WMApplication.bus.post(new FragmentHolder(TagClassificationFragment.newInstance(classifyId)));
                        break;
                    case "3"://女神标签
                        WMApplication.bus.post(new FragmentHolder(TagStarFragment.newInstance(classifyId)));
                        break;
                    case "4"://资讯标签
                        WMApplication.bus.post(new FragmentHolder(TagMediaFragment.newInstance(classifyId)));
                        break;
                    case "5"://品牌标签
                        WMApplication.bus.post(new FragmentHolder(TagBrandFragment.newInstance(classifyId)));
                        break;
                    default:
                        break;
                }

                StatisticsReporter.getInstance().
                        report(MyTagGroupFragment.TAG,
                                "add",
                                "tap",
                                StatisticsReporter.mapOf("taggroup_id",classifyId)
                        );
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the XML root's layout params are dropped until
        // the list attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.fashion_tag_group_item, null);

        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends BaseViewHolder {
        @Bind(value = R.id.tv_tagClassifyName)
        TextView tv_tagClassifyName;
        @Bind(value = R.id.tv_more)
        TextView tv_more;
        @Bind(value = R.id.rv_tags)
        RecyclerView rv_tags;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
