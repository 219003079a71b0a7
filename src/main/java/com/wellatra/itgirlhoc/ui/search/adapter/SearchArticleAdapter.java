/*
 * Turns a list of `ArticleModel` entries into rows of several kinds: normal articles, recommend
 * articles with a bullet-screen comment layer, a no-data row, a column-tag row, three ad layouts,
 * and a fallback row. `getItemViewType` chooses the kind for each position. Ad items take the
 * status code that `AdActionHandler` reports for them; other items take their `showStyle`.
 * `createItemHolder` inflates the matching layout for that type and `bindItem` fills it. Recommend
 * holders are tracked from attach to detach in `shootHolders`, so their bullet screens start, stop
 * and receive the list's scroll state. Ad clicks are routed through `AdActionHandler` back to an
 * `OnItemActionListener`, and each row's "more" button calls an `OnMoreClickListener`.
 */
package com.wellatra.itgirlhoc.ui.search.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.AdMultitypeBinding;
import com.wellatra.itgirlhoc.databinding.AdOnlyPictureBinding;
import com.wellatra.itgirlhoc.databinding.AdOnlyTitleBinding;
import com.wellatra.itgirlhoc.databinding.ArticleRecommendNormalItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionColumnItemTagBinding;
import com.wellatra.itgirlhoc.databinding.FashionRarticleItemBinding;
import com.wellatra.itgirlhoc.databinding.ItemEmptyBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.ad.action.AdActionHandler;
import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;

public class SearchArticleAdapter extends BaseRecyclerAdapter {
    /**
     * Recommend holders that are currently attached. A holder's bullet screen is started when it
     * is added here and ended when it is removed.
     */
    private List<RecommendViewHolder> shootHolders = new ArrayList<>();
    private String channel;
    /**
     * Only its emptiness is read: it decides the bottom padding of column-tag rows when they are
     * created.
     */
    private LinkedList<RecommendTagModel.RecommendTag> tags = new LinkedList<>();
    private OnItemActionListener itemListener;
    private int listType;
    /**
     * Cover thumbnails in normal rows are loaded at a fixed 150×100 dp, converted to pixels once
     * in the constructor.
     */
    private int coverWidth;
    private int coverHeight;
    private int screenWidth;
    /**
     * Side length in pixels (13 dp) of the icon drawn in front of the goods-count text.
     */
    private int tagSpacing;
    private OnMoreClickListener moreListener;

    public SearchArticleAdapter(Context context, RecyclerView recyclerView,
            List<?> items, int listType) {
        super(context, recyclerView, items);
        this.listType = listType;
        // Pixel sizes are computed once here, so later binds use the screen width as it was when
        // the adapter was built.
        screenWidth = ScreenUtil.getScreenWidth();
        coverWidth = (int) ScreenUtil.dpToPx(150);
        coverHeight = (int) ScreenUtil.dpToPx(100);
        tagSpacing = (int) ScreenUtil.dpToPx(13);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attach and detach are routed through the shoot-holder methods, so a bullet screen runs
        // only while its row is on screen.
        attachShootHolder((BaseViewHolder) holder);
    }

    @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachShootHolder((BaseViewHolder) holder);
    }

    @Override
    public void bindItem(final int pos, BaseViewHolder rawHolder) {
        // Every entry is cast to `ArticleModel`; the ad model is read before the type switch
        // because the three ad cases share it.
        final ArticleModel model = (ArticleModel) items.get(pos);
        final AdModel adModel = model.adModel;
        // Types 4 and 5 reuse the layouts of 0 and 1 and only add a visible "more" button. Type 2,
        // type -2 and any unmatched ad status fall to `default` and bind nothing.
        switch (getItemViewType(pos)) {
            case -1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) rawHolder;
                // The empty-row text depends only on whether `channel` equals the literal "foucs";
                // any other value, null included, gives the fixed fallback text.
                String emptyText = "foucs".equals(channel) ? context.getString(R.string.no_column_article) : "目前没有文章哦";
                emptyViewHolder.binding.tvLoadEmpty.setText(emptyText);
                break;
            case 0:
            case 4:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) rawHolder;
                bindNormalArticle(articleViewHolder, model,
                        getItemViewType(pos) == 4);
                break;
            case 1:
            case 5:
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) rawHolder;
                bindRecommendArticle(recommendViewHolder, model,
                        getItemViewType(pos) == 5);
                break;
            case 1000:
                if (adModel != null) {
                    final AdTitleViewHolder adTitleViewHolder = (AdTitleViewHolder) rawHolder;
                    if (TextUtils.isEmpty(adModel.getTitle())) {
                        adTitleViewHolder.binding.rootLayout.setVisibility(View.GONE);
                    } else {
                        adTitleViewHolder.binding.rootLayout.setVisibility(View.VISIBLE);
                        adTitleViewHolder.binding.titleText.setText(adModel.getTitle());
                    }

                    // The close icon shows only for an ad with no link value; a linked ad hides it
                    // and is dismissed only by clicking through.
                    if (TextUtils.isEmpty(adModel.getLinkValue())) {
                        adTitleViewHolder.binding.closeImage.setVisibility(View.VISIBLE);
                    } else {
                        adTitleViewHolder.binding.closeImage.setVisibility(View.GONE);
                    }

                    adTitleViewHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAd(adModel);
                        }
                    });
                    adTitleViewHolder.binding.closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the list's first entry and animates that removal, then tells
                            // `AdActionHandler` that this ad was closed.
                            items.remove(0);
                            notifyItemRemoved(0);
                            AdActionHandler.getInstance().markAdClosed(adModel);
                        }
                    });
                }
                break;
            case 10001:
                if (adModel != null) {
                    final AdPictureViewHolder adPictureViewHolder = (AdPictureViewHolder) rawHolder;
                    adPictureViewHolder.binding.pictureImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAd(adModel);
                        }
                    });
                    // Scales the ad image to full screen width and keeps its aspect ratio. For
                    // example, a 1080 px screen and 640×320 media give 1080*320/640 = 540 px. The
                    // multiplication comes before the integer division, so little precision is
                    // lost.
                    int height = screenWidth * adModel.getMedia().getHeight() / adModel.getMedia()
                            .getWidth();
                    adPictureViewHolder.binding.pictureImage.setLayoutParams(
                            new FrameLayout.LayoutParams(screenWidth, height));
                    if (imageLoader != null) {
                        imageLoader.loadThumbnail(adPictureViewHolder.binding.pictureImage,
                                adModel.getMedia().getUrl(), screenWidth, height);
                    }
                }
                break;

            case 10002:
                if (adModel != null) {
                    final AdMultitypeViewHolder adMultitypeViewHolder = (AdMultitypeViewHolder) rawHolder;
                    if (adModel.getAdMedia() == null) { //只显示标题
                        if (TextUtils.isEmpty(adModel.getTitle())) {
                            adMultitypeViewHolder.binding.titleText.setVisibility(View.GONE);
                        } else {
                            adMultitypeViewHolder.binding.titleText.setVisibility(View.VISIBLE);
                            adMultitypeViewHolder.binding.titleText.setText(adModel.getTitle());
                        }
                    } else { //有图标
                        if (TextUtils.isEmpty(adModel.getTitle())) {
                            adMultitypeViewHolder.binding.titleText.setVisibility(View.GONE);
                        } else {
                            adMultitypeViewHolder.binding.titleText.setVisibility(View.VISIBLE);
                            adMultitypeViewHolder.binding.titleText.setText(adModel.getTitle());
                        }
                        if (imageLoader != null) {
                            // A null icon URL becomes an empty string before it is passed with the
                            // title to `setTextWithImage`.
                            String imageUrl = adModel.getAdMedia().getUrl() == null ? ""
                                    : adModel.getAdMedia().getUrl();
                            imageLoader.setTextWithImage(adMultitypeViewHolder.binding.titleText,
                                    imageUrl, adModel.getTitle());
                        }
                    }

                    // The picture size, image load and click handler are set only when the ad has
                    // main media; ads without media get no click handler from this bind.
                    if (adModel.getMedia() != null) {
                        int height = screenWidth * adModel.getMedia().getHeight() / adModel.getMedia()
                                .getWidth();
                        adMultitypeViewHolder.binding.pictureImage.setLayoutParams(
                                new LinearLayout.LayoutParams(screenWidth, height));
                        if (imageLoader != null) {
                            imageLoader.loadThumbnail(adMultitypeViewHolder.binding.pictureImage,
                                    adModel.getMedia().getUrl(), screenWidth, height);
                        }
                        adMultitypeViewHolder.binding.adLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showAd(adModel);
                            }
                        });
                    }
                    // The bottom padding follows the item's `isNeedPaddingBottom` flag, and the
                    // else branch sets it back to zero so a reused holder does not keep 15 dp from
                    // an earlier item.
                    if (model.isNeedPaddingBottom) {
                        adMultitypeViewHolder.binding.adLayout
                                .setPadding(0, 0, 0, (int) ScreenUtil.dpToPx(15));
                    } else {
                        adMultitypeViewHolder.binding.adLayout.setPadding(0, 0, 0, 0);
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * 0为普通视图
     * 1,为推荐视图
     * -1 NO_DATA
     * <p>
     * 4是普通展开视图
     * 5是推荐展开视图
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry gives -2, which has no case of its own and so becomes the fallback row.
        // `showStyle` 2 gives the column-tag type, and any `showStyle` not checked here falls back
        // to 0.
        ArticleModel temp = (ArticleModel) items.get(position);
        if (temp == null) {
            return -2;
        } else if (temp.adModel != null) {
            AdModel adModel = temp.adModel;
            // The ad status is returned as the view type unchanged, so only statuses of 1000,
            // 10001 or 10002 get an ad layout; any other value gets the fallback row.
            int adStatus = AdActionHandler.getInstance().getAdStatus(adModel);
            return adStatus;
        } else if (temp.showStyle == 1) {
            return 1;
        } else if (temp.showStyle == 2) {
            return 2;
        } else if (temp.showStyle == -1) {
            return -1;
        } else if (temp.showStyle == 4) {
            return 4;
        } else if (temp.showStyle == 5) {
            return 5;
        }
        return 0;
    }

    /**
     * Any type not matched by name, including -2 and unknown ad statuses, gets a
     * `LoadMoreViewHolder` built from the no-more-data layout.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 1000:
                viewHolder = new AdTitleViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.ad_only_title, null));
                break;
            case 10001:
                viewHolder = new AdPictureViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.ad_only_picture, null));
                break;
            case 10002:
                viewHolder = new AdMultitypeViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.ad_multitype, null));
                break;

            case 2:

                ColumnTagViewHolder columnTagViewHolder = new ColumnTagViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.fashion_column_item_tag, null));
                viewHolder = columnTagViewHolder;
                // Padding is fixed when the holder is created: 20 dp at the top only when `tags`
                // is null or empty, and 20 dp at top and bottom otherwise. Holders already created
                // keep their padding if `tags` changes later.
                if (tags == null || tags.size() == 0) {
                    columnTagViewHolder.binding.rlRoot.setPadding(0, (int) ScreenUtil.dpToPx(20), 0, 0);
                } else {
                    columnTagViewHolder.binding.rlRoot.setPadding(0, (int) ScreenUtil.dpToPx(20), 0,
                            (int) ScreenUtil.dpToPx(20));
                }
                break;
            default:
                if (viewType == 1
                        || viewType == 5) {
                    viewHolder = new RecommendViewHolder(
                            LayoutInflater.from(context).inflate(R.layout.fashion_rarticle_item, null));

                } else if (viewType == 0
                        || viewType == 4) {
                    viewHolder = new ArticleViewHolder(LayoutInflater.from(context)
                            .inflate(R.layout.fashion_article_recommand_normal_item, null));

                } else if (viewType == -1) {
                    viewHolder = new EmptyViewHolder(
                            LayoutInflater.from(context).inflate(R.layout.item_empty, null));
                } else {
                    viewHolder = new LoadMoreViewHolder(
                            LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
                }
                break;
        }
        return viewHolder;
    }

    public void setItemListener(OnItemActionListener l) {
        this.itemListener = l;
    }

    public void setMoreListener(OnMoreClickListener l) {
        this.moreListener = l;
    }

    /**
     * The base attach behavior is kept by calling super first. The `contains` check stops a holder
     * being added twice and its bullet screen being started twice.
     */
    public void attachShootHolder(BaseViewHolder vh) {
        super.onViewAttachedToWindow(vh);

        if (vh instanceof RecommendViewHolder) {
            RecommendViewHolder rvh = (RecommendViewHolder) vh;
            if (!shootHolders.contains(rvh)) {
                shootHolders.add(rvh);
                rvh.binding.bulletScreen.startShoot();
            }
        }

    }

    public void detachShootHolder(BaseViewHolder vh) {
        super.onViewDetachedFromWindow(vh);

        // Removal and `endShoot` run for every detached recommend holder, even one that was never
        // recorded as attached.
        if (vh instanceof RecommendViewHolder) {
            RecommendViewHolder rvh = (RecommendViewHolder) vh;
            shootHolders.remove(rvh);
            rvh.binding.bulletScreen.endShoot();
        }
    }

    /**
     * Sends the moving flag to every attached bullet screen. The size is read once, so the list
     * must not change during the loop.
     */
    public void setMoveState(boolean isMoving) {
        for (int i = 0, len = shootHolders.size(); i < len; i++) {
            RecommendViewHolder rvh = shootHolders.get(i);
            rvh.binding.bulletScreen.setMoveState(isMoving);
        }
    }

    /**
     * Sets a new link listener on the shared `AdActionHandler` before each click, replacing the
     * previous one, and then lets the handler choose which of the three routes to call. Each route
     * does nothing when no item listener is set.
     */
    private void showAd(AdModel adModel) {
        AdActionHandler adActionHandler = AdActionHandler.getInstance();
        adActionHandler.setLinkListener(new AdActionHandler.AdLinkListener() {
            @Override
            public void openWebUrl(String url) {
                if (itemListener != null) {
                    itemListener.onArticleOpen(url);
                }
            }

            @Override
            public void openNativePage(String docId, boolean isFavorited) {
                if (itemListener != null) {
                    itemListener.onArticleClickWithFlag(docId, isFavorited);
                }
            }

            @Override
            public void openInternalLink(String docId) {
                if (itemListener != null) {
                    itemListener.onArticleClick(docId);
                }
            }
        });
        // A fixed string is passed as the second argument of `handleAdClick`.
        adActionHandler.handleAdClick(adModel, "FashionSelectionFragment");
    }

    /**
     * Pinned articles get a top icon before the title and 15 dp vertical padding; all others get
     * their own icon list and 10 dp. Both title calls depend on `imageLoader` being set.
     */
    public void bindNormalArticle(ArticleViewHolder vh, final ArticleModel model,
            boolean showMore) {
        if (imageLoader != null) {
            if (model.isStick) {
                List<Integer> icons = new ArrayList<>();
                icons.add(R.drawable.fashion_to_top);
                imageLoader.setTextWithResIcons(vh.binding.title, icons,
                        model.title);
                vh.binding.normalItem.setPadding(0, (int) ScreenUtil.dpToPx(15), 0,
                        (int) ScreenUtil.dpToPx(15));
            } else {
                imageLoader.setTextWithImages(vh.binding.title,
                        model.iconList, model.title);
                vh.binding.normalItem.setPadding(0, (int) ScreenUtil.dpToPx(10), 0,
                        (int) ScreenUtil.dpToPx(10));
            }
        }
        vh.binding.setArticle(model);
        vh.binding.name.setText(model.author.tagName);
        vh.binding.updateTime
                .setText(TimeAgoFormatter.formatUpdatedTime(model.addtime + ""));
        if (showMore) {
            vh.binding.refreshLayout.setVisibility(View.VISIBLE);
            vh.binding.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    }
                }
            });
        } else {
            vh.binding.refreshLayout.setVisibility(View.GONE);
        }
        String imageurl = "";
        // Any missing link in the cover chain leaves the URL empty, and the thumbnail is still
        // requested with that empty URL.
        if (model != null && model.docCoverImage != null
                && model.docCoverImage.getUrl() != null) {
            imageurl = model.docCoverImage.getUrl();
        }
        if (imageLoader != null) {
            imageLoader.loadThumbnail(vh.binding.photo, imageurl, coverWidth, coverHeight);
        }

        String headUrl = "";
        if (model != null && model.author != null && model.author.tagImage != null
                && model.author.tagImage.getUrl() != null) {
            headUrl = model.author.tagImage.getUrl();
        }
        // The title color is set on both branches, so a reused holder never keeps the read color
        // of an earlier item.
        if (model.isReaded) {
            vh.binding.title.setTextColor(context.getResources().getColor(R.color.font_thirdly));
        } else {
            vh.binding.title.setTextColor(context.getResources().getColor(R.color.font_main));
        }

        // Zero or negative counts hide the badge. Otherwise the count is capped in the text: 7
        // gives "7件单品", while 100 or more gives "99+件单品".
        if (model.productNum <= 0) {
            vh.binding.goodsCount.setVisibility(View.GONE);
        } else {
            vh.binding.goodsCount.setVisibility(View.VISIBLE);
            if (imageLoader != null) {
                List<Integer> icons = new ArrayList<>();
                icons.add(R.drawable.duoshou_icon);
                imageLoader.setTextWithResIconsSized(vh.binding.goodsCount, tagSpacing, tagSpacing,
                        icons, model.productNum >= 100 ? "99+件单品" : model.productNum + "件单品");
            }
        }
    }

    /**
     * Before calling the more listener, this button also collapses every expanded item
     * (`resetShowStyles`), which the normal-row button does not do. Nothing happens unless a more
     * listener is set.
     */
    public void bindRecommendArticle(RecommendViewHolder vh, final ArticleModel model,
            boolean showMore) {
        if (showMore) {
            vh.binding.refreshLayout.setVisibility(View.VISIBLE);
            vh.binding.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        resetShowStyles();
                        moreListener.onMoreClick();
                    }
                }
            });
        } else {
            vh.binding.refreshLayout.setVisibility(View.GONE);
        }
        if (model.isNeedPaddingTop) {
            vh.binding.itemLayout.setPadding(0, (int) ScreenUtil.dpToPx(10), 0, 0);
        } else {
            vh.binding.itemLayout.setPadding(0, 0, 0, 0);
        }
        vh.binding.setArticle(model);
        // The cover is scaled to full screen width with the same aspect-ratio formula used for
        // ads; for example, a 1080 px screen and a 750×500 cover give 720 px.
        int height = screenWidth * model.docCoverImage.getHeight() / model.docCoverImage.getWidth();
        vh.binding.coverImage.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, height));
        if (imageLoader != null) {
            imageLoader.loadThumbnail(vh.binding.coverImage, model.docCoverImage.getUrl(), screenWidth, height);
        }

        String headUrl = "";
        if (model != null && model.author != null && model.author.tagImage != null
                && model.author.tagImage.getUrl() != null) {
            headUrl = model.author.tagImage.getUrl();
        }
        // When the item has title icons, they replace the type icon. Otherwise bit 0 of `type`
        // decides the icon: for example, type 3 shows it and type 2 hides it.
        if (model.iconList != null && model.iconList.size() != 0) {
            vh.binding.typeIcon.setVisibility(View.GONE);
            if (imageLoader != null) {
                imageLoader.setTextWithImages(vh.binding.title, model.iconList, model.title);
            }
        } else {
            if ((model.type & 1) == 1) {
                vh.binding.typeIcon.setVisibility(View.VISIBLE);
            } else {
                vh.binding.typeIcon.setVisibility(View.GONE);
            }
            vh.binding.title.setText(model.title);
        }
        if (model.docType == 1) {
            vh.binding.commentLayout.setVisibility(View.VISIBLE);
            // the bullet screen takes half of the screen width as its height
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vh.binding.bulletScreen.getLayoutParams();
            layoutParams.height = screenWidth >> 1;
            vh.binding.bulletScreen.setLayoutParams(layoutParams);
            // A type-1 document passes its id as a string to the bullet screen; every other type
            // passes an empty id, so a reused holder does not keep the previous article's bullet
            // data.
            vh.binding.bulletScreen.setData("" + model.docId, null);
            int commentCount = model.commentCount;
            // Counts of ten thousand or more are shown in units of 万 with integer division: 25000
            // gives "2万+", and 9999 is shown in full.
            if (commentCount >= 10000) {
                String countText = commentCount / 10000 + "万+";
                vh.binding.commentText.setText(countText);
                vh.binding.commentLayout.setVisibility(View.VISIBLE);
            } else {
                String countText = "" + model.commentCount;
                vh.binding.commentText.setText(countText);
                vh.binding.commentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            vh.binding.bulletScreen.setData("", null);
            vh.binding.commentLayout.setVisibility(View.GONE);
        }
        if (model.productNum <= 0) {
            vh.binding.goodsLayout.setVisibility(View.GONE);
        } else {
            vh.binding.goodsLayout.setVisibility(View.VISIBLE);
            // The goods badge caps at "99+" once `productNum` is 100 or more; zero or negative
            // counts hide it.
            vh.binding.goodsText.setText(model.productNum >= 100 ? "99+" : "" + model.productNum);
        }
    }

    /**
     * Fallback holder for every view type that `createItemHolder` does not match by name.
     */
    private class LoadMoreViewHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        LoadMoreViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

    }

    private class EmptyViewHolder extends BaseViewHolder {
        ItemEmptyBinding binding;

        EmptyViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Holds the bullet-screen view that the attach, detach and scroll-state methods drive.
     */
    private class RecommendViewHolder extends BaseViewHolder {
        public FashionRarticleItemBinding binding;

        RecommendViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private class ArticleViewHolder extends BaseViewHolder {
        ArticleRecommendNormalItemBinding binding;

        ArticleViewHolder(View itemView) {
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

    private class AdMultitypeViewHolder extends BaseViewHolder {
        AdMultitypeBinding binding;

        AdMultitypeViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Receives the three outcomes of an ad click: internal links give a document id, web links
     * give a URL, and native pages give a document id with its favorited flag.
     */
    public interface OnItemActionListener {
        void onArticleClick(String docId);

        void onArticleOpen(String url);

        void onArticleClickWithFlag(String docId, boolean isFavorited);

    }

    /**
     * Sets every expanded item back to its plain style (4 becomes 0, 5 becomes 1), so no row shows
     * a "more" button. Only the models change; the rows update when they are next bound.
     */
    public void resetShowStyles() {
        for (int i = 0; items != null && i < items.size(); i++) {
            ArticleModel model = (ArticleModel) items.get(i);
            if (model != null) {
                if (model.showStyle == 4) {
                    model.showStyle = 0;
                } else if (model.showStyle == 5) {
                    model.showStyle = 1;
                }
            }

        }

    }

    /**
     * Called by the "more" button of an expanded row; the fragment's handler scrolls the list back
     * to the top.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }

}
