/*
 * Shows each ColumnArticleItem as a square cover thumbnail, three across. The side length is
 * computed once from the screen width, and every bound item is forced to that size before its
 * image is loaded through the base adapter's imageLoader.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveItemBloggerStaggeBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;

public class BloggerStaggerAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;

    private int itemWidth;

    public BloggerStaggerAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);

        inflater = LayoutInflater.from(context);

        // One third of the screen width after a 2dp gap is taken off, so a 1080px screen at
        // density 3 gives (1080 - 6) / 3 = 358px.
        itemWidth = (ScreenUtil.getScreenWidth() - (int)ScreenUtil.dpToPx(2.0F))/3;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.live_item_blogger_stagge, parent, false);
        return new BloggerViewHolder(view);
    }

    @Override
    public void bindItem(int position, BaseViewHolder viewHolder){
        ColumnArticleModel.ColumnArticleItem articleItem = (ColumnArticleModel.ColumnArticleItem)items.get(position);
        BloggerViewHolder holder = (BloggerViewHolder)viewHolder;

        // An empty URL stands in when the item, article, cover or URL is null, so the loader is
        // still called for every row.
        String imageUrl = "";
        if(articleItem != null && articleItem.getArticle() != null && articleItem.getArticle().getDocCoverImage() != null && articleItem.getArticle().getDocCoverImage().getUrl() != null){
            imageUrl = articleItem.getArticle().getDocCoverImage().getUrl();
        }
        // Replaces the root's XML layout params, so each cell is an exact square of itemWidth.
        holder.binding.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        if(imageLoader != null){
            imageLoader.loadThumbnail(holder.binding.bloggerImage, imageUrl,  itemWidth, itemWidth);
        }
    }

    public class BloggerViewHolder extends BaseViewHolder {
        public LiveItemBloggerStaggeBinding binding;
        BloggerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
