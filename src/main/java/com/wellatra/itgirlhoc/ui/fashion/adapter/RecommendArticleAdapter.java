/*
 * Binds RecommendArticleModel.Article items into cards in a RecyclerView, each with a title, a
 * thumbnail and a goods-count label. Card and icon sizes are converted from dp once per adapter
 * instance. The image loader inherited from BaseRecyclerAdapter draws the title icons, the
 * thumbnail and the count label, and each of those steps is skipped when no loader is set. Every
 * item must be an Article, since bindItem casts without checking.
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
import com.wellatra.itgirlhoc.databinding.ArticleRecommendItemBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendArticleModel;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;

/**
 * Description: 推荐文章适配器
 */

public class RecommendArticleAdapter extends BaseRecyclerAdapter {

    /**
     * Thumbnail request size: 150×100 dp in pixels, computed when the adapter is created.
     */
    private int cardWidth = (int) ScreenUtil.dpToPx(150f);
    private int cardHeight = (int) ScreenUtil.dpToPx(100f);
    /**
     * Edge length of the square product icon in the count label.
     */
    private int tagIconSize = (int) ScreenUtil.dpToPx(13f);

    public RecommendArticleAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);
    }

    @Override
    public void bindItem(int position, BaseViewHolder viewHolder) {
        RecommendArticleModel.Article item = (RecommendArticleModel.Article) items.get(position);
        // The cast holds because onCreateViewHolder only returns ArticleViewHolder.
        ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
        holder.binding.setArticle(item);

        //修改浏览过的橱窗颜色
        if (item.isReaded) {
            // Read articles get the dimmer font_thirdly color; both branches set a color because
            // holders are reused.
            holder.binding.title.setTextColor(context.getResources().getColor(R.color.font_thirdly));
        } else {
            holder.binding.title.setTextColor(context.getResources().getColor(R.color.font_main));
        }

        //加载标题图标
        if (imageLoader != null) {
            imageLoader.setTextWithImages(holder.binding.title,
                    item.iconList, item.getTitle());
        }

        // A missing cover or URL leaves an empty string, and the thumbnail load is still requested
        // with it.
        String pngUrl = "";
        if (item.getDocCoverImage() != null && item.getDocCoverImage().getUrl() != null) {
            pngUrl = item.getDocCoverImage().getUrl();
        }
        if (imageLoader != null) {
            imageLoader.loadThumbnail(holder.binding.articlePic, pngUrl, cardWidth, cardHeight);
        }

        //加载单件
        if (item.productNum <= 0) {
            holder.binding.goodsCount.setVisibility(View.GONE);
        } else {
            holder.binding.goodsCount.setVisibility(View.VISIBLE);
            if(imageLoader != null){
                List<Integer> drawableIds = new ArrayList<>();
                drawableIds.add(R.drawable.duoshou_icon);

                imageLoader.setTextWithResIconsSized(holder.binding.goodsCount,
                        tagIconSize,
                        tagIconSize,
                        drawableIds,
                        item.productNum >= 100?"99+件单品":item.productNum + "件单品");
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so root layout attributes in the XML are not applied.
        return new ArticleViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.fashion_article_recommand_item, null));
    }

    public class ArticleViewHolder extends BaseViewHolder {
        ArticleRecommendItemBinding binding;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
