/*
 * Binds TopicTopInfo.TopicItem rows from the items list inherited from StateRecyclerAdapter. Each
 * bind also builds a horizontal ArticleAdapter for that topic's articles. All taps go to one
 * OnTopicItemClickListener, and string ids become longs through Long.parseLong only at tap time.
 * While no listener is set, row and article taps do nothing.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveItemTopicListBinding;
import com.wellatra.itgirlhoc.ui.live.adapter.ArticleAdapter;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.adapter.StateRecyclerAdapter;

/**
 * 热门话题: one row per topic with its rank image, its tag name and a horizontal strip of its
 * articles. A tap on the row header or on the closing "more" entry (docType "-1", whose docId is
 * the tag id) opens the tag; a tap on an article opens the article.
 */
public class TopicAdapter extends StateRecyclerAdapter {

    /**
     * Ten rank images indexed by position, so at most ten topics get one.
     */
    private int[] topPicResources = {
            R.drawable.live_topic_top1,
            R.drawable.live_topic_top2,
            R.drawable.live_topic_top3,
            R.drawable.live_topic_top4,
            R.drawable.live_topic_top5,
            R.drawable.live_topic_top6,
            R.drawable.live_topic_top7,
            R.drawable.live_topic_top8,
            R.drawable.live_topic_top9,
            R.drawable.live_topic_top10,
    };

    private OnTopicItemClickListener onTopicItemClickListener;

    public interface OnTopicItemClickListener {
        void onTagClick(long tagId);

        /**
         * needChangeStyle is always false when called from this adapter.
         */
        void onArticleClick(long docId, String title, boolean needChangeStyle);
    }

    public TopicAdapter(Context context) {
        super(context);
    }

    public void setOnTopicItemClickListener(OnTopicItemClickListener onTopicItemClickListener) {
        this.onTopicItemClickListener = onTopicItemClickListener;
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_topic_list, parent, false));
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        TopicViewHolder holder = (TopicViewHolder) viewHolder;
        final TopicTopInfo.TopicItem topicItem = (TopicTopInfo.TopicItem) items.get(index);
        // Rows past the tenth hide the image but keep its space, so index 10 is INVISIBLE rather
        // than GONE and the names stay in line.
        if (index < topPicResources.length) {
            holder.binding.topPicImage.setImageResource(topPicResources[index]);
            holder.binding.topPicImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.topPicImage.setVisibility(View.INVISIBLE);
        }
        // A topic without a tag shows an empty name.
        holder.binding.name.setText(topicItem.getTag() != null ? topicItem.getTag().getTagName() : "");
        // The listener is set again on every bind, because a recycled holder would otherwise keep
        // a closure over an earlier topicItem.
        holder.binding.topicTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag makes the tap do nothing; a non-numeric tagId throws
                // NumberFormatException from parseLong.
                if (onTopicItemClickListener != null && topicItem.getTag() != null) {
                    onTopicItemClickListener.onTagClick(Long.parseLong(topicItem.getTag().getTagId()));
                }
            }
        });
        // A new layout manager and ArticleAdapter are made on every bind; a null article list
        // skips all of this.
        if (topicItem.getArticleList() != null) {
            holder.binding.articleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ArticleAdapter articleAdapter = new ArticleAdapter(context, holder.binding.articleList, topicItem.getArticleList());
            articleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, BaseViewHolder holder) {
                    if (onTopicItemClickListener == null) {
                        return;
                    }
                    // position indexes the same list that was handed to the ArticleAdapter.
                    TopicTopInfo.TopicItem.Article article = topicItem.getArticleList().get(position);
                    // The constant is compared first, so a null docType goes to the article branch
                    // instead of throwing.
                    if ("-1".equals(article.getDocType())) {
                        onTopicItemClickListener.onTagClick(Long.parseLong(article.getDocId()));
                    } else {
                        // The article's docId must be numeric, or parseLong throws before the
                        // listener is called.
                        onTopicItemClickListener.onArticleClick(Long.parseLong(article.getDocId()), article.getTitle(), false);
                    }
                }
            });
            holder.binding.articleList.setAdapter(articleAdapter);
        }
    }

    class TopicViewHolder extends BaseViewHolder {
        LiveItemTopicListBinding binding;

        TopicViewHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder and reused on every bind.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
