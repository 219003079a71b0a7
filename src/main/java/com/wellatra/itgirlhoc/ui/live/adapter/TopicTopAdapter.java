/*
 * Shows a ranked list of topics. Each row has a rank icon chosen by position, the tag name, and a
 * nested horizontal TopicArticleAdapter with that topic's articles. A click on the row header or
 * on a "-1" cell goes to the listener's onTagClick. A click on an article cell marks it read in
 * memory and in ArticleCacheManager, redraws the nested row, then calls onArticleClick. The outer
 * imageLoader is shared with every nested adapter.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveItemTopicListBinding;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;

public class TopicTopAdapter extends BaseRecyclerAdapter {
    /**
     * Ten rank drawables indexed by row position, so the list may hold at most ten topics; an
     * eleventh row would index past the array.
     */
    private int[] topicIconRes = new int[]{R.drawable.live_topic_top1, R.drawable.live_topic_top2, R.drawable.live_topic_top3,
            R.drawable.live_topic_top4, R.drawable.live_topic_top5, R.drawable.live_topic_top6,
            R.drawable.live_topic_top7, R.drawable.live_topic_top8, R.drawable.live_topic_top9, R.drawable.live_topic_top10};

    /**
     * May be null; every use below checks it first.
     */
    private TopicClickListener listener;

    public TopicTopAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);
    }

    public void setListener(TopicClickListener listener){
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_topic_list, null));
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder){
        TopicViewHolder realHolder = (TopicViewHolder)holder;
        final TopicTopInfo.TopicItem topicItem = (TopicTopInfo.TopicItem)items.get(position);

        realHolder.binding.topPicImage.setImageResource(topicIconRes[position]);
        String tagName = (topicItem.getTag() != null)? topicItem.getTag().getTagName() : "";
        realHolder.binding.name.setText(tagName);
        // A new listener is set on each bind and captures this row's topicItem; the tag id is an
        // empty string when the topic has no tag.
        realHolder.binding.topicTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tagId = "";
                if(topicItem.getTag() != null){
                    tagId = topicItem.getTag().getTagId();
                }

                if(listener != null){
                    listener.onTagClick(tagId);
                }
            }
        });

        // A fresh layout manager and nested adapter are created on every bind of a row that has
        // articles.
        if(topicItem.getArticleList() != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            realHolder.binding.articleList.setLayoutManager(mLayoutManager);
            final TopicArticleAdapter adapter = new TopicArticleAdapter(context, realHolder.binding.articleList, topicItem.getArticleList());
            adapter.setImageLoader(imageLoader);
            realHolder.binding.articleList.setAdapter(adapter);
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, BaseViewHolder holder) {

                    if ("-1".equals(topicItem.getArticleList().get(position).getDocType())) {

                        if(listener != null){
                            // For a "-1" cell the cell's doc id is passed to onTagClick, not a tag
                            // id.
                            listener.onTagClick(topicItem.getArticleList().get(position).getDocId());
                        }

                    } else {
                        // The flag is set both on the item and in the cache, and then the nested
                        // row is redrawn. TopicArticleAdapter reads the read state from the cache,
                        // so the title switches to the read color before the listener navigates.
                        topicItem.getArticleList().get(position).setReaded(true);
                        markArticleRead(topicItem.getArticleList().get(position));
                        adapter.notifyDataSetChanged();

                        if(listener != null){
                            // The moreArticle argument is always false from here.
                            listener.onArticleClick(topicItem.getArticleList().get(position).getDocId(), topicItem.getArticleList().get(position).getDocType(), false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing for null. Without a cache entry it saves a new one keyed by doc id, with the
     * article as JSON, the current user's uid as tag, and the read flag set. An existing entry
     * just gets the flag set and is updated.
     */
    private void markArticleRead(TopicTopInfo.TopicItem.Article article){
        if(article != null) {
            SelectionArticle markArticle = ArticleCacheManager.newInstance().findByDocId(article.getDocId());
            if (markArticle == null) {
                markArticle = new SelectionArticle();
                markArticle.setArticleKey(article.getDocId());
                markArticle.setContent(JsonUtil.toJson(article));
                markArticle.setTag(UserManager.getInstance().getUid());
                markArticle.setRead(true);
                ArticleCacheManager.newInstance().save(markArticle);
            } else {
                markArticle.setRead(true);
                ArticleCacheManager.newInstance().update(markArticle);
            }
        }
    }

    public class TopicViewHolder extends BaseViewHolder {
        LiveItemTopicListBinding binding;
        public TopicViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * onTagClick receives a tag id, or a doc id when a "-1" cell was clicked; onArticleClick
     * receives the doc id, the doc type and the moreArticle flag.
     */
    public interface TopicClickListener{
        void onTagClick(String tagId);

        void onArticleClick(String docId, String type, boolean moreArticle);
    }
}
