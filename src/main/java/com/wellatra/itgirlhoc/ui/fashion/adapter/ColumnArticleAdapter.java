/*
 * Feeds a column's articles into a RecyclerView that mixes several row kinds: large-cover
 * articles, compact articles, a recommended-tag strip, an empty-state row and three ad layouts.
 * getItemViewType picks a type for each ArticleModel, onCreateViewHolder inflates the matching
 * layout, and bindItem fills it by switching on the same type. Clicks are forwarded to an optional
 * OnColumnActionListener. Ad clicks first pass through AdActionHandler in openAd. Large-cover rows
 * carry a bullet-screen view that starts and stops as the row attaches and detaches, and
 * shootingHolders tracks those rows so the host can pause or resume all of them at once.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.callback.Action;
import com.wellatra.itgirlhoc.databinding.AdMultitypeBinding;
import com.wellatra.itgirlhoc.databinding.AdOnlyPictureBinding;
import com.wellatra.itgirlhoc.databinding.AdOnlyTitleBinding;
import com.wellatra.itgirlhoc.databinding.ArticleItemBinding;
import com.wellatra.itgirlhoc.databinding.ArticleRecommendListItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionColumnItemTagBinding;
import com.wellatra.itgirlhoc.databinding.ItemEmptyBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.ad.action.AdActionHandler;
import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.fashion.fragment.ColumnsFragment;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;

/**
 * Description: 发现-潮流话题-分区列表
 */

public class ColumnArticleAdapter extends BaseRecyclerAdapter {

    /**
     * Compared with "foucs" when the empty row is bound, to choose its message; null or any other
     * value picks the normal message.
     */
    private String tabType;
    /**
     * Receives every click callback; each call site checks it for null, so the adapter runs
     * without one.
     */
    private OnColumnActionListener listener;
    /**
     * Tags shown in the type-3 row. The same list is given to the nested RecommendTagAdapter and
     * read again by position in its click callback, so both sides index the same data.
     */
    private LinkedList<RecommendTagModel.RecommendTag> recommendTags = new LinkedList<>();
    /**
     * Passed back in onMoreClick and to RecommendTagAdapter so the host can tell which column an
     * action came from.
     */
    private int columnPosition;  // 分区位置
    /**
     * Large-cover holders currently attached to the window; the bulk start, stop and move methods
     * act only on these.
     */
    private List<ArticleItemViewHolder> shootingHolders = new ArrayList<>();

    /**
     * Full-bleed images use this width, and their heights are derived from it.
     */
    private int screenWidth;
    /**
     * coverWidth and coverHeight are the 150×100 dp request size for compact-row thumbnails.
     */
    private int coverWidth;
    private int coverHeight;

    /**
     * Edge length in pixels of the square product icon drawn before the goods-count text.
     */
    private int iconSize;

    public ColumnArticleAdapter(Context context, RecyclerView recyclerView,
                                List<?> items, int columnPosition) {
        super(context, recyclerView, items);
        this.columnPosition = columnPosition;
        // Screen width and dp conversions are done once here rather than on every bind.
        screenWidth = ScreenUtil.getScreenWidth();
        coverWidth = (int) ScreenUtil.dpToPx(150f);
        coverHeight = (int) ScreenUtil.dpToPx(100f);
        iconSize = (int) ScreenUtil.dpToPx(13f);
    }

    public void setListener(OnColumnActionListener listener) {
        this.listener = listener;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setRecommendTags(LinkedList<RecommendTagModel.RecommendTag> recommendTags) {
        this.recommendTags = recommendTags;
    }

    /**
     * Switches on getItemViewType, so each case's cast matches the holder onCreateViewHolder built
     * for that type. Type values without a case bind nothing.
     */
    @Override
    public void bindItem(int position, BaseViewHolder viewHolder) {
        ArticleModel item = (ArticleModel) items.get(position);
        // adModel is set only on ad rows; the ad cases check it before use.
        AdModel adModel = item.adModel;
        switch (getItemViewType(position)) {
            case 1:  //文章样式1
                ArticleItemViewHolder articleHolder = (ArticleItemViewHolder) viewHolder;
                articleHolder.binding.setArticle(item);
                // Fallback keeps a 9:5 frame when the cover has no usable size; a 1080-pixel
                // screen gives 600.
                int itemHeight = screenWidth * 5 / 9;
                if (item.docCoverImage != null && item.docCoverImage.width != 0) {
                    // Scales the cover to full width while keeping its aspect ratio: a 1080 screen
                    // with a 750×500 cover gives 1080*500/750 = 720. Multiplying before dividing
                    // keeps integer math from collapsing the ratio to 0 or 1.
                    itemHeight = screenWidth * item.docCoverImage.height / item.docCoverImage.width;
                }

                // Params are reset on every bind because a recycled holder may have been sized for
                // a cover of another height.
                articleHolder.binding.photo.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, itemHeight));

                if (imageLoader != null) {
                    // A missing cover still triggers a load request, with an empty URL.
                    imageLoader.loadThumbnail(articleHolder.binding.photo,
                            item.docCoverImage == null ? "" : item.docCoverImage.getUrl(),
                            screenWidth,
                            itemHeight);
                }

                // Title icons and the hot icon are exclusive: with icons the title is drawn with
                // them and the hot icon is hidden; without icons, the lowest bit of type decides
                // the hot icon and the title is set as plain text.
                if (item.iconList != null && item.iconList.size() != 0) {
                    articleHolder.binding.hotIcon.setVisibility(View.GONE);
                    if (imageLoader != null) {
                        imageLoader.setTextWithImages(articleHolder.binding.readStatus, item.iconList, item.getTitle());
                    }
                } else {
                    // Only bit 0 is tested, so type 1 or 3 shows the hot icon and type 2 does not.
                    if ((item.type & 1) == 1) {
                        articleHolder.binding.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        articleHolder.binding.hotIcon.setVisibility(View.GONE);
                    }
                    articleHolder.binding.readStatus.setText(item.getTitle());
                }

                if (item.productNum <= 0) {
                    articleHolder.binding.goodsCountLayout.setVisibility(View.GONE);
                } else {
                    articleHolder.binding.goodsCountLayout.setVisibility(View.VISIBLE);
                    // Counts of 100 or more show "99+"; for example 57 shows "57" and 120 shows
                    // "99+".
                    articleHolder.binding.goodsCount.setText((item.productNum >= 100 ? "99+" : "" + item.productNum));
                }

                // Only docType 1 shows the comment area; other types hide it and give the bullet
                // screen empty data.
                if (item.docType == 1) {
                    articleHolder.binding.flDiscuss.setVisibility(View.VISIBLE);
                    if (item.commentCount >= 10000) {
                        //万以上
                        String strNum = item.commentCount / 10000 + "万+";
                        articleHolder.binding.discussCount.setText(strNum);
                        articleHolder.binding.flDiscuss.setVisibility(View.VISIBLE);
                    } else {
                        String strNum = item.commentCount + "";
                        articleHolder.binding.discussCount.setText(strNum);
                        articleHolder.binding.flDiscuss.setVisibility(View.VISIBLE);

                    }
                } else {
                    articleHolder.binding.bulletScreenView.setData("", null);
                    articleHolder.binding.flDiscuss.setVisibility(View.GONE);
                }

                break;
            case 2://文章样式2
                ArticleRecommendListViewHolder recommendHolder = (ArticleRecommendListViewHolder) viewHolder;
                recommendHolder.binding.setArticle(item);
                // This branch reads item.author without a null check, so compact-style articles
                // must carry an author.
                recommendHolder.binding.name.setText(item.author.tagName);
                // addtime is turned into relative time text by TimeAgoFormatter.
                recommendHolder.binding.updateTime.setText(TimeAgoFormatter.formatUpdatedTime(item.addtime));
                if (imageLoader != null) {
                    // Unlike type 1, iconList is not checked here; it is passed to the loader as
                    // it is, even if empty.
                    imageLoader.setTextWithImages(recommendHolder.binding.title, item.iconList, item.getTitle());
                }

                String strImgUrl = "";
                if (item != null && item.getDocCoverImage() != null && item.getDocCoverImage().getUrl() != null) {
                    strImgUrl = item.getDocCoverImage().getUrl();
                }
                if (imageLoader != null) {
                    imageLoader.loadThumbnail(recommendHolder.binding.photo, strImgUrl, coverWidth, coverHeight);
                }
                //修改浏览过的橱窗颜色
                if (item.isReaded) {
                    // Read articles get the dimmer font_thirdly color; both branches set a color
                    // because holders are reused.
                    recommendHolder.binding.title.setTextColor(context.getResources().getColor(R.color.font_thirdly));
                } else {
                    recommendHolder.binding.title.setTextColor(context.getResources().getColor(R.color.font_main));
                }

                //加载单件
                if (item.productNum <= 0) {
                    recommendHolder.binding.goodsCount.setVisibility(View.GONE);
                } else {
                    recommendHolder.binding.goodsCount.setVisibility(View.VISIBLE);

                    if (imageLoader != null) {
                        List<Integer> drawableIds = new ArrayList<>();
                        drawableIds.add(R.drawable.duoshou_icon);
                        // The count is drawn after one product icon sized iconSize by iconSize;
                        // 100 or more shows "99+件单品", so 8 shows "8件单品".
                        imageLoader.setTextWithResIconsSized(recommendHolder.binding.goodsCount,
                                iconSize,
                                iconSize,
                                drawableIds,
                                item.productNum >= 100 ? "99+件单品" : item.productNum + "件单品");
                    }
                }
                break;
            case 3:
                final ColumnTagViewHolder tagHolder = (ColumnTagViewHolder) viewHolder;
                // The click listener is set again on every bind and reports the adapter's
                // columnPosition.
                tagHolder.binding.tvRecommandMore.setOnClickListener(new View.OnClickListener() {//更多感兴趣的
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick(columnPosition);
                        }
                    }
                });
                if (recommendTags != null && recommendTags.size() != 0) {
                    // Padding is in raw pixels; without tags the bottom padding is dropped.
                    tagHolder.binding.rlRoot.setPadding(0, 20, 0, 20);
                } else {
                    tagHolder.binding.rlRoot.setPadding(0, 20, 0, 0);
                }
                // A new layout manager, animator and RecommendTagAdapter are built on every bind
                // of this row, so rebinding starts the strip afresh.
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                tagHolder.binding.rvTagRecommend.setLayoutManager(manager);
                tagHolder.binding.rvTagRecommend.setItemAnimator(new DefaultItemAnimator());

                RecommendTagAdapter adapter = new RecommendTagAdapter(context, tagHolder.binding.rvTagRecommend, recommendTags, columnPosition);
                adapter.setImageLoader(imageLoader);
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, BaseViewHolder viewHolder) {
                        if (listener != null) {
                            // position indexes recommendTags, the same list the nested adapter
                            // shows; the tag id is sent to the host as a string.
                            listener.onTagClick(String.valueOf(recommendTags.get(position).getTagId()));
                        }
                    }
                });

                if (recommendTags.size() == 0) {
                    tagHolder.binding.llHead.setVisibility(View.GONE);
                } else {
                    tagHolder.binding.llHead.setVisibility(View.VISIBLE);
                }

                // When the nested adapter runs this action, rows with showStyle 3 are removed from
                // items, with a full refresh after each removal. The tag header is then hidden.
                adapter.setListener(new Action() {
                    @Override
                    public void run() {
                        for (int i = 0; i < items.size(); i++) {
                            ArticleModel model = (ArticleModel) items.get(i);
                            if (model != null) {
                                if (model.showStyle == 3) {
                                    items.remove(i);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                        tagHolder.binding.llHead.setVisibility(View.GONE);
                    }
                });
                tagHolder.binding.rvTagRecommend.setAdapter(adapter);
                break;

            case -1://无内容显示
                EmptyViewHolder emptyHolder = (EmptyViewHolder) viewHolder;
                String emptyTip;
                // "foucs" is matched literally, with case significant.
                if ("foucs".equals(tabType)) {
                    emptyTip = context.getString(R.string.no_column_article);
                } else {
                    emptyTip = context.getString(R.string.no_column_normal);
                }
                emptyHolder.binding.emptyText.setText(emptyTip);
                break;

            //仅标题广告，无链接时显示关闭按钮
            case 1000: {
                if (adModel != null) {
                    AdTitleViewHolder adTitleViewHolder = (AdTitleViewHolder) viewHolder;
                    // An empty title hides the whole ad row.
                    if (TextUtils.isEmpty(adModel.getTitle())) {
                        adTitleViewHolder.binding.rootLayout.setVisibility(View.GONE);
                    } else {
                        adTitleViewHolder.binding.rootLayout.setVisibility(View.VISIBLE);
                        adTitleViewHolder.binding.titleText.setText(adModel.getTitle());
                    }

                    if (TextUtils.isEmpty(adModel.getLinkValue())) {
                        adTitleViewHolder.binding.closeImage.setVisibility(View.VISIBLE);
                    } else {
                        adTitleViewHolder.binding.closeImage.setVisibility(View.GONE);
                    }

                    adTitleViewHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // openAd sends the click through AdActionHandler, which reports back
                            // through this adapter's listener.
                            openAd(adModel);
                        }
                    });
                    adTitleViewHolder.binding.closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close action removes this ad's own row. It then records
                            // the ad as closed through AdActionHandler.
                            int adIndex = items.indexOf(item);
                            // The row is looked up at click time rather than taken from the bound
                            // position, because earlier removals may have shifted it. If the row
                            // is already gone, indexOf gives -1 and only the closed mark is
                            // recorded.
                            if (adIndex >= 0) {
                                items.remove(adIndex);
                                notifyItemRemoved(adIndex);
                            }
                            AdActionHandler.getInstance().markAdClosed(adModel);
                        }
                    });
                }
                break;
            }
            //仅图片广告，宽度铺满屏幕，点击跳转
            case 10001: {
                if (adModel != null) {
                    AdPictureViewHolder adPictureViewHolder = (AdPictureViewHolder) viewHolder;
                    adPictureViewHolder.binding.pictureImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAd(adModel);
                        }
                    });

                    // Scales the ad picture to full width by its media's aspect ratio: 640×320
                    // media on a 1080 screen gives 540.
                    int height = screenWidth * adModel.getMedia().getHeight() / adModel.getMedia().getWidth();
                    adPictureViewHolder.binding.pictureImage
                            .setLayoutParams(new FrameLayout.LayoutParams(screenWidth, height));
                    if (imageLoader != null) {
                        imageLoader.loadThumbnail(adPictureViewHolder.binding.pictureImage, adModel.getMedia().getUrl(), screenWidth, height);
                    }
                }
                break;
            }

            //其他
            case 10002: {
                if (adModel != null) {
                    AdMultiTypeViewHolder adMultiTypeViewHolder = (AdMultiTypeViewHolder) viewHolder;

                    // The title is shown or hidden the same way in both branches; the branch
                    // decides only whether an icon from getAdMedia is drawn into the title.
                    if (adModel.getAdMedia() == null) {
                        if (TextUtils.isEmpty(adModel.getTitle())) {
                            adMultiTypeViewHolder.binding.titleText.setVisibility(View.GONE);
                        } else {
                            adMultiTypeViewHolder.binding.titleText.setVisibility(View.VISIBLE);
                            adMultiTypeViewHolder.binding.titleText.setText(adModel.getTitle());
                        }
                    } else {
                        if (TextUtils.isEmpty(adModel.getTitle())) {
                            adMultiTypeViewHolder.binding.titleText.setVisibility(View.GONE);
                        } else {
                            adMultiTypeViewHolder.binding.titleText.setVisibility(View.VISIBLE);
                            adMultiTypeViewHolder.binding.titleText.setText(adModel.getTitle());
                        }
                        if (imageLoader != null) {
                            // A null icon URL is replaced with an empty string before it is passed
                            // to the loader.
                            String iconUrl = adModel.getAdMedia().getUrl() == null ? "" : adModel.getAdMedia().getUrl();
                            imageLoader.setTextWithImage(adMultiTypeViewHolder.binding.titleText, iconUrl, adModel.getTitle());
                        }
                    }

                    // The picture size and the click handler are both set only when media exists.
                    // Without media, a click handler left from an earlier bind of this holder is
                    // cleared.
                    if (adModel.getMedia() != null) {
                        // Same full-width scaling as the picture-only ad, but with LinearLayout
                        // params instead of FrameLayout ones.
                        int height4 = screenWidth * adModel.getMedia().getHeight() / adModel.getMedia().getWidth();
                        adMultiTypeViewHolder.binding.pictureImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height4));
                        if (imageLoader != null) {
                            imageLoader.loadThumbnail(adMultiTypeViewHolder.binding.pictureImage, adModel.getMedia().getUrl(), screenWidth, height4);
                        }
                        adMultiTypeViewHolder.binding.adLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openAd(adModel);
                            }
                        });
                    } else {
                        adMultiTypeViewHolder.binding.adLayout.setOnClickListener(null);
                        // On Android, passing null to setOnClickListener leaves the view
                        // clickable, so clickable must also be cleared to stop the layout from
                        // taking taps.
                        adMultiTypeViewHolder.binding.adLayout.setClickable(false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A null entry gives -2, and onCreateViewHolder builds the no-more-data row for it. For
     * ordinary articles, showStyle 1, 3 and -1 keep their own types and any other showStyle maps
     * to 2, so showStyle 0 or 5 uses the compact layout.
     */
    @Override
    public int getItemViewType(int position) {
        ArticleModel articleModel = (ArticleModel) items.get(position);
        int type;
        if (articleModel == null) {
            type = -2;
        } else {
            if (articleModel.adModel != null) {
                AdModel adModel = articleModel.adModel;
                // The handler's status number is used directly as the view type;
                // onCreateViewHolder gives 1000, 10001 and 10002 their ad layouts.
                type = AdActionHandler.getInstance().getAdStatus(adModel);
            } else {
                switch (articleModel.showStyle) {
                    case 1:
                        type = 1;
                        break;
                    case 3:
                        type = 3;
                        break;
                    case -1:
                        type = -1;
                        break;
                    default:
                        type = 2;
                        break;
                }
            }
        }
        return type;
    }

    /**
     * Builds the holder for a type from getItemViewType. Every layout is inflated with a null
     * parent, so root layout attributes in the XML are not applied; the large-cover and picture-ad
     * binds set their own layout params.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new AdTitleViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.ad_only_title, null));

            case 10001:
                return new AdPictureViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.ad_only_picture, null));

            case 10002:
                return new AdMultiTypeViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.ad_multitype, null));

            default:
                if (viewType == 3) {
                    return new ColumnTagViewHolder(LayoutInflater.from(context)
                            .inflate(R.layout.fashion_column_item_tag, null));
                }

                if (viewType == 1) {
                    return new ArticleItemViewHolder(LayoutInflater.from(context)
                            .inflate(R.layout.fashion_article_item, null));
                } else if (viewType == 2) {
                    return new ArticleRecommendListViewHolder(LayoutInflater.from(context)
                            .inflate(R.layout.fashion_article_recommand_list_item, null));
                } else if (viewType == -1) {
                    return new EmptyViewHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_empty, null));
                }
                // Reached for -2 and for any type not matched above.
                return new LoadMoreViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.load_no_more_data, null));
        }

    }

    // 进入屏幕的文章开始发射弹幕
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ArticleItemViewHolder) {
            ArticleItemViewHolder itemHolder = (ArticleItemViewHolder) holder;
            // The contains check keeps a holder from being added twice and started twice if it
            // attaches again without detaching.
            if (!shootingHolders.contains(itemHolder)) {
                shootingHolders.add(itemHolder);
                itemHolder.binding.bulletScreenView.startShoot();
            }
        }
    }

    // 离开屏幕的文章停止发射弹幕
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ArticleItemViewHolder) {
            ArticleItemViewHolder itemHolder = (ArticleItemViewHolder) holder;
            // The holder is dropped from the list before it stops, so the bulk methods no longer
            // reach a row that is off screen.
            shootingHolders.remove(itemHolder);
            itemHolder.binding.bulletScreenView.endShoot();
        }
    }

    /**
     * Stops bullets on every attached holder but keeps them in the list, so startAllShooting can
     * resume the same rows later.
     */
    public void stopAllShooting() {
        int allSize = shootingHolders.size();
        for (int i = 0; i < allSize; i++) {
            shootingHolders.get(i).binding.bulletScreenView.endShoot();
        }
    }

    /**
     * Restarts bullets only on holders still attached; rows that detached in the meantime were
     * removed from the list and stay stopped.
     */
    public void startAllShooting() {
        int allSize = shootingHolders.size();
        for (int i = 0; i < allSize; i++) {
            shootingHolders.get(i).binding.bulletScreenView.startShoot();
        }
    }

    /**
     * 设置所有的移动状态
     *
     * @param moveState true 移动 ; false 停止
     */
    public void setAllMoveState(boolean moveState) {
        int allSize = shootingHolders.size();
        for (int i = 0; i < allSize; i++) {
            // Passes the flag to each attached bullet screen; detached rows are not reached.
            shootingHolders.get(i).binding.bulletScreenView.setMoveState(moveState);
        }
    }

    /**
     * Callbacks for user actions in this list. openAd maps ad links onto them: web URLs go to
     * onAdClick, native pages to onLinkClick and internal links to onTagClick.
     */
    public static interface OnColumnActionListener {
        /**
         * 点击更多
         */
        void onMoreClick(int position);

        /**
         * 点击标签
         */
        void onTagClick(String tag);

        /**
         * 点击链接
         *
         * @param activityId    链接对应的值
         * @param isNativeOrNot 是否native
         */
        void onLinkClick(String activityId, boolean isNativeOrNot);


        void onAdClick(String activityUrl);
    }

    /**
     * Sets a new link listener on the handler from getInstance before every click, so the outcome
     * of this click is routed to this adapter's listener. The click is then handed over with
     * ColumnsFragment.TAG.
     */
    private void openAd(final AdModel adModel) {
        AdActionHandler handler = AdActionHandler.getInstance();
        handler.setLinkListener(new AdActionHandler.AdLinkListener() {
            @Override
            public void openWebUrl(String url) {
                if (null != listener) {
                    listener.onAdClick(url);
                }
            }

            @Override
            public void openNativePage(String url, boolean isNative) {
                if (null != listener) {
                    listener.onLinkClick(url, isNative);
                }
            }

            @Override
            public void openInternalLink(String url) {
                if (null != listener) {
                    // Internal ad links reach the host through onTagClick, with the URL in place
                    // of a tag id.
                    listener.onTagClick(url);
                }
            }
        });

        handler.handleAdClick(adModel, ColumnsFragment.TAG);
    }

    ///////////////////内部类
    private class AdTitleViewHolder extends BaseViewHolder {
        AdOnlyTitleBinding binding;

        AdTitleViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class AdPictureViewHolder extends BaseViewHolder {
        AdOnlyPictureBinding binding;

        AdPictureViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class AdMultiTypeViewHolder extends BaseViewHolder {
        AdMultitypeBinding binding;

        AdMultiTypeViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * 文章布局
     */
    private class ArticleItemViewHolder extends BaseViewHolder {
        public ArticleItemBinding binding;

        ArticleItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    //文章布局二
    private class ArticleRecommendListViewHolder extends BaseViewHolder {
        ArticleRecommendListItemBinding binding;

        ArticleRecommendListViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class ColumnTagViewHolder extends BaseViewHolder {
        FashionColumnItemTagBinding binding;

        ColumnTagViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class EmptyViewHolder extends BaseViewHolder {
        ItemEmptyBinding binding;

        EmptyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Holder for null entries and unmatched types; bindItem never reads its binding.
     */
    private class LoadMoreViewHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
