/*
 * Binds blog article rows from the live_item_blog_list layout through data binding. onBindItem
 * sets visibility, text and images from the ArticleModel and attaches fresh click listeners each
 * time, capturing that row's article and index. like() calls the server and, on success, changes
 * the model itself and redraws the list, so the article objects in items are the shared state.
 * Other screens learn of likes and shares through the application bus. Comment, report, share and
 * author taps also go to the optional action listener.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveItemBlogListBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.live.event.ArticleShareEvent;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;

import java.util.Arrays;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopupHelper;
import garvirix.util.TimeAgoFormatter;

/**
 * 博文列表: one blog row per ArticleModel with its author, description, cover, text and the like,
 * comment and share actions. A like is sent at once and, when the server answers "true", changes
 * the row and posts a LikeEvent; a share posts an ArticleShareEvent marked with the TAG given at
 * construction; comment, report and author taps go to the action listener. An article counts as
 * liked while its type is 2.
 */
public class ArticleAdapter extends StateRecyclerAdapter {

    /**
     * Copied onto every ArticleShareEvent so receivers can tell which screen posted it.
     */
    private String fromTag;
    /**
     * Both flags default to true. Their setters do not redraw, so a change shows from the next
     * bind.
     */
    private boolean showAuthor = true;
    private boolean showTag = true;
    private OnArticleActionListener onArticleActionListener;

    /**
     * Actions of a row. A screen overrides the ones it handles; the rest do nothing.
     */
    public static abstract class OnArticleActionListener {

        /**
         * This adapter always passes originType 1 and isShareEnable true.
         */
        public void onCommentClick(int position, long docId, int originType, int likeCount, boolean isLike, int commentCount, boolean isShareEnable) {
        }

        public void onShare(long docId, String picUrl, long bloggerId) {
        }

        /**
         * This adapter passes type 1 for an article report, with only docId set in info.
         */
        public void onReport(ToReportInfo info, int type) {
        }

        public void onBloggerClick(long tagId, String name, long docId) {
        }
    }

    public ArticleAdapter(Context context, String fromTag) {
        super(context);
        this.fromTag = fromTag;
    }

    public void setOnArticleActionListener(OnArticleActionListener onArticleActionListener) {
        this.onArticleActionListener = onArticleActionListener;
    }

    /**
     * With false the author row (avatar and name) is hidden, e.g. on the author's own page.
     */
    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    /**
     * With false the author's tag description under the author row is hidden.
     */
    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new BlogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_blog_list, parent, false));
    }

    @Override
    protected void onBindItem(final int index, BaseViewHolder viewHolder) {
        final BlogViewHolder holder = (BlogViewHolder) viewHolder;
        final ArticleModel article = (ArticleModel) items.get(index);
        // Worked out once so the cover load and the share callback use the same url, which is
        // empty when the article has no cover.
        final String coverUrl = article.docCoverImage != null && article.docCoverImage.url != null ? article.docCoverImage.url : "";

        // Both branches set visibility, so a recycled row never keeps the author views of the item
        // it showed before.
        if (showAuthor && article.author != null) {
            holder.binding.headImage.setVisibility(View.VISIBLE);
            holder.binding.nameLayout.setVisibility(View.VISIBLE);
            holder.binding.bloggerName.setText(article.author.tagName);
            String headUrl = article.author.tagImage != null && article.author.tagImage.url != null ? article.author.tagImage.url : "";
            ImageLoader.loadPortrait(context, headUrl, holder.binding.headImage);
        } else {
            holder.binding.headImage.setVisibility(View.GONE);
            holder.binding.nameLayout.setVisibility(View.GONE);
        }
        if (showTag && article.author != null && !TextUtils.isEmpty(article.author.desc)) {
            holder.binding.expandLayout.setVisibility(View.VISIBLE);
            holder.binding.authorDesc.setText(article.author.desc);
        } else {
            holder.binding.expandLayout.setVisibility(View.GONE);
        }
        // An addtime of 0 or less shows no time.
        holder.binding.updateTime.setText(article.addtime > 0 ? TimeAgoFormatter.formatTimeAgo(article.addtime) : "");
        // Uses desc, and falls back to the title when desc is null or empty.
        holder.binding.title.setText(TextUtils.isEmpty(article.desc) ? article.title : article.desc);
        // imageLoader is a field of the base adapter. When it is set it loads the covers;
        // otherwise the static loader runs with this adapter's context.
        if (imageLoader != null) {
            imageLoader.loadImage(holder.binding.docImage, coverUrl);
        } else {
            ImageLoader.loadImage(context, coverUrl, holder.binding.docImage);
        }
        // Zero counts show blank text rather than 0.
        holder.binding.likeCount.setText(article.likeNum == 0 ? "" : String.valueOf(article.likeNum));
        holder.binding.commentCount.setText(article.commentCount == 0 ? "" : String.valueOf(article.commentCount));
        // type 2 picks the liked drawable; any other type shows the plain one.
        holder.binding.thumbupImage.setImageResource(article.type == 2 ? R.drawable.live_thumbup_ : R.drawable.live_thumbup);

        // One listener is shared by the avatar and the name. It does nothing without an action
        // listener or an author.
        View.OnClickListener authorClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArticleActionListener != null && article.author != null) {
                    onArticleActionListener.onBloggerClick(article.author.tagId, article.author.tagName, article.docId);
                }
            }
        };
        holder.binding.headImage.setOnClickListener(authorClick);
        holder.binding.nameLayout.setOnClickListener(authorClick);

        holder.binding.thumbupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is passed so the callback can re-enable this row's button.
                like(holder, article);
            }
        });
        holder.binding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onArticleActionListener != null) {
                    // Passes the index from bind time and the current like state, where type 2
                    // means liked.
                    onArticleActionListener.onCommentClick(index, article.docId, 1, article.likeNum, article.type == 2, article.commentCount, true);
                }
            }
        });
        holder.binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share event expects the ColumnArticleModel item shape. The nested Article is
                // therefore built through its enclosing instances and given only the doc id, as a
                // string, and the cover image.
                ColumnArticleModel page = new ColumnArticleModel();
                ColumnArticleModel.ColumnArticleItem item = page.new ColumnArticleItem();
                ColumnArticleModel.ColumnArticleItem.Article shared = item.new Article();
                shared.setDocId(String.valueOf(article.docId));
                shared.setDocCoverImage(article.docCoverImage);
                item.setArticle(shared);
                ArticleShareEvent event = new ArticleShareEvent(item);
                event.fromTag = fromTag;
                // Posted before onShare runs, and posted even when no listener is set.
                WMApplication.bus.post(event);
                if (onArticleActionListener != null) {
                    onArticleActionListener.onShare(article.docId, coverUrl, article.author == null ? 0 : article.author.tagId);
                }
            }
        });
        holder.binding.blogMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-entry menu, so any selection means report.
                PopupHelper.showListSelectDownToUp(context, holder.binding.blogMenuImage, Arrays.asList("举报"), new PopupHelper.DownToUpListener() {
                    @Override
                    public void onSelect(int position) {
                        if (onArticleActionListener != null) {
                            ToReportInfo info = new ToReportInfo();
                            // docId is narrowed to int because ToReportInfo holds its ids as ints.
                            info.setDocId((int) article.docId);
                            onArticleActionListener.onReport(info, 1);
                        }
                    }
                });
            }
        });
    }

    /**
     * 点赞或取消: the button stays disabled until the server answers.
     */
    private void like(final BlogViewHolder holder, final ArticleModel article) {
        // Captured before the request, so the callback flips from the state the tap saw: a liked
        // article sends 0 to unlike, otherwise 1 to like.
        final boolean liked = article.type == 2;
        // Disabled until the answer arrives, so repeated taps on this view do not send overlapping
        // requests.
        holder.binding.thumbupLayout.setEnabled(false);
        LiveApi.getInstance().likeDocument((int) article.docId, liked ? 0 : 1, String.class, new ResponseCallback<String>() {
            @Override
            public void onResponse(String result) {
                holder.binding.thumbupLayout.setEnabled(true);
                // Only the exact string true counts; any other answer just re-enables the button.
                // For example, a liked article with likeNum 5 becomes type 0 with likeNum 4.
                if ("true".equals(result)) {
                    article.type = liked ? 0 : 2;
                    article.likeNum = liked ? article.likeNum - 1 : article.likeNum + 1;
                    // Redraws every row, which rebinds the thumb icon and the count from the
                    // changed model.
                    notifyDataSetChanged();
                    // The event carries the doc id, origin 1, the new count and the new liked
                    // state.
                    WMApplication.bus.post(new LikeEvent((int) article.docId, 1, article.likeNum, !liked));
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure only the button is re-enabled; the model and the icon stay as they
                // were.
                holder.binding.thumbupLayout.setEnabled(true);
            }
        });
    }

    class BlogViewHolder extends BaseViewHolder {
        LiveItemBlogListBinding binding;

        BlogViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused on every bind.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
