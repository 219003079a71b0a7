/*
 * Binds blog article rows in a RecyclerView. Each row shows the author, a collapsible author
 * description, a cover image at full screen width, comment and like counts, and controls for
 * comments, likes, sharing, the author and a menu. Comment and author taps go to a
 * BlogActionListener set by the host, and share posts an ArticleShareEvent on the application bus.
 * The like control calls LiveApi directly, then updates the row and the model and posts a
 * LikeEvent. The menu saves the cover to the media store or reports the article.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveItemBlogListBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.WMPhotoScanActivity;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.live.event.ArticleShareEvent;
import com.wellatra.itgirlhoc.ui.live.fragment.BlogListFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerDetailFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.MediaStoreUtil;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;

public class BlogListAdapter extends BaseRecyclerAdapter {

    /**
     * 0 by default; 1 tracks likes under BloggerDetailFragment.TAG, and any other value tracks
     * them under BlogListFragment.TAG.
     */
    private int mode = 0;
    private BlogActionListener listener;
    /**
     * When false, taps on the author name, avatar or one-line description do not reach
     * onAuthorClicked; the expand toggle still works.
     */
    private boolean clickable = true;
    /**
     * Both sizes are cached in pixels by the constructor: the screen width for cover layout, and a
     * 40dp avatar size.
     */
    private int screenWidth;
    private int avatarSize;

    public interface BlogActionListener {
        /**
         * position is the adapter position captured at bind time. This adapter always passes type
         * 1 and isPhoto true, and parses the counts from the article's strings.
         */
        void onLikeClicked(int position, String id, int type, int likeCount, boolean like, int commentCount, boolean isPhoto);

        /**
         * Called from the menu's report entry with an info holding the doc id, and type 1.
         */
        void onReport(ToReportInfo toReportInfo, int type);

        /**
         * Receives the author's id and name and the article's doc id.
         */
        void onAuthorClicked(String authorId, String authorName, String docId);
    }


    public BlogListAdapter(Context context, RecyclerView recyclerView, List<?> list) {
        super(context, recyclerView, list);
        screenWidth = ScreenUtil.getScreenWidth();
        avatarSize = (int) ScreenUtil.dpToPx(40.0F);
    }

    public void setListener(BlogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Read when the like control is tapped, so a change applies on the next tap without rebinding.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Read at tap time rather than bind time, so a change also applies to rows already on screen.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Ends the list on its XRecyclerView, as the other lists end; no row is put into the data. */
    public void setNoMore(boolean noMore) {
        ((XRecyclerView) recyclerView).setNoMore(noMore);
    }

    /**
     * Delegates to createItemHolder, which picks the layout by view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void bindItem(final int position, final BaseViewHolder viewHolder) {
        // Every item bound here must be a ColumnArticleItem. Row views are reused, so each
        // listener set below replaces the one from the row's previous binding.
        final ColumnArticleModel.ColumnArticleItem article = (ColumnArticleModel.ColumnArticleItem) items.get(position);
        final BlogViewHolder holder = (BlogViewHolder) viewHolder;
        holder.binding.authorDesc.setText(article.getAuthorDesc() == null ? "" : article.getAuthorDesc());
        // The line count is only known after layout, so the check runs 10 ms later on the view's
        // queue. With more than one line, the arrow shows, and the model's expand flag picks 3
        // lines with an ellipsis or 1 line. A single-line text is marked expanded and its arrow is
        // hidden.
        holder.binding.authorDesc.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (holder.binding.authorDesc.getLineCount() > 1) {
                    if (article.isExpand()) {
                        holder.binding.authorDesc.setMaxLines(3);
                        holder.binding.authorDesc.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        holder.binding.authorDesc.setMaxLines(1);
                        holder.binding.authorDesc.setEllipsize(null);
                    }
                    holder.binding.expandImage.setVisibility(View.VISIBLE);
                } else {
                    article.setExpand(true);
                    holder.binding.expandImage.setVisibility(View.GONE);
                }

                //展开按钮
                if (article.isExpand()) {
                    holder.binding.expandImage.setImageResource(R.drawable.live_arrow_up);
                } else {
                    holder.binding.expandImage.setImageResource(R.drawable.live_arrow_down);
                }
            }
        }, 10);

        holder.binding.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's visibility decides the tap. Hidden, as the delayed check leaves it
                // for a one-line description, the tap goes to the author like the name and avatar
                // do. Visible, it toggles between 3 ellipsized lines and 1 line, and flips the
                // model's flag so a rebind keeps the state.
                if (holder.binding.expandImage.getVisibility() == View.GONE) {
                    if (clickable && listener != null) {
                        listener.onAuthorClicked(article.getArticle().getAuthor().getAuthorId(),
                                article.getArticle().getAuthor().getAuthorName(),article.getArticle().getDocId());
                    }
                } else {
                    if (!article.isExpand()) {
                        article.setExpand(true);
                        holder.binding.authorDesc.setMaxLines(3);
                        holder.binding.authorDesc.setEllipsize(TextUtils.TruncateAt.END);
                        holder.binding.expandImage.setImageResource(R.drawable.live_arrow_up);
                    } else {
                        article.setExpand(false);
                        holder.binding.authorDesc.setMaxLines(1);
                        holder.binding.authorDesc.setEllipsize(null);
                        holder.binding.expandImage.setImageResource(R.drawable.live_arrow_down);
                    }
                }
            }
        });

        holder.binding.bloggerName.setText(article.getArticle().getAuthor().getAuthorName());

        String commentCount = article.getCommentCount();
        // Null or "0" counts show as empty text rather than a zero.
        holder.binding.commentCount.setText(commentCount == null ?
                "" : (!"0".equals(commentCount) ? commentCount : ""));
        String likeCount = article.getLikeCount();
        holder.binding.likeCount.setText(likeCount == null ?
                "" : (!"0".equals(likeCount) ? likeCount : ""));
        // The article's add time is shown as relative text through TimeAgoFormatter.
        holder.binding.updateTime.setText(TimeAgoFormatter.formatTimeAgo(article.getArticle().addtime));

        if (TextUtils.isEmpty(article.getInsContent())) {
            holder.binding.title.setVisibility(View.GONE);
        } else {
            holder.binding.title.setVisibility(View.VISIBLE);
            // insContent is rendered as HTML; a null or empty value hides the title view.
            holder.binding.title.setText(Html.fromHtml(article.getInsContent()));
        }

        // Liked only when the field is exactly the string "true"; anything else, null included,
        // counts as not liked.
        boolean isLike = "true".equals(article.getLike());
        if (isLike) {
            holder.binding.thumbupImage.setImageResource(R.drawable.fashion_comment_thumbup_);
        } else {
            holder.binding.thumbupImage.setImageResource(R.drawable.fashion_comment_thumbup);
        }

        // Keeps the cover's ratio at full screen width in int math. A 1080px screen and an
        // 800x1200 cover give 1080 * 1200 / 800 = 1620px. Multiplying before dividing avoids
        // losing the fraction of the ratio.
        int imageHeight = screenWidth
                * article.getArticle().getDocCoverImage().height
                / article.getArticle().getDocCoverImage().width;
        holder.binding.docImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, imageHeight));
        holder.binding.docImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WMPhotoScanActivity.class);
                intent.putExtra("url", article.getArticle().getDocCoverImage().getUrl());
                // From Lollipop on, the viewer opens with a shared-element transition named
                // "blogImage", which needs context to be an Activity; older versions start it
                // plainly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, "blogImage");
                    ((Activity)context).startActivityForResult(intent, 0, options.toBundle());
                }else{
                    context.startActivity(intent);
                }
            }
        });

        // imageLoader comes from the base adapter; when it is null, no image is requested.
        if (imageLoader != null) {
            imageLoader.loadThumbnail(holder.binding.docImage, article.getArticle().getDocCoverImage().getUrl(), screenWidth, imageHeight);
        }

        // Falls back to an empty string when the article, author, author image or URL is null.
        String url = "";
        if (article.getArticle() != null && article.getArticle().getAuthor() != null
                && article.getArticle().getAuthor().getAuthorImage() != null
                && article.getArticle().getAuthor().getAuthorImage().getUrl() != null) {
            url = article.getArticle().getAuthor().getAuthorImage().getUrl();
        }
        if (imageLoader != null) {
            imageLoader.loadHead(holder.binding.headImage, url, avatarSize);
        }

        holder.binding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts are parsed from the model at tap time, so they include changes from
                // earlier like taps; a null like count or an empty comment count is read as 0.
                int likeCount = Integer.parseInt(article.getLikeCount() == null ? "0" : article.getLikeCount());
                boolean isLike = "true".equals(article.getLike());
                String commentCount = article.getCommentCount();
                commentCount = TextUtils.isEmpty(commentCount) ? "0" : commentCount;
                if (listener != null) {
                    listener.onLikeClicked(position, article.getArticle().getDocId(),
                            1, likeCount, isLike,
                            Integer.parseInt(commentCount), true);
                }
            }
        });

        holder.binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WMApplication.bus.post(new ArticleShareEvent(article));
            }
        });

        holder.binding.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable && listener != null) {
                    listener.onAuthorClicked(article.getArticle().getAuthor().getAuthorId(),
                            article.getArticle().getAuthor().getAuthorName(),article.getArticle().getDocId());
                }
            }
        });
        holder.binding.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable && listener != null) {
                    listener.onAuthorClicked(article.getArticle().getAuthor().getAuthorId(),
                            article.getArticle().getAuthor().getAuthorName(),article.getArticle().getDocId());
                }
            }
        });

        holder.binding.thumbupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled until the request returns, so a second tap cannot send another request
                // from the same like state; both the success and failure paths re-enable it.
                holder.binding.thumbupLayout.setEnabled(false);

                final String docId = article.getArticle().getDocId();

                final int likeType;
                // The direction is fixed from the model before the request; the success handler
                // uses it, not the reply, to decide whether to add or subtract.
                if ("true".equals(article.getLike())) {
                    //已经点赞，取消   0取消点赞 1点赞
                    likeType = 0;
                } else {
                    //未点赞，点赞
                    likeType = 1;
                }

                // docId must parse as a decimal int, or NumberFormatException is thrown before any
                // request is sent; the reply is parsed as a plain String.
                LiveApi.getInstance().likeDocument(Integer.parseInt(docId),
                        likeType, String.class, new ResponseCallback<String>() {
                            @Override
                            public void onResponse(String object) {
                                handleLikeResult(object);
                            }

                            @Override
                            public void onFailure(String errorMessage, int errorCode) {
                                holder.binding.thumbupLayout.setEnabled(true);

                            }

                            // Only a reply of exactly "true" changes anything. Liking adds one to
                            // the model's count (null read as 0), so "4" becomes 5. Unliking
                            // subtracts one and shows empty text at 0. The new count goes to the
                            // row, the model and a LikeEvent, so a rebind shows the same state.
                            private void handleLikeResult(String isLike) {
                                holder.binding.thumbupLayout.setEnabled(true);
                                if ("true".equals(isLike)) {
                                    int likeCount = Integer.parseInt(article.getLikeCount() == null ? "0" : article.getLikeCount());
                                    if (likeType == 1) {
                                        //当前点赞状态，点赞后刷新操作
                                        likeCount++;
                                        holder.binding.likeCount.setText(String.valueOf(likeCount));
                                        article.setLike("true");
                                        article.setLikeCount(String.valueOf(likeCount));
                                        holder.binding.thumbupImage.setImageResource(R.drawable.fashion_comment_thumbup_);
                                        WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId),
                                                1,
                                                likeCount, true));
                                    } else {
                                        //取消点赞后刷新操作
                                        likeCount--;
                                        article.setLike("false");
                                        holder.binding.likeCount.setText(likeCount == 0 ? "" : String.valueOf(likeCount));
                                        article.setLikeCount(String.valueOf(likeCount));
                                        holder.binding.thumbupImage.setImageResource(R.drawable.fashion_comment_thumbup);
                                        WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId),
                                                1,
                                                likeCount, false));
                                    }
                                }
                            }
                        });

                // Tracking runs as soon as the request is sent, before any reply, and passes 1
                // whatever the like direction.
                if (mode == 1) {
                    EventTracker.trackLike(BloggerDetailFragment.TAG, article.getArticle().getDocId(), 1);
                } else {
                    EventTracker.trackLike(BlogListFragment.TAG, article.getArticle().getDocId(), 1);
                }
            }
        });

        //菜单
        bindMenuClick(holder, article);
    }

    /**
     * 创建ViewHolder
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // View type -2 gets the no-more-data footer; every other type gets a blog row.
        switch (viewType) {
            case -2: {
                // Inflating with a null parent means the layout root's own layout params are not
                // applied.
                View root = LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null);
                return new LoadMoreViewHolder(root);
            }
            default: {
                View root = LayoutInflater.from(context).inflate(R.layout.live_item_blog_list, null);
                return new BlogViewHolder(root);
            }
        }
    }

    public class BlogViewHolder extends BaseViewHolder {

        public LiveItemBlogListBinding binding;

        BlogViewHolder(View root) {
            super(root);
            // DataBindingUtil.bind attaches the generated binding to the inflated row, so bindItem
            // reaches the row's views through its fields.
            binding = DataBindingUtil.bind(root);
        }
    }

    private class LoadMoreViewHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        LoadMoreViewHolder(View root) {
            super(root);
            binding = DataBindingUtil.bind(root);
        }
    }

    /**
     * Set again on each bind; in the popup, position 0 saves the cover and any other position
     * reports the article.
     */
    private void bindMenuClick(final BlogViewHolder holder, final ColumnArticleModel.ColumnArticleItem article) {
        holder.binding.blogMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupHelper.showListSelectDownToUp(context, holder.binding.blogMenuImage,
                        Arrays.asList(new String[]{"保存图片", "举报"}), new PopupHelper.DownToUpListener() {
                            @Override
                            public void onSelect(int position) {
                                if (position == 0) {
                                    // Loads the cover as a bitmap at screen width, inserts it into
                                    // the media store with a title made from a fixed prefix and
                                    // the current time in ms, then broadcasts a media scan and
                                    // shows a toast.
                                    SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                            setBitmap(resource, glideAnimation);
                                        }

                                        public void setBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            try {
                                                // An exception while inserting is printed and
                                                // ends the save without the scan broadcast and
                                                // toast.
                                                MediaStoreUtil.insertImage(
                                                        getContext().getContentResolver(),
                                                        resource, "qraved" + System.currentTimeMillis(), "a photo from app", "我是filename没啥用");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            File file = new File("/sdcard/image.jpg");
                                            Uri uri = Uri.fromFile(file);
                                            intent.setData(uri);
                                            context.sendBroadcast(intent);
                                            ToastUtils.showToast(R.string.save_to_gallery);
                                        }
                                    };
                                    // With no imageLoader, choosing save does nothing, not even a
                                    // toast.
                                    if (imageLoader != null) {
                                        int screenWidth = ScreenUtil.getScreenWidth();
                                        imageLoader.loadBitmapThumbnail(article.getArticle().getDocCoverImage().getUrl(), target, screenWidth, 0);
                                    }
                                } else {
                                    ToReportInfo info = new ToReportInfo();
                                    // The report carries the doc id parsed to int, and the
                                    // listener receives type 1.
                                    info.setDocId(Integer.parseInt(article.getArticle().getDocId()));
                                    if (listener != null) {
                                        listener.onReport(info, 1);
                                    }
                                }
                            }
                        });
            }
        });
    }
}
