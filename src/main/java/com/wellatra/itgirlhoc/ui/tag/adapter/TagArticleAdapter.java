/*
 * Binds ArticleModel rows under StateRecyclerAdapter, which supplies the loading, empty and error
 * rows and the click handling, and calls onCreateItemHolder and onBindItem only for list rows. The
 * holder looks up its five views once, and onBindItem fills them from the list entry at the given
 * index.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ArticleModel;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.image.ImageLoader;
import garvirix.util.TimeAgoFormatter;

/**
 * 标签下的文章: one row per ArticleModel with cover, title, author and time; read articles get
 * the dimmer title colour.
 */
public class TagArticleAdapter extends StateRecyclerAdapter {

    public TagArticleAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fashion_article_recommand_list_item, parent, false));
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
        // The index is already a list index, because StateRecyclerAdapter removes the header
        // offset before calling.
        ArticleModel article = (ArticleModel) items.get(index);
        holder.title.setText(article.title);
        // The colour is set on every bind, in both branches, so a recycled row never keeps the
        // read state of the article it showed before.
        holder.title.setTextColor(context.getResources().getColor(article.isReaded ? R.color.font_thirdly : R.color.font_main));
        // A null author clears the name instead of leaving the previous row's text.
        holder.name.setText(article.author == null ? "" : article.author.tagName);
        // An addtime of 0 or less shows nothing; any positive value goes to TimeAgoFormatter for
        // relative text.
        holder.updateTime.setText(article.addtime > 0 ? TimeAgoFormatter.formatTimeAgo(article.addtime) : "");
        String cover = article.docCoverImage != null && article.docCoverImage.url != null ? article.docCoverImage.url : "";
        ImageLoader.loadImage(context, cover, holder.photo);
        // A missing link anywhere in the author, tagImage, url chain yields an empty string for
        // the portrait loader.
        String portrait = article.author != null && article.author.tagImage != null && article.author.tagImage.url != null ? article.author.tagImage.url : "";
        ImageLoader.loadPortrait(context, portrait, holder.portrait);
    }

    class ArticleViewHolder extends BaseViewHolder {
        ImageView photo;
        TextView title;
        ImageView portrait;
        TextView name;
        TextView updateTime;

        ArticleViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and reused on every bind.
            photo = (ImageView) itemView.findViewById(R.id.ivPhoto);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            portrait = (ImageView) itemView.findViewById(R.id.ivPortrait);
            name = (TextView) itemView.findViewById(R.id.tvName);
            updateTime = (TextView) itemView.findViewById(R.id.tvUpdateTime);
        }
    }
}
