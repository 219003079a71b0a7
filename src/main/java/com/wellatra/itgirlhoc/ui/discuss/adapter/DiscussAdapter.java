/*
 * Shows a list of articles in a RecyclerView, each with a screen-wide cover image, an overlaid
 * bullet-screen layout of local comments, a comment count, and share and comment buttons.
 * getItemViewType maps an empty list to an empty-state row (-1) and null items to a footer row
 * (-2). createHolder inflates the matching holder, and bindItem fills it. Attached article holders
 * are kept in shootingHolders: attaching starts a holder's bullet screen once, detaching ends it
 * and drops it, and refreshBulletScreens updates every holder in that list. Share taps go out as
 * an ArticleEvent on the app bus, and comment taps go to an optional CommentListener.
 */
package com.wellatra.itgirlhoc.ui.discuss.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.DiscussArticleItemBinding;
import com.wellatra.itgirlhoc.databinding.ItemEmptyBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.discuss.event.ArticleEvent;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.util.ScreenUtil;

public class DiscussAdapter extends BaseRecyclerAdapter {
    /**
     * Article holders now attached to the window whose bullet screens are running. Holders are
     * added on attach and removed on detach, and the contains check keeps each holder in it at
     * most once.
     */
    private List<ArticleViewHolder> shootingHolders = new ArrayList<>();
    /**
     * Screen width, read once when the adapter is built. Covers are this wide, and the bullet
     * screen is half as tall.
     */
    private int coverWidth = ScreenUtil.getScreenWidth();
    /**
     * May stay null; the comment click checks for null before calling it.
     */
    private CommentListener commentListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder comes from createHolder, so each is a BaseViewHolder subclass, which the
        // casts in the attach and detach callbacks rely on.
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Delegates to setOnItemClickListener, which runs the base adapter's attach handling and
        // then starts the bullet screen.
        setOnItemClickListener((com.jcodecraeer.xrecyclerview.BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Delegates to onHolderDetached, which runs the base detach handling and then stops the
        // bullet screen.
        onHolderDetached((com.jcodecraeer.xrecyclerview.BaseViewHolder) holder);
    }

    public DiscussAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public com.jcodecraeer.xrecyclerview.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        com.jcodecraeer.xrecyclerview.BaseViewHolder holder;
        // View types come from getItemViewType: -1 is the empty state, -2 is the footer, and
        // anything else is an article row.
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (-2 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.discuss_item_discuss_article, null);
            holder = new ArticleViewHolder(view);
        }
        return holder;
    }

    // -1: empty view, -2: footer (null item)
    @Override
    public int getItemViewType(int position) {
        // An empty list reports -1, so the empty-state row binds the no-articles text.
        if (items.size() <= 0)
            return -1;
        ArticleModel article = (ArticleModel) items.get(position);
        // A null entry marks the footer position, so the list may hold a null after the articles.
        if (article == null)
            return -2;
        return super.getItemViewType(position);
    }

    @Override
    public void bindItem(final int position, com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).binding.tvLoadEmpty.setText(context.getString(R.string.no_tag_article));
        } else {
            final ArticleModel article = (ArticleModel) items.get(position);
            // Footer rows carry a null item, and returning here keeps them away from the
            // ArticleViewHolder cast below.
            if (article == null) return;

            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            articleViewHolder.binding.setArticle(article);
            //set place holder
            int coverHeight = coverWidth;
            if (article.docCoverImage != null) {
                if (article.docCoverImage.width != 0) {
                    coverHeight = coverWidth * article.docCoverImage.height / article.docCoverImage.width;
                }
            }

            // Sizing the image view here reserves the cover's space before the thumbnail loads.
            articleViewHolder.binding.ivPhoto.setLayoutParams(new FrameLayout.LayoutParams(coverWidth, coverHeight));
            if (imageLoader != null) {
                // A missing cover loads an empty URL at the same computed size.
                imageLoader.loadThumbnail(articleViewHolder.binding.ivPhoto, article.docCoverImage == null ? "" : article.docCoverImage.url, coverWidth, coverHeight);
            }
            //bullet screen
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) articleViewHolder.binding.bulletScreenLayout.getLayoutParams();
            // Half the screen width: for example, 1080 >> 1 = 540.
            layoutParams.height = coverWidth >> 1;
            articleViewHolder.binding.bulletScreenLayout.setLayoutParams(layoutParams);
            // Keyed by the article id as a string. The bullet screen only starts shooting when the
            // holder is attached, in setOnItemClickListener.
            articleViewHolder.binding.bulletScreenLayout.setData(String.valueOf(article.docId), article.localComments);

            //set comment
            int commentCount = article.commentCount;
            // Counts of 10000 or more show whole ten-thousands with the 万+ suffix, so 25000
            // becomes 2万+. Counts from 1 to 9999 show as is. Zero or a negative count hides the
            // badge with INVISIBLE, so it keeps its space.
            if (commentCount > 0) {
                if (commentCount >= 10000) {
                    String s = String.valueOf(commentCount / 10000) + "万+";
                    articleViewHolder.binding.tvCommentCount.setText(s);
                    articleViewHolder.binding.flDiscuss.setVisibility(View.VISIBLE);
                } else {
                    if (commentCount > 0) {
                        articleViewHolder.binding.tvCommentCount.setText(String.valueOf(article.commentCount));
                        articleViewHolder.binding.flDiscuss.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.binding.flDiscuss.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                articleViewHolder.binding.flDiscuss.setVisibility(View.INVISIBLE);
            }

            //set title
            if (article.isReaded) {
                articleViewHolder.binding.title.setTextColor(context.getResources().getColor(R.color.font_thirdly));
            } else {
                articleViewHolder.binding.title.setTextColor(context.getResources().getColor(R.color.font_main));
            }

            // Only a hot value of 1 shows the icon; any other value uses GONE, which frees the
            // icon's space.
            if (1 == article.hot) {
                articleViewHolder.binding.ivHot.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.binding.ivHot.setVisibility(View.GONE);
            }
            articleViewHolder.binding.title.setText(article.title);

            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // the previous article in its closure.
            articleViewHolder.binding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WMApplication.bus.post(new ArticleEvent(article));
                }
            });

            articleViewHolder.binding.toComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the article id as a string with type 1; nothing happens when no
                    // listener is set.
                    if (commentListener != null)
                        commentListener.onCommentClick(String.valueOf(article.docId), 1);
                }
            });
        }
    }

    /**
     * Called from onViewAttachedToWindow. It runs the base attach logic, then starts an article
     * holder's bullet screen unless the holder is already in shootingHolders, so repeated attaches
     * don't start it twice.
     */
    public void setOnItemClickListener(com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            if (!shootingHolders.contains(articleViewHolder)) {
                shootingHolders.add(articleViewHolder);
                articleViewHolder.binding.bulletScreenLayout.startShoot();
            }
        }
    }

    /**
     * Called from onViewDetachedFromWindow. It runs the base detach logic, then removes the holder
     * and ends its bullet screen; the remove does nothing if the holder is absent.
     */
    public void onHolderDetached(com.jcodecraeer.xrecyclerview.BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            shootingHolders.remove(articleViewHolder);
            articleViewHolder.binding.bulletScreenLayout.endShoot();
        }
    }

    public void refreshBulletScreens() {
        // Only holders now attached are refreshed, and off-screen rows are skipped.
        int endIndex = shootingHolders.size();
        for (int i = 0; i < endIndex; i++) {
            ArticleViewHolder articleViewHolder = shootingHolders.get(i);
            articleViewHolder.binding.bulletScreenLayout.updateBulletScreen();
        }
    }

    /**
     * Public so that callers can reach the data-bound article row; the binding is created from the
     * inflated item view.
     */
    public class ArticleViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        DiscussArticleItemBinding binding;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class EmptyViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        ItemEmptyBinding binding;

        EmptyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class FooterViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
        LoadNoMoreDataBinding binding;

        FooterViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Receives the article id and a type code; this adapter passes 1.
     */
    public interface CommentListener {
        void onCommentClick(String docId, int type);
    }
}
