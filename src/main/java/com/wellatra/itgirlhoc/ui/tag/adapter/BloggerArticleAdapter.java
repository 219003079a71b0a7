/*
 * Adapts a list of ArticleModel into rows that all use one layout, plus one extra row after the
 * last article. The constructor hands the list to BaseRecyclerAdapter, getItemCount reserves the
 * extra slot, and bindItem chooses which of the layout's two sections to show based on whether the
 * index is that slot.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveArticleItemBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;

/**
 * 博主推荐文章: a horizontal strip of article cells (cover and title) closed by a "more" cell at
 * the position just past the last article, which a click listener tells apart by its position.
 */
public class BloggerArticleAdapter extends BaseRecyclerAdapter {

    public BloggerArticleAdapter(Context context, RecyclerView recyclerView, List<ArticleModel> articles) {
        super(context, recyclerView, articles);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows at all, so a lone trailing row never appears. Three
        // articles give 4 rows, and the extra one sits at index 3.
        return items == null || items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Both kinds of row share one view type, so a holder can be recycled from one kind to the
        // other, which is why bindItem sets both sections' visibility on every bind.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_article_item, parent, false));
    }

    @Override
    public void bindItem(int index, BaseViewHolder viewHolder) {
        ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
        // The index equal to the list size is the extra slot: with 3 articles it is index 3.
        // Returning here keeps items.get from running past the end.
        if (index == items.size()) {
            holder.binding.llArticle.setVisibility(View.GONE);
            holder.binding.llMore.setVisibility(View.VISIBLE);
            return;
        }
        // Both sections are reset because a recycled holder may last have shown the extra row.
        holder.binding.llArticle.setVisibility(View.VISIBLE);
        holder.binding.llMore.setVisibility(View.GONE);
        ArticleModel article = (ArticleModel) items.get(index);
        holder.binding.tvTitle.setText(article.title);
        holder.binding.tvGoodsCount.setVisibility(article.productNum > 0 ? View.VISIBLE : View.GONE);
        // The count text is written even when the view is hidden, so a row that later shows it
        // needs no further setup.
        holder.binding.tvGoodsCount.setText(article.productNum + "件单品");
        // A missing cover, or a cover without a url, is passed to the loader as an empty string
        // rather than null.
        String url = article.docCoverImage != null && article.docCoverImage.url != null ? article.docCoverImage.url : "";
        // A loader set on the adapter takes precedence; otherwise the static ImageLoader is used
        // with the adapter's context.
        if (imageLoader != null) {
            imageLoader.loadImage(holder.binding.ivArticlePic, url);
        } else {
            ImageLoader.loadImage(context, url, holder.binding.ivArticlePic);
        }
    }

    class ArticleViewHolder extends BaseViewHolder {
        LiveArticleItemBinding binding;

        ArticleViewHolder(View itemView) {
            super(itemView);
            // Binds the generated LiveArticleItemBinding to the inflated view so bindItem can
            // reach its views as fields.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
