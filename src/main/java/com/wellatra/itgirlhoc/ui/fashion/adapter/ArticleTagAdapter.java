/*
 * Shows a list of ArticleTag entries in a RecyclerView, one row per tag. Each row is built from
 * the fashion_article_tag_item layout, and the tag is handed to that layout's data binding. The
 * base adapter holds the item list and the context, so every element must be an ArticleTag or the
 * cast in bindItem fails.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ArticleTagItemBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.ArticleTag;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;

/**
 * 文章标签列表适配器
 */

public class ArticleTagAdapter extends BaseRecyclerAdapter{
    public ArticleTagAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);
    }

    @Override
    public void bindItem(int position, BaseViewHolder viewHolder) {
        // The cast holds because onCreateViewHolder only ever returns ArticleTagViewHolder.
        ArticleTagViewHolder holder = (ArticleTagViewHolder) viewHolder;
        ArticleTag articleTag = (ArticleTag) items.get(position);
        holder.binding.setArticleTag(articleTag);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so root layout attributes in the XML are not
        // applied.
        return new ArticleTagViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.fashion_article_tag_item, null));
    }

    public class ArticleTagViewHolder extends BaseViewHolder{
        ArticleTagItemBinding binding;
        public ArticleTagViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
