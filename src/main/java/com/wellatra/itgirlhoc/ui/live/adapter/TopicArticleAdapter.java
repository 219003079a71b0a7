/*
 * Binds TopicTopInfo.TopicItem.Article items into one horizontal row. Items whose docType is "-1"
 * show only the "more" view, and the rest show an article card. A card gets a title with inline
 * icons, a cover thumbnail, a title color that depends on the read flag in ArticleCacheManager,
 * and an optional goods-count label. TopicTopAdapter creates one of these for each topic row and
 * gives it its imageLoader.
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
import com.wellatra.itgirlhoc.databinding.LiveArticleItemBinding;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;

class  TopicArticleAdapter extends BaseRecyclerAdapter{

    /**
     * Pixel sizes are taken from dp values when each adapter is created: 210x140dp for covers and
     * 13dp for the goods icon.
     */
    private int coverWidth = (int)ScreenUtil.dpToPx(210.0F);

    private int coverHeight = (int)ScreenUtil.dpToPx(140.0F);

    private int iconSize = (int)ScreenUtil.dpToPx(13.0F);

    TopicArticleAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        return new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.live_article_item, null));
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder){
        TopicTopInfo.TopicItem.Article article = (TopicTopInfo.TopicItem.Article)items.get(position);
        ArticleViewHolder realHolder = (ArticleViewHolder)holder;

        realHolder.binding.setArticle(article);

        // A "-1" docType hides the article card and shows the "more" view; TopicTopAdapter handles
        // a click on such a cell as a tag click.
        if("-1".equals(article.getDocType())){
            realHolder.binding.llArticle.setVisibility(View.GONE);
            realHolder.binding.llMore.setVisibility(View.VISIBLE);
        } else {
            realHolder.binding.llArticle.setVisibility(View.VISIBLE);
            realHolder.binding.llMore.setVisibility(View.GONE);

            if(imageLoader != null){
                imageLoader.setTextWithImages(realHolder.binding.tvTitle, article.iconList, article.getTitle());
            }

            String coverUrl = "";
            if(article.getDocCoverImage() != null && article.getDocCoverImage().getUrl() != null){
                coverUrl = article.getDocCoverImage().getUrl();
            }

            if(imageLoader != null) {
                imageLoader.loadThumbnail(realHolder.binding.ivArticlePic, coverUrl, coverWidth, coverHeight);
            }

            // The read state is read from the cache on every bind. Both branches set a color, so a
            // recycled view never keeps the previous article's color.
            SelectionArticle markArticle = ArticleCacheManager.newInstance().findByDocId(article.getDocId());
            if(markArticle!= null && markArticle.isRead()){
                realHolder.binding.tvTitle.setTextColor(context.getResources().getColor(R.color.font_thirdly));
            } else {
                realHolder.binding.tvTitle.setTextColor(context.getResources().getColor(R.color.font_main));
            }

            // Zero or a negative product count hides the label.
            if(article.productNum <= 0){
                realHolder.binding.tvGoodsCount.setVisibility(View.GONE);
            } else {
                realHolder.binding.tvGoodsCount.setVisibility(View.VISIBLE);

                if(imageLoader != null) {
                    List<Integer> cls = new ArrayList<>();
                    cls.add(R.drawable.duoshou_icon);

                    // Counts of 100 or more are capped at the text "99+件单品", so 5 shows "5件单品" and
                    // 120 shows "99+件单品". The duoshou icon is drawn at 13dp before the text.
                    String goodsCountTxt = (article.productNum >= 100) ? "99+件单品" : (article.productNum + "件单品");
                    imageLoader.setTextWithResIconsSized(realHolder.binding.tvGoodsCount, iconSize, iconSize, cls, goodsCountTxt);
                }
            }
        }
    }

    public class ArticleViewHolder extends BaseViewHolder {
        LiveArticleItemBinding binding;
        public ArticleViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }
}
