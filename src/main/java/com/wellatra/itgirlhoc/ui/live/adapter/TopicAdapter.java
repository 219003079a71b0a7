/*
 * Shows ranked topic rows, each with a numbered badge, a tag name and a horizontal strip of that
 * topic's articles. bindItem reads the TopicItem at a position from items and picks the badge
 * drawable by that same position. A tap on the header opens the tag and reports a statistics
 * event. In the nested ArticleAdapter, tapping an item opens the article; unless its doc type is
 * "-1", it first marks the article read in memory and saves that through saveReadRecord to
 * ArticleCacheManager.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.live.fragment.TopicFragment;
import com.wellatra.itgirlhoc.ui.live.model.TopicTopInfo;

import java.util.List;
import java.util.Map;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.JsonUtil;
import garvirix.statistics.StatisticsReporter;
import garvirix.user.UserManager;

public class TopicAdapter extends BaseRecyclerAdapter {

    /**
     * Badge drawables are indexed directly by row position: row 0 shows live_topic_top1 and row 9
     * shows live_topic_top10. A row at position 10 or beyond throws
     * ArrayIndexOutOfBoundsException, so bindItem works only for lists of at most ten topics.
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
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public TopicAdapter(Context context, RecyclerView recyclerView,  List<?> data) {
        super(context, recyclerView,  data);
    }

    @Override
    public void bindItem(final int position, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder)viewHolder;

        final TopicTopInfo.TopicItem topicItem = (TopicTopInfo.TopicItem) items.get(position);
        holder.iv_top_pic.setImageResource(topPicResources[position]);
        // A topic without a tag gets an empty name instead of keeping the recycled row's text.
        String tagNmae = topicItem.getTag() != null ? topicItem.getTag().getTagName() : "";
        holder.tv_name.setText(tagNmae);
        holder.ll_topic_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tagId is read at tap time, not at bind time. It stays empty when the topic has
                // no tag, and in that case the empty id is opened and reported.
                String tagId = "";
                if(topicItem.getTag() != null){
                    tagId = topicItem.getTag().getTagId();
                }
                UiNavigator.openArticle(tagId, false, -100);

                Map<String,Object> params = StatisticsReporter.mapOf("tag_id",tagId);
                StatisticsReporter.getInstance().report(TopicFragment.TAG,
                        "taglist", "tap", params);
            }
        });

        // Each bind builds a new horizontal layout manager and ArticleAdapter for this topic's
        // articles. When articleList is null, the nested list is left untouched.
        if(topicItem.getArticleList() != null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getContext(), LinearLayoutManager.HORIZONTAL, false);
            holder.rv_article.setLayoutManager(layoutManager);
            final ArticleAdapter articleAdapter = new ArticleAdapter(context,
                    holder.rv_article, topicItem.getArticleList());
            holder.rv_article.setAdapter(articleAdapter);

            articleAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, BaseViewHolder viewHolder) {
                    // Here position is the index of the tapped article within topicItem's article
                    // list, and it shadows the row position. Doc type "-1" opens the article
                    // directly without recording a read.
                    if("-1".equals(topicItem.getArticleList().get(position).getDocType())){
                        UiNavigator.openArticle(topicItem.getArticleList().get(position).getDocId(), false, -100);
                    }else{
                        // The read flag is set in memory, saved, and the strip redrawn before the
                        // article opens.
                        topicItem.getArticleList().get(position).setReaded(true);
                        saveReadRecord(topicItem.getArticleList().get(position));
                        articleAdapter.notifyDataSetChanged();
                        UiNavigator.openArticle(topicItem.getArticleList().get(position).getDocId(),false, -100);
                    }
                }
            });
        }

    }

    /**
     * Looks up a cached record by docId. If one exists, it sets the read flag and updates the
     * record; if not, it saves a new record holding the article as JSON, tagged with the current
     * user's uid and marked read. A null article does nothing.
     */
    public void saveReadRecord(TopicTopInfo.TopicItem.Article article){
        if(article != null){
            SelectionArticle record = ArticleCacheManager.newInstance().findByDocId(article.getDocId());
            if(record == null){
                record = new SelectionArticle();
                record.setDocId(article.getDocId());
                record.setContent(JsonUtil.toJson(article));
                record.setTag(UserManager.getInstance().getUid());
                record.setRead(true);
                ArticleCacheManager.newInstance().save(record);
            }else{
                record.setRead(true);
                ArticleCacheManager.newInstance().update(record);
            }
        }
    }

    /**
     * Every view type gets the same topic row layout.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_topic_list,null));
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.rv_article)
        RecyclerView rv_article;

        @Bind(R.id.ll_topic_top)
        LinearLayout ll_topic_top;

        @Bind(R.id.iv_top_pic)
        ImageView iv_top_pic;

        @Bind(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
