/*
 * Shows a list of topic articles in a RecyclerView, where each row is either an article entry or a
 * "more" row. onCreateViewHolder inflates live_article_item into a ViewHolder whose fields
 * ButterKnife binds. bindItem then fills that holder from the item at the same position in the
 * inherited items list. Read state comes from ArticleCacheManager, and cover images are loaded
 * through ImageLoader.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;

public class ArticleAdapter extends BaseRecyclerAdapter {

    public ArticleAdapter(Context mContext, RecyclerView mRecyclerView, List<?> mDataList) {
        super(mContext, mRecyclerView, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        // Every items entry must be a TopicTopInfo.TopicItem.Article; any other type throws a
        // ClassCastException here.
        TopicTopInfo.TopicItem.Article article = (TopicTopInfo.TopicItem.Article) items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // A doc type of "-1" marks the "more" row. Only its layout is shown, and the title and
        // image are left as they were.
        if("-1".equals(article.getDocType())){
            // Both visibilities are set in each branch because a recycled holder may still show
            // the other layout.
            viewHolder.llArticle.setVisibility(View.GONE);
            viewHolder.llMore.setVisibility(View.VISIBLE);
        }else {
            viewHolder.llArticle.setVisibility(View.VISIBLE);
            viewHolder.llMore.setVisibility(View.GONE);
            viewHolder.tv_title.setText(article.getTitle());
            // Defaults to an empty string when the cover or its URL is null, so ImageLoader never
            // receives a null URL.
            String docCoverImageUrl="";
            if (article.getDocCoverImage() != null &&article.getDocCoverImage().getUrl()!= null){
                docCoverImageUrl=article.getDocCoverImage().getUrl();
            }
            ImageLoader.loadImage(context, docCoverImageUrl, viewHolder.iv_article_pic);

            // Read state is looked up by doc id, and a missing record is treated as unread.
            SelectionArticle articleRecord = ArticleCacheManager.newInstance().findByDocId(article.getDocId());
            if (articleRecord != null && articleRecord.isRead()) {
                // The color is set in both branches so a recycled row does not keep the previous
                // article's read color.
                viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.font_thirdly));
            } else {
                viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.font_main));
            }
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout params from the XML are not applied to the inflated
        // row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.live_article_item, null);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_article_pic)
        ImageView iv_article_pic;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.llMore)
        LinearLayout llMore;
        @Bind(R.id.llArticle)
        LinearLayout llArticle;


        public ViewHolder(View v) {
            super(v);
            // Fills the four @Bind fields from the item view, so they are set before bindItem uses
            // them.
            ButterKnife.bind(this, v);
        }
    }
}
