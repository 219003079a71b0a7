/*
 * Fills the inner grid of one tag group; each cell shows a tag image and name, plus a follow
 * button when opened from the tag classification page. The constructor works out cell and icon
 * sizes from the screen width and may override the style from the module value. onCreateViewHolder
 * picks the layout from style. bindItem casts the generic binding to the matching type and loads
 * the image through the inherited imageLoader. sourcePage, set after construction, decides whether
 * follow widgets are wired.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagItemHascoverBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRectBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRectBoundBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRoundBinding;
import com.wellatra.itgirlhoc.ui.tag.TagClassificationFragment;
import com.wellatra.itgirlhoc.ui.tag.model.TagGroup;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;

/**
 * Inner grid for one tag group. style picks both the layout in onCreateViewHolder and the binding cast
 * in bindItem, so the two switches must keep the same cases.
 */
public class TagGroupItemAdapter extends BaseRecyclerAdapter {
    /**
     * itemWidth fits two cover cells per row after 45 dp of total spacing, and itemHeight keeps an
     * 11:5 ratio. For example, a 1080 px screen at density 3 gives (1080-135)/2 = 472 and 472*5/11
     * = 214.
     */
    private int itemWidth,itemHeight,iconSize;
    /**
     * These are final fields with literal initialisers, so they are compile-time constants, which
     * the switch case labels require.
     */
    private final String styleHasCover="1";//有个大图
    private final String styleRect="2";//无封面-矩形
    private final String styleRound="3";//无封面圆形
    private final String styleRectBound="4";//无封面带描边矩形
    /**
     * Switching on a null style throws NullPointerException; TagGroupListAdapter passes "2" when a
     * group has no style id.
     */
    private String style;//样式
    /**
     * Stays empty unless setSourcePage is called, and an empty value never matches the
     * classification fragment's name, so no follow widget is wired.
     */
    private String sourcePage = "";

    public TagGroupItemAdapter(Context context, RecyclerView recyclerView, List<?> items,String style,String module) {
        super(context, recyclerView, items);
        this.style=style;
        //根据样式计算图片大小
        itemWidth= (ScreenUtil.getScreenWidth()-(int) ScreenUtil.dpToPx(45))/2;
        itemHeight=itemWidth*5/11;
        iconSize = (int) ScreenUtil.dpToPx(60);

        // Module "5" forces the bordered rectangle style whatever style was passed;
        // TagGroupListAdapter passes the group's classify key here.
        if("5".equals(module)){
            this.style = styleRectBound;
        }
    }

    /**
     * Must be called before binding, and page must not be null, because bindItem calls equals on
     * it.
     */
    public void setSourcePage(String page) {
        this.sourcePage = page;
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        TagItemHolder tagItemHolder= (TagItemHolder) holder;
        final TagGroup.TagInfo info= (TagGroup.TagInfo) items.get(position);
        // The image URL falls back to an empty string when the tag image or its url is missing.
        String img="";
        if(info.getTagImage()!=null && info.getTagImage().getUrl()!=null)
            img=info.getTagImage().getUrl();

        // A style outside the four codes binds nothing, so the cell keeps the defaults of the rect
        // layout inflated for it.
        switch (style){
            case styleHasCover:
                ((FashionTagItemHascoverBinding)tagItemHolder.binding).flTag.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemHeight));
                if(imageLoader!=null) {
                    imageLoader.loadThumbnail(((FashionTagItemHascoverBinding) tagItemHolder.binding).ivTagImageId, img, itemWidth, itemHeight);

                }
                ((FashionTagItemHascoverBinding) tagItemHolder.binding).tvTagName.setText(info.getTagName());
                //判断标签分类页过来显示关注
                if (sourcePage.equals(TagClassificationFragment.class.getSimpleName())) {
                    ((FashionTagItemHascoverBinding)tagItemHolder.binding).followWidget.exeFollow(context,info.getTagId(),info.getTagName(),info.followed,TagClassificationFragment.TAG2);
                }
                break;
            case styleRect://2
                if(imageLoader!=null) {
                    // Every non-cover style loads a head image at iconSize, which is 60 dp
                    // converted to pixels.
                    imageLoader.loadHead(((FashionTagItemNoncoverRectBinding) tagItemHolder.binding).ivTagImageId,img,iconSize);
                }
                ((FashionTagItemNoncoverRectBinding)tagItemHolder.binding).tvTagName.setText(info.getTagName());
                //判断标签分类页过来显示关注
                if (sourcePage.equals(TagClassificationFragment.class.getSimpleName())) {
                    ((FashionTagItemNoncoverRectBinding)tagItemHolder.binding).followWidget.exeFollow(context,info.getTagId(),info.getTagName(),info.followed,TagClassificationFragment.TAG2);
                }
                break;
            case styleRound://3
                if(imageLoader!=null){
                    imageLoader.loadHead(((FashionTagItemNoncoverRoundBinding) tagItemHolder.binding).ivTagImageId,img,iconSize);
                }
                ((FashionTagItemNoncoverRoundBinding)tagItemHolder.binding).tvTagName.setText(info.getTagName());
                if (sourcePage.equals(TagClassificationFragment.class.getSimpleName())) {
                    ((FashionTagItemNoncoverRoundBinding)tagItemHolder.binding).followWidget.exeFollow(context,info.getTagId(),info.getTagName(),info.followed,TagClassificationFragment.TAG2);
                }
                break;
            case styleRectBound:
                if(imageLoader!=null) {
                    imageLoader.loadHead(((FashionTagItemNoncoverRectBoundBinding) tagItemHolder.binding).ivTagImageId,img,iconSize);
                }
                ((FashionTagItemNoncoverRectBoundBinding)tagItemHolder.binding).tvTagName.setText(info.getTagName());
                if (sourcePage.equals(TagClassificationFragment.class.getSimpleName())) {
                    ((FashionTagItemNoncoverRectBoundBinding)tagItemHolder.binding).followWidget.exeFollow(context,info.getTagId(),info.getTagName(),info.followed,TagClassificationFragment.TAG2);
                }
                break;
        }


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If style matches no case, the plain rectangle layout is used.
        int layoutId=R.layout.fashion_tag_item_noncover_rect;
        // This switch must pick the layout whose binding class bindItem casts to for the same
        // style.
        switch (style){
            case styleHasCover:
                layoutId= R.layout.fashion_tag_item_hascover;
                break;
            case styleRect:
                layoutId=R.layout.fashion_tag_item_noncover_rect;
                break;
            case styleRound:
                layoutId=R.layout.fashion_tag_item_noncover_round;
                break;
            case styleRectBound:
                layoutId=R.layout.fashion_tag_item_noncover_rect_bound;
                break;
        }
        View v=LayoutInflater.from(context).inflate(layoutId,null);
        return new TagItemHolder(v);
    }

    /**
     * The binding is stored as ViewDataBinding because its concrete class depends on the layout
     * inflated for the current style.
     */
    public class TagItemHolder extends BaseViewHolder {
        ViewDataBinding binding;

        public TagItemHolder(View v) {
            super(v);
            binding= DataBindingUtil.bind(v);
        }
    }


}
