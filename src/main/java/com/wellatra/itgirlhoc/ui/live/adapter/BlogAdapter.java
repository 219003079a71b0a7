/*
 * Binds a list of blog article items into recycler rows and turns taps on a row into bus events,
 * API calls and statistics reports. bindItem fills each row from a
 * ColumnArticleModel.ColumnArticleItem and attaches click handlers for the image viewer, comments,
 * share, the author, likes and the row menu. The handlers capture the item and the holder. The
 * like handler writes the new like state back into the item, so a later rebind of that position
 * shows the updated count. sourceType and authorClickable are plain setters that change how later
 * taps behave, not how rows are drawn.
 */
package com.wellatra.itgirlhoc.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.WMPhotoScanActivity;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.fashion.model.ColumnArticleModel;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.live.event.ArticleShareEvent;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerDetailFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.image.MediaStoreUtil;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.statistics.StatisticsReporter;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;

/**
 * @describe 博客列表
 */
public class BlogAdapter extends BaseRecyclerAdapter {
    /**
     * Picks the report names used by the comment and like taps. The value 1 takes one branch in
     * each handler, and any other value, including the default 0, takes the other.
     */
    private int sourceType = 0;
    /**
     * When false, taps on the avatar and on the name area do nothing.
     */
    private boolean authorClickable = true;
    /**
     * Read once, when the adapter is constructed, and used as the width of every cover image.
     */
    private int screenWidth=  ScreenUtil.getScreenWidth();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Delegates to createItemViewHolder, which picks the holder class from viewType.
        return createItemViewHolder(viewGroup,viewType);
    }

    public BlogAdapter(Context context, RecyclerView mRecyclerView, List<?> list) {
        super(context, mRecyclerView, list);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAuthorClickable(boolean authorClickable) {
        this.authorClickable = authorClickable;
    }

    /**
     * Assumes every item at position i is a ColumnArticleItem and every holder it receives is a
     * ListViewHolder. Rows of type -2 get a NoMoreDataViewHolder, so they must not reach this
     * method.
     */
    @Override
    public void bindItem(final int i, BaseViewHolder vhd) {
        final ColumnArticleModel.ColumnArticleItem item = (ColumnArticleModel.ColumnArticleItem) items.get(i);
        final ListViewHolder holder = (ListViewHolder) vhd;
        // A missing author leaves the name blank instead of failing.
        holder.tv_bloggerName.setText(item.getArticle().getAuthor() == null ? "" : item.getArticle().getAuthor().getAuthorName());
        // A null count or the string "0" shows nothing, so zero comments never appear as a number.
        // The like count below follows the same rule.
        holder.tv_commentCount.setText(
                item.getCommentCount() == null || "0".equals(item.getCommentCount()) ? "" : item.getCommentCount());
        holder.tv_likeCount.setText(
                item.getLikeCount() == null || "0".equals(item.getLikeCount()) ? "" : item.getLikeCount());
        // Which time is formatted depends on the article's getUpdateTime. When that is empty, the
        // article's getUpdatetime is used; otherwise the item's own getUpdateTime is used.
        holder.tv_updateTime.setText(TimeAgoFormatter.formatTimeAgo(TextUtils.isEmpty(item.getArticle().getUpdateTime())?item.getArticle().getUpdatetime():item.getUpdateTime()));

        if (TextUtils.isEmpty(item.getInsContent())) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(item.getInsContent());
        }
        // The like flag is a string; only the exact value "true" selects the filled thumb icon.
        if ("true".equals(item.getLike())) {
            holder.iv_thumbup.setImageResource(R.drawable.live_thumbup_);
        } else {
            holder.iv_thumbup.setImageResource(R.drawable.live_thumbup);
        }
        // Keeps the cover's aspect ratio at full screen width. The multiplication happens before
        // the integer division, so a 1080 px screen and an 800x600 cover give 1080*600/800 = 810
        // px of height.
        holder.ivDocImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth*item.getArticle().getDocCoverImage().getHeight()/item.getArticle().getDocCoverImage().getWidth()));

        // Opens the photo viewer with the cover URL as the "url" extra.
        holder.ivDocImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WMPhotoScanActivity.class);
                intent.putExtra("url",item.getArticle().getDocCoverImage().getUrl());
                context.startActivity(intent);
            }
        });
        ImageLoader.loadImage(context, item.getArticle().getDocCoverImage().getUrl(), holder.ivDocImage);
        String avaURL="";
        // Checks each link of the author chain, so a missing author, image or URL leaves avaURL at
        // its initial value.
        if (item.getArticle() != null && item.getArticle().getAuthor() != null &&
                item.getArticle().getAuthor().getAuthorImage() != null &&
                item.getArticle().getAuthor().getAuthorImage().getUrl() != null) {
            avaURL = item.getArticle().getAuthor().getAuthorImage().getUrl();
        }
        ImageLoader.loadImage(context, avaURL, holder.iv_headUrl);

        holder.ll_commont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null like count counts as 0. The comment count gets the same treatment below
                // when it is null or empty, so both values can be parsed as ints.
                int likeCount = Integer.parseInt(item.getLikeCount() == null ? "0" : item.getLikeCount());
                boolean isLike = "true".equals(item.getLike());
                String commentCount = item.getCommentCount();
                if (TextUtils.isEmpty(commentCount)) {
                    commentCount = "0";
                }
                // Posts the comment list fragment on the app bus with the row position, document
                // id and the current like and comment state, so the screen listening on the bus
                // can show it.
                WMApplication.bus.post(new FragmentHolder(CommentListFragment.newInstance(i, item.getArticle().getDocId(),
                        1, likeCount, isLike, Integer.parseInt(commentCount), true, 0)));
                Map<String, Object> property = StatisticsReporter.mapOf("article_id",
                        item.getArticle().getDocId());
                property.put("origintype", 1);
                // The report name depends only on sourceType, as described on the field.
                if (sourceType==1) {
                    StatisticsReporter.getInstance().report("BloggerListFragment", "comment",
                            "tap", property);
                }else {
                    StatisticsReporter.getInstance().report("BloggerDetailFragment", "comment",
                            "tap", property);
                }
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing is left to the bus subscriber, which receives the whole item.
                WMApplication.bus.post(new ArticleShareEvent(item));
            }
        });


        holder.iv_headUrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on the avatar and on the name area open the same blogger detail fragment
                // and send the same report.
                if (authorClickable) {
                    WMApplication.bus.post(new FragmentHolder(BloggerDetailFragment.newInstance(
                            item.getArticle().getAuthor().getAuthorId(), item.getArticle().getAuthor().getAuthorName(),
                            item.getArticle().getDocId())));
                    StatisticsReporter.getInstance().report("BloggerListFragment", "bloggerlist", "tap",
                            StatisticsReporter.mapOf("blogerid", item.getArticle().getAuthor().getAuthorId()));
                }
            }
        });
        holder.ll_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (authorClickable) {
                    WMApplication.bus.post(new FragmentHolder(BloggerDetailFragment.newInstance(
                            item.getArticle().getAuthor().getAuthorId(), item.getArticle().getAuthor().getAuthorName(),
                            item.getArticle().getDocId())));
                    StatisticsReporter.getInstance().report("BloggerListFragment", "bloggerlist", "tap",
                            StatisticsReporter.mapOf("blogerid", item.getArticle().getAuthor().getAuthorId()));
                }
            }
        });
        holder.ll_thumbup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disables the like button until the request answers. Both callbacks enable it
                // again, so repeated taps cannot send overlapping requests for the same row.
                holder.ll_thumbup.setEnabled(false);
                final String docId = item.getArticle().getDocId();
                final int likeAction;// 1: add like, 0: cancel like
                // The action is the opposite of the current flag: "true" sends 0 to cancel the
                // like, and anything else sends 1 to add one.
                if ("true".equals(item.getLike())) {
                    likeAction = 0;
                } else {
                    likeAction = 1;
                }
                // docId must be numeric; parseInt throws on any other value before the request is
                // sent.
                LiveApi.getInstance().likeDocument(Integer.parseInt(docId), likeAction,
                        String.class, new ResponseCallback<String>() {

                            @Override
                            public void onResponse(String result) {
                                holder.ll_thumbup.setEnabled(true);
                                // Only a "true" response changes the row. Any other response, like
                                // onFailure, just enables the button again.
                                if ("true".equals(result)) {
                                    // Recounts from the item, not from the view. A count of "5"
                                    // becomes 6 on a like. Cancelling from "1" gives 0, which is
                                    // shown blank but stored as "0".
                                    int likeCount = Integer.parseInt(item.getLikeCount() == null ? "0" : item.getLikeCount());
                                    if (likeAction == 1) {
                                        likeCount++;
                                        holder.tv_likeCount.setText(likeCount + "");
                                        item.setLike("true");
                                        item.setLikeCount(likeCount + "");
                                        holder.iv_thumbup.setImageResource(R.drawable.live_thumbup_);
                                        // Posts a LikeEvent with the document id and the new count
                                        // and state, so other screens subscribed to the bus can
                                        // match this row.
                                        WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId), 1, likeCount, true));
                                    } else {
                                        likeCount--;
                                        item.setLike("false");
                                        holder.tv_likeCount.setText(likeCount==0?"":likeCount + "");
                                        item.setLikeCount(likeCount + "");
                                        holder.iv_thumbup.setImageResource(R.drawable.live_thumbup);
                                        WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId), 1, likeCount, false));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, int responseCode) {
                                holder.ll_thumbup.setEnabled(true);
                            }

                        });
                // The tap is reported as soon as the request is sent, before any response, so
                // failed likes are counted too.
                Map<String, Object> property = StatisticsReporter.mapOf("article_id",
                        item.getArticle().getDocId());
                property.put("origintype", 1);
                // As with comments, sourceType alone decides which report name is used.
                if(sourceType == 1) {
                    StatisticsReporter.getInstance().report("BloggerDetailFragment", "like",
                            "tap", property);
                }else {
                    StatisticsReporter.getInstance().report("BloggerListFragment", "like",
                            "tap", property);
                }
            }
        });
        // The menu handler is attached on every bind, so a recycled holder always acts on the item
        // it currently shows.
        bindMenuClick(holder,item);
    }


    public BaseViewHolder createItemViewHolder(ViewGroup vg, int type) {
        // View type -2 selects the no-more-data footer; every other type gets a blog row. Both
        // layouts are inflated without a parent.
        return type == -2 ? new NoMoreDataViewHolder(LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null))
                : new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_blog_list, null));
    }

    /**
     * Attaches the row menu. The first entry downloads the cover bitmap and saves it; the other
     * entry opens the report screen for this document.
     */
    public void bindMenuClick(final ListViewHolder holder, final ColumnArticleModel.ColumnArticleItem item) {
        holder.ivBlogMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupHelper.showListSelectDownToUp(context, holder.ivBlogMenu, Arrays.asList("保存图片", "举报"), new PopupHelper.DownToUpListener() {

                    @Override
                    public void onSelect(int position) {
                        // Only position 0 saves the image; every other position goes to the report
                        // branch.
                        if (position == 0) {
                            SimpleTarget bigTarget = new SimpleTarget() {

                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                    saveImage((Bitmap) resource, glideAnimation);
                                }

                                // Runs when Glide delivers the bitmap, which is cast from the
                                // untyped resource.
                                public void saveImage(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                                    try {
                                        // A failed insert is printed and ends the save without the
                                        // scan broadcast and toast.
                                        MediaStoreUtil.insertImage(BlogAdapter.this.getContext().getContentResolver(), bmp,
                                                "qraved" + System.currentTimeMillis(),
                                                "a photo from app", "我是filename没啥用");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    // 最后通知图库更新
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(new File("/sdcard/image.jpg"));
                                    intent.setData(uri);
                                    BlogAdapter.this.context.sendBroadcast(intent);
                                    ToastUtils.showToast(R.string.save_to_gallery);
                                }
                            };
                            // The save starts only when this load completes; if the load never
                            // delivers, nothing is saved and no toast is shown.
                            ImageLoader.create().loadBitmap(item.getArticle().getDocCoverImage().getUrl(), bigTarget);
                        } else {
                            ToReportInfo toReportInfo = new ToReportInfo();
                            // The report target is the numeric document id; the second argument to
                            // openReport is the constant 1.
                            toReportInfo.setDocId(Integer.parseInt(item.getArticle().getDocId()));
                            UiNavigator.openReport(toReportInfo,1);
                        }
                    }
                });
            }
        });

    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, through the
     * generated binder. The field names must stay in step with that binder.
     */
    public class ListViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_headUrl)
        ImageView iv_headUrl;
        @Bind(R.id.tv_bloggerName)
        TextView tv_bloggerName;
        @Bind(R.id.tv_updateTime)
        TextView tv_updateTime;
        @Bind(R.id.ivDocImage)
        public ImageView ivDocImage;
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
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.ivBlogMenu)
        ImageView ivBlogMenu;
        @Bind(R.id.ll_name)
        LinearLayout ll_name;

        public ListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The footer row uses data binding instead of ButterKnife, and it keeps the binding on the
     * holder.
     */
    public class NoMoreDataViewHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        public NoMoreDataViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }
}
