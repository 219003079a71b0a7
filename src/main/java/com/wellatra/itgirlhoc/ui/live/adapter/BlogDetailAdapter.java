/*
 * Shows a list of column articles as blog rows and handles the like tap on each row.
 * onCreateViewHolder passes to createHolder, which inflates live_item_blog_list into a
 * ListViewHolder whose fields ButterKnife fills. bindItem then reads the ColumnArticleItem at the
 * same position from items, fills text and images with empty-string fallbacks for missing nested
 * data, and attaches click handlers. A like tap calls LiveApi.likeDocument; on a "true" result it
 * marks the item liked in memory and posts a LikeEvent on WMApplication.bus.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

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
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.LiveApi;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;

/**
 * Binds each ColumnArticleItem in items to a blog row with a cover, author avatar, counts and a
 * like button.
 */
public class BlogDetailAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, because createHolder ignores viewType.
        return createHolder(parent, viewType);
    }

    @Override
    public void bindItem(final int position, BaseViewHolder viewHolder) {
        // Entries in items must be ColumnArticleItem and the holder must be a ListViewHolder;
        // anything else throws ClassCastException.
        final ColumnArticleModel.ColumnArticleItem item = (ColumnArticleModel.ColumnArticleItem) items.get(position);
        final ListViewHolder holder = (ListViewHolder) viewHolder;
        // The author name falls back to an empty string when the article or its author is missing,
        // so a recycled row does not keep a previous author's name.
        holder.tv_bloggerName.setText((item.getArticle() != null && item.getArticle().getAuthor() != null)
                ? item.getArticle().getAuthor().getAuthorName() : "");
        holder.tv_commentCount.setText(item.getCommentCount());
        holder.tv_likeCount.setText(item.getLikeCount());
        holder.tv_updateTime.setText(item.getUpdateTime());
        // Liked state is stored as the string "true". Any other value, null included, shows the
        // unliked icon, and setting the icon on every bind keeps recycled rows from showing a
        // stale state.
        holder.iv_thumbup.setImageResource("true".equals(item.getLike()) ? R.drawable.fashion_comment_thumbup_ : R.drawable.fashion_comment_thumbup);

        // An empty URL is passed when any link in the article, cover image, URL chain is null, and
        // ImageLoader then decides what to draw.
        String docCoverUrl = (item.getArticle() != null && item.getArticle().getDocCoverImage() != null &&
                item.getArticle().getDocCoverImage().getUrl() != null) ? item.getArticle().getDocCoverImage().getUrl() : "";
        ImageLoader.loadImage(context, docCoverUrl, holder.ivDocImage);

        String authImageUrl = (item.getArticle() != null && item.getArticle().getAuthor() != null&&
                item.getArticle().getAuthor().getAuthorImage() != null &&
                item.getArticle().getAuthor().getAuthorImage().getUrl() != null) ? item.getArticle().getAuthor().getAuthorImage().getUrl(): "";
        ImageLoader.loadPortrait(context, authImageUrl, holder.iv_headUrl);
        
        holder.ll_commont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("评论");
            }
        });

        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.iv_headUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.ll_thumbup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks further taps until one of the callbacks below
                // enables it again, so one tap sends one request.
                holder.ll_thumbup.setEnabled(false);
                final String docId = item.getArticle().getDocId();

                // docId must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException before any request is sent, and the button stays disabled.
                LiveApi.getInstance().likeDocument(Integer.parseInt(docId), 1, String.class, new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {

                        onLikeResult((String) response);
                    }
                    public void onLikeResult(String likeResult) {
                        holder.ll_thumbup.setEnabled(true);
                        if ("true".equals(likeResult)) {
                            // The posted count is the item's stored like count plus one, with null
                            // read as zero: "5" gives 6, and null gives 1.
                            int currentLikeCount = Integer.parseInt(item.getLikeCount() == null ? "0" : item.getLikeCount()) + 1;
                            item.setLike("true");
                            holder.iv_thumbup.setImageResource(R.drawable.fashion_comment_thumbup_);

                            // Subscribers on WMApplication.bus receive the numeric document id,
                            // the new count and true in the LikeEvent.
                            WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId), 1, currentLikeCount, true));
                        }
                    }
                    @Override
                    public void onFailure(String message, int errorCode) {
                        // On failure only the button is enabled again; the icon and the item keep
                        // their earlier state.
                        holder.ll_thumbup.setEnabled(true);
                    }
                });
            }
        });
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_blog_list, null));
    }

    /**
     * Because the constructor is protected, only subclasses or classes in this package can create
     * the adapter. Both arguments passed to BaseRecyclerAdapter are null.
     */
    protected BlogDetailAdapter() {
        super(null, null);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its fields are
     * assigned by the generated ListViewHolder binder when the constructor calls ButterKnife.bind.
     */
    public class ListViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_headUrl)
        ImageView iv_headUrl;

        @Bind(R.id.tv_bloggerName)
        TextView tv_bloggerName;

        @Bind(R.id.tv_updateTime)
        TextView tv_updateTime;

        @Bind(R.id.ivDocImage)
        ImageView ivDocImage;

        @Bind(R.id.ll_thumbup)
        LinearLayout ll_thumbup;

        @Bind(R.id.tv_likeCount)
        TextView tv_likeCount;

        @Bind(R.id.ll_commont)
        LinearLayout ll_commont;

        @Bind(R.id.tv_commentCount)
        TextView tv_commentCount;

        @Bind(R.id.ll_share)
        LinearLayout ll_share;

        @Bind(R.id.iv_thumbup)
        ImageView iv_thumbup;


        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
