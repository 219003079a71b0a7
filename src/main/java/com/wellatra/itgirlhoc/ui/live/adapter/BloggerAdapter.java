package com.wellatra.itgirlhoc.ui.live.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveItemBloggerStaggeBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.image.ImageLoader;
import garvirix.util.ScreenUtil;

/**
 * 关注博主的博文: square cover cells, three to a row, one per ArticleModel.
 */
public class BloggerAdapter extends StateRecyclerAdapter {

    private int itemWidth;

    public BloggerAdapter(Context context) {
        super(context);
        // Three columns share the screen width minus the 2dp of gaps.
        itemWidth = (ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(2.0F)) / 3;
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new BloggerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_blogger_stagge, parent, false));
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        BloggerViewHolder holder = (BloggerViewHolder) viewHolder;
        ArticleModel article = (ArticleModel) items.get(index);
        String url = article.docCoverImage != null && article.docCoverImage.url != null ? article.docCoverImage.url : "";
        holder.binding.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        if (imageLoader != null) {
            imageLoader.loadThumbnail(holder.binding.bloggerImage, url, itemWidth, itemWidth);
        } else {
            ImageLoader.loadImage(context, url, holder.binding.bloggerImage);
        }
    }

    class BloggerViewHolder extends BaseViewHolder {
        LiveItemBloggerStaggeBinding binding;

        BloggerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
