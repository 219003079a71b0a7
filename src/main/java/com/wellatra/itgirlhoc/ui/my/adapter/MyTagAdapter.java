/*
 * Shows a grid of collected tags, one cell per MyTagGroup.MyTag, each with an image and a name.
 * The constructor fixes one style id for the whole adapter. createItemViewHolder reads that id for
 * every new holder to pick one of three cell layouts, and bindItem then fills the holder's image
 * and name from the item at that position. Click handling comes from the owner through the base
 * adapter's listener.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.my.model.MyTagGroup;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;

public class MyTagAdapter extends BaseRecyclerAdapter {
    /**
     * These are the style ids matched in createItemViewHolder. They are final and set from
     * constants, so they can serve as switch case labels.
     */
    private final String  hasCoverTypeId="1";
    private final String  rectTypeId="2";
    private final String  roundTypeId="3";


    private String styleId;

    public MyTagAdapter(Context context,RecyclerView recyclerView,List<?> list,String styleId) {
        super(context,recyclerView,list);
        this.styleId=styleId;
    }


    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        MyTagGroup.MyTag item = (MyTagGroup.MyTag) items.get(position);
        // When the tag has no image object or no URL, the loader gets an empty path instead of
        // null, so it is still called for the recycled view.
        String imagePath = (item.tag.getTagImage() != null
                && item.tag.getTagImage().getUrl() != null) ?
                item.tag.getTagImage().getUrl()
                : "";

        ImageLoader.loadImage(context, imagePath, itemViewHolder.iv_tagImageId);
        itemViewHolder.tv_tagName.setText(item.tag.getTagName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createItemViewHolder(parent,viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        int layoutId=R.layout.fashion_tag_item_noncover_rect;

        // styleId "1", "2" or "3" picks its layout; any other value keeps the plain rectangle, and
        // a null styleId throws in this switch, so callers pass a default.
        switch (styleId){
            case hasCoverTypeId:
                layoutId=R.layout.fashion_tag_item_hascover;
                break;
            case rectTypeId:
                layoutId=R.layout.fashion_tag_item_noncover_rect;
                break;
            case roundTypeId:
                layoutId=R.layout.fashion_tag_item_noncover_round;
                break;
        }

        // Inflating with a null parent means the layout params on the XML root are not applied
        // until the RecyclerView attaches the view.
        view = LayoutInflater.from(context).inflate(layoutId, null);


        return new ItemViewHolder(view);

    }


    public  class ItemViewHolder extends BaseViewHolder{
        @Bind(value = R.id.iv_tagImageId)
        ImageView iv_tagImageId;
        @Bind(value = R.id.tv_tagName)
        TextView tv_tagName;


        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }

}
