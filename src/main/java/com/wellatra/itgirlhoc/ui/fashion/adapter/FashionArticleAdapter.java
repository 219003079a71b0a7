/*
 * Adapts a list of ArticleModel rows into a mixed RecyclerView feed of normal articles,
 * large-cover article rows with a scrolling comment overlay, a horizontal tag-recommendation row,
 * an empty-state row and three ad layouts. getItemViewType picks a type from each row's ad status
 * or showStyle. buildViewHolder inflates the matching layout for that type, and bindItem fills it.
 * Clicks go out through OnItemActionListener and OnMoreClickListener, with ad clicks routed first
 * through the AdActionHandler singleton. Attach and detach callbacks keep a list of the
 * large-cover holders now on screen, so the host can start, stop or pause all their overlays
 * together.
 */
package com.wellatra.itgirlhoc.ui.fashion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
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

public class FashionArticleAdapter extends BaseRecyclerAdapter{
    private String tabType;
    private int columnId;
    /**
     * Tags for the recommendation row; each bind of a type-2 row passes this list to a new
     * RecommendTagAdapter and reads it back by position on a tag click.
     */
    private LinkedList<RecommendTagModel.RecommendTag> tagList = new LinkedList<>();
    /**
     * Large-cover holders that are attached to the window, kept so their overlays can be driven
     * together; entries are added on attach and removed on detach.
     */
    private List<ArticleViewHolder> shootingHolders = new ArrayList<>();

    private OnItemActionListener itemListener;

    /**
     * Pixel sizes worked out once in the constructor: the full screen width used for cover and ad
     * images, and the 150x100 dp thumbnail size for normal articles.
     */
    private int screenWidth, coverWidth, coverHeight;
    /**
     * Width and height in pixels of the goods-count icon drawn beside a normal article's product
     * number.
     */
    private int spacing;

    private OnMoreClickListener moreListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to buildViewHolder, so the whole viewType-to-layout table lives in one method.
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast holds because buildViewHolder only returns BaseViewHolder subclasses.
        onHolderAttached((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((BaseViewHolder) holder);
    }

    /**
     * Reads the screen width and converts the fixed dp sizes to pixels once, so each bind reuses
     * the same values instead of converting again.
     */
    public FashionArticleAdapter(Context cntxt, RecyclerView rv, List<?> data, int columnId){
        super(cntxt, rv, data);
        this.columnId = columnId;
        screenWidth = ScreenUtil.getScreenWidth();
        coverWidth = (int) ScreenUtil.dpToPx(150);
        coverHeight = (int) ScreenUtil.dpToPx(100);
        spacing = (int) ScreenUtil.dpToPx(13);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Host callbacks: column and tag clicks from the tag row, plus the three kinds of ad target
     * that handleAdClick forwards.
     */
    public interface OnItemActionListener {
        void onColumnClick(int columnId);
        void onTagClick(String url);
        void onAdStateChanged(String data, boolean flag);
        void onAdLinkClick(String moduleUrl);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * Fired by the refresh button that is shown only on rows of showStyle 4 or 5.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }


    @Override
    public void bindItem(final int position, BaseViewHolder holder) {
        final ArticleModel articleModel = (ArticleModel) items.get(position);
        final AdModel adModel = articleModel.adModel;
        // Taken again from getItemViewType rather than from the holder, so the type follows the
        // model's current showStyle and ad status.
        final int typeView = getItemViewType(position);
        switch (typeView) {
            case 1:
                bindArticleVideo((ArticleViewHolder)holder, articleModel, false);
                break;
            case 5:
                bindArticleVideo((ArticleViewHolder)holder, articleModel, true); //显示底部更多按钮
                break;
            case 4:
                bindNormalArticle((NormalArticleViewHolder)holder, articleModel, true);
                break;
            case 0:
                bindNormalArticle((NormalArticleViewHolder)holder, articleModel, false);
                break;
            case -1:
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                String text;
                // The text in the empty row depends only on whether tabType equals the literal
                // "foucs".
                if("foucs".equals(tabType)) {
                    text = context.getString(R.string.no_column_article);
                }else{
                    text = context.getString(R.string.no_column_normal);
                }
                emptyHolder.binding.tvLoadEmpty.setText(text);
                break;
            case 1000:
                // Title-only ad: the whole row is hidden when the title is empty, and a click
                // anywhere on it goes through handleAdClick.
                if (adModel != null) {
                    final AdTitleViewHolder adTitleHolder = (AdTitleViewHolder) holder;
                    if (TextUtils.isEmpty(adModel.getTitle())) {
                        adTitleHolder.binding.rootLayout.setVisibility(View.GONE);
                    }else{
                        adTitleHolder.binding.rootLayout.setVisibility(View.VISIBLE);
                        adTitleHolder.binding.titleText.setText(adModel.getTitle());
                    }
                    // The close icon shows only when the ad has no link value.
                    if (TextUtils.isEmpty(adModel.getLinkValue())) {
                        adTitleHolder.binding.closeImage.setVisibility(View.VISIBLE);
                    }else{
                        adTitleHolder.binding.closeImage.setVisibility(View.GONE);
                    }
                    adTitleHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleAdClick(adModel);
                        }
                    });
                    adTitleHolder.binding.closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing drops this ad's own row, wherever it is now; after that
                            // the handler records the ad as closed.
                            int index = items.indexOf(articleModel);
                            if (index < 0) {
                                return;
                            }
                            items.remove(index);
                            notifyItemRemoved(index);
                            AdActionHandler.getInstance().markAdClosed(adModel);
                        }
                    });
                }
                break;
            case 10001:
                if (adModel != null) {
                    final AdPictureViewHolder pictureHolder = (AdPictureViewHolder) holder;
                    pictureHolder.binding.pictureImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleAdClick(adModel);
                        }
                    });
                    // 广告图片显示
                    final int height = screenWidth * adModel.getMedia().getHeight() / adModel.getMedia().getWidth();
                    // Image height keeps the ad media's aspect ratio at full screen width; with a
                    // 1080 px screen and 600x300 media the height computed above is 1080*300/600 =
                    // 540. Multiplying before dividing keeps integer precision.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, height);
                    pictureHolder.binding.pictureImage.setLayoutParams(lp);
                    // The image loader may be absent, in which case only the size is set and
                    // nothing is loaded.
                    if(imageLoader != null)
                        imageLoader.loadThumbnail(pictureHolder.binding.pictureImage, adModel.getMedia().getUrl(), screenWidth, height);
                }
                break;
            case 10002:
                if(adModel != null) {
                    final AdMultiTypeViewHolder multiHolder = (AdMultiTypeViewHolder) holder;
                    // Both branches show or hide the title the same way. When adMedia is present,
                    // its url, or "" if that is null, is then passed with the title to the loader
                    // to draw text with an image.
                    if (adModel.getAdMedia() == null) {
                        if (TextUtils.isEmpty(adModel.getTitle())) {
                            multiHolder.binding.titleText.setVisibility(View.GONE);
                        }else {
                            multiHolder.binding.titleText.setVisibility(View.VISIBLE);
                            multiHolder.binding.titleText.setText(adModel.getTitle());
                        }
                    } else {
                        if (TextUtils.isEmpty(adModel.getTitle())) {
                            multiHolder.binding.titleText.setVisibility(View.GONE);
                        }else {
                            multiHolder.binding.titleText.setVisibility(View.VISIBLE);
                            multiHolder.binding.titleText.setText(adModel.getTitle());
                        }
                        if(imageLoader != null)
                            imageLoader.setTextWithImage(multiHolder.binding.titleText, adModel.getAdMedia().getUrl() == null ? "" : adModel.getAdMedia().getUrl(), adModel.getTitle());
                    }
                    if(adModel.getMedia() != null) {
                        // Same aspect-ratio sizing as the picture-only ad, but with LinearLayout
                        // params to match this layout's parent.
                        int height = screenWidth * adModel.getMedia().getHeight() / adModel.getMedia().getWidth();
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, height);
                        multiHolder.binding.pictureImage.setLayoutParams(lp);
                        if(imageLoader != null){
                            imageLoader.loadThumbnail(multiHolder.binding.pictureImage, adModel.getMedia().getUrl(), screenWidth, height);
                        }
                        // The click handler is set only when the ad has media; otherwise any
                        // handler left over from an earlier bind of this holder is cleared.
                        multiHolder.binding.adLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleAdClick(adModel);
                            }
                        });
                    } else {
                        multiHolder.binding.adLayout.setOnClickListener(null);
                        multiHolder.binding.adLayout.setClickable(false);
                    }
                    // isNeedPaddingBottom adds 15 dp under the ad. Resetting it to 0 otherwise
                    // clears padding left from an earlier bind of this reused holder.
                    if (articleModel.isNeedPaddingBottom) {
                        multiHolder.binding.adLayout.setPadding(0, 0 , 0, (int) ScreenUtil.dpToPx(15));
                    } else {
                        multiHolder.binding.adLayout.setPadding(0, 0, 0, 0);
                    }
                }
                break;
            case 2:
                RecommendTagAdapter tagAdapter;
                final TagListViewHolder tagHolder = (TagListViewHolder) holder;
                // The more link reports this adapter's columnId, not anything taken from the
                // tapped row.
                tagHolder.binding.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemListener != null)
                            itemListener.onColumnClick(columnId);
                    }
                });
                // A new layout manager and a new tag adapter are made on every bind of this row,
                // both built over the current tagList.
                LinearLayoutManager pl = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                tagHolder.binding.rvTagRecommend.setLayoutManager(pl);

                tagAdapter = new RecommendTagAdapter(context, tagHolder.binding.rvTagRecommend, tagList, columnId);
                tagAdapter.setImageLoader(imageLoader);
                tagAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, BaseViewHolder holder) {
                        // The tag's id is turned into a string and sent through onTagClick, the
                        // same callback ad internal links use.
                        if (itemListener != null)
                            itemListener.onTagClick(String.valueOf(tagList.get(position).getTagId()));
                    }
                });

                // The header is hidden only when tagList is empty at bind time; nothing here sets
                // it visible again.
                if(tagList.size() == 0){
                    tagHolder.binding.llHead.setVisibility(View.GONE);
                }

                //标签清空后移除标签推荐项
                tagAdapter.setListener(new Action() {
                    @Override
                    public void run() {
                        // Runs when the tag adapter reports its tags emptied: every row with
                        // showStyle 2 is taken out of items, the whole list is redrawn, and the
                        // header is hidden.
                        for (int i = 0 ; i < items.size(); i++){
                            ArticleModel model = (ArticleModel) items.get(i);
                            if (model != null && model.showStyle == 2){
                                items.remove(i);
                                notifyDataSetChanged();
                            }
                        }
                        tagHolder.binding.llHead.setVisibility(View.GONE);
                    }
                });

                tagHolder.binding.rvTagRecommend.setAdapter(tagAdapter);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Order of checks: a null row gives -2; a row with an ad takes whatever status
        // AdActionHandler reports for that ad; anything else maps showStyle 2, -1, 1, 4 and 5 to
        // the same number and any other showStyle to 0.
        int typeView;
        ArticleModel articleModel = (ArticleModel) items.get(position);
        if (articleModel == null) {
            typeView = -2;
        } else if(articleModel.adModel != null) { //ad turn
            AdModel adModel = articleModel.adModel;
            // The ad's view type comes from the handler, so bindItem and buildViewHolder only lay
            // out ads whose status equals 1000, 10001 or 10002.
            typeView = AdActionHandler.getInstance().getAdStatus(adModel);
        } else { // column or article turn
            if (articleModel.showStyle == 2) {//专栏推荐列表
                typeView = 2;
            } else if (articleModel.showStyle == -1) {
                typeView = -1;
            } else if (articleModel.showStyle == 1) {
                typeView = 1;
            } else if (articleModel.showStyle == 4) {
                typeView = 4;
            } else if (articleModel.showStyle == 5){
                typeView = 5;
            } else { //普通样式
                typeView = 0;
            }
        }

        return typeView;
    }

    /**
     * Maps each view type to a layout and its binding holder. Types 1 and 5 share the large-cover
     * layout and types 0 and 4 the normal layout; they differ only in the refresh button set in
     * bindItem.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 1000:
                // Each layout is inflated with a null parent, so the root's layout params from XML
                // are not applied here.
                holder = new AdTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_only_title, null));
                break;
            case 10001:
                holder = new AdPictureViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_only_picture, null));
                break;
            case 10002:
                holder = new AdMultiTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_multitype, null));
                break;
            case 2://专栏列表
                holder = new TagListViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_column_item_tag, null));
                // Padding is fixed when the holder is created: 20 dp above and below if tags exist
                // at that moment, otherwise only 20 dp above.
                if(tagList != null && tagList.size() != 0) {
                    ((TagListViewHolder)holder).binding.rlRoot.setPadding(0, (int) ScreenUtil.dpToPx(20), 0, (int) ScreenUtil.dpToPx(20));
                }else{
                    ((TagListViewHolder)holder).binding.rlRoot.setPadding(0, (int) ScreenUtil.dpToPx(20), 0, 0);
                }
                break;
            case 1:
                holder = new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_rarticle_item, null));
                break;
            case 5:
                holder = new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_rarticle_item, null));
                break;
            case 4:
                holder = new NormalArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_article_recommand_normal_item, null));
                break;
            case 0:
                holder = new NormalArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_article_recommand_normal_item, null));
                break;
            case -1:
                holder = new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_empty, null));
                break;
            // Any type not listed, including -2 for null rows and any other ad status, gets the
            // no-more-data footer.
            default:
                holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
                break;
        }
        return holder;
    }

    /**
     * Called from onViewAttachedToWindow. Only large-cover holders are tracked, and each starts
     * its overlay once when it first joins the list.
     */
    public void onHolderAttached(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ArticleViewHolder) {
            final ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
            // The contains check keeps one entry per holder and avoids starting an overlay that is
            // already running.
            if (!shootingHolders.contains(articleHolder)) {
                shootingHolders.add(articleHolder);
                articleHolder.binding.bulletScreen.startShoot();
            }
        }
    }

    /**
     * Removing on detach keeps shootingHolders limited to attached holders, so the bulk methods
     * below never touch off-screen rows.
     */
    public void onHolderDetached(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ArticleViewHolder) {
            final ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
            shootingHolders.remove(articleHolder);
            articleHolder.binding.bulletScreen.endShoot();
        }
    }

    /**
     * Ends the overlay of every attached large-cover holder while leaving them in the list, so
     * startAllShoots can resume the same set.
     */
    public void stopAllShoots() {
        for (int i = 0, len = shootingHolders.size(); i < len; i++) {
            shootingHolders.get(i).binding.bulletScreen.endShoot();
        }
    }

    /**
     * Restarts every tracked overlay, for example after stopAllShoots.
     */
    public void startAllShoots() {
        for (int i = 0, len = shootingHolders.size(); i < len; i++) {
            shootingHolders.get(i).binding.bulletScreen.startShoot();
        }
    }

    /**
     * Passes one move flag to every tracked overlay without changing which holders are tracked.
     */
    public void setAllMoveState(boolean move) {
        for (int i = 0, len = shootingHolders.size(); i < len; i++) {
            shootingHolders.get(i).binding.bulletScreen.setMoveState(move);
        }
    }


    /**
     * Installs a fresh link listener on the shared AdActionHandler before each click, so the
     * handler's callback reaches this adapter's current itemListener; then asks the handler to act
     * on the ad.
     */
    private void handleAdClick(final AdModel adModel) {
        final AdActionHandler adHandler = AdActionHandler.getInstance();
        // Web links go to onAdLinkClick, native pages to onAdStateChanged, and internal links
        // reuse onTagClick.
        adHandler.setLinkListener(new AdActionHandler.AdLinkListener() {
            @Override
            public void openWebUrl(String url) {
                if (itemListener != null) {
                    itemListener.onAdLinkClick(url);
                }
            }

            @Override
            public void openNativePage(String data, boolean flag) {
                if (itemListener != null) {
                    itemListener.onAdStateChanged(data, flag);
                }
            }

            @Override
            public void openInternalLink(String toUrl) {
                if (itemListener != null) {
                    itemListener.onTagClick(toUrl);
                }
            }
        });
        // The fixed string is passed along with the ad as the second argument of the handler's
        // click call.
        adHandler.handleAdClick(adModel, "FashionSelectionFragment");
    }

    /**
     * Holder for types 1 and 5; its binding holds the cover photo, the comment overlay and the
     * counters.
     */
    private class ArticleViewHolder extends BaseViewHolder {
        public FashionRarticleItemBinding binding;

        ArticleViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    private class NormalArticleViewHolder extends BaseViewHolder {
        ArticleRecommendNormalItemBinding binding;
        NormalArticleViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Binds a compact article row with a thumbnail. The boolean shows a refresh button whose click
     * only notifies moreListener.
     */
    public void bindNormalArticle(final NormalArticleViewHolder holder, final ArticleModel articleModel, boolean isNeedRefeshColumn) {
        if(imageLoader != null) {
            // Pinned articles get the to-top icon before the title and 15 dp vertical padding;
            // others get their own icon list and 10 dp.
            if(articleModel.isStick){
                List<Integer> iconList = new ArrayList<>();
                iconList.add(R.drawable.fashion_to_top);
                imageLoader.setTextWithResIcons(holder.binding.title,iconList, articleModel.title);
                holder.binding.normalItem.setPadding(0, (int)ScreenUtil.dpToPx(15), 0, (int)ScreenUtil.dpToPx(15));
            }else{
                imageLoader.setTextWithImages(holder.binding.title, articleModel.iconList, articleModel.title);
                holder.binding.normalItem.setPadding(0 , (int)ScreenUtil.dpToPx(10), 0, (int)ScreenUtil.dpToPx(10));
            }
        }
            holder.binding.setArticle(articleModel);
            // A missing author gives an empty name rather than a null text.
            holder.binding.name.setText(articleModel.author == null ? "" : articleModel.author.tagName);
            // addtime is turned into a string before formatting.
            holder.binding.updateTime.setText(TimeAgoFormatter.formatUpdatedTime(articleModel.addtime + ""));
            // The button visibility and click are set on every bind because holders are reused for
            // both showStyle 0 and 4.
            if (isNeedRefeshColumn) {
                holder.binding.refreshLayout.setVisibility(View.VISIBLE);
                holder.binding.refreshLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreListener != null)
                            moreListener.onMoreClick();
                    }
                });
            } else {
                holder.binding.refreshLayout.setVisibility(View.GONE);
            }
            String imgUrl;
            // An empty string is passed as the cover url when the cover or its url is missing.
            if( articleModel == null || articleModel.docCoverImage == null || articleModel.docCoverImage.getUrl() == null){
                imgUrl = "";
            }else {
                imgUrl = articleModel.docCoverImage.getUrl();
            }
            if(imageLoader != null)
                imageLoader.loadThumbnail(holder.binding.photo, imgUrl, coverWidth, coverHeight);
            if(articleModel == null || articleModel.author == null || articleModel.author.tagImage == null || articleModel.author.tagImage.getUrl() == null){
                imgUrl = "";
            }else {
                imgUrl = articleModel.author.tagImage.getUrl();
            }
            // Rows already read use the tertiary font color, others the main one; both are set so
            // a reused holder never keeps the old color.
            if(articleModel.isReaded){
                holder.binding.title.setTextColor(context.getResources().getColor(R.color.font_thirdly));
            }else {
                holder.binding.title.setTextColor(context.getResources().getColor(R.color.font_main));
            }
            //产品数量
            if (articleModel.productNum <=0 ) {
                holder.binding.goodsCount.setVisibility(View.GONE);
            } else {
                holder.binding.goodsCount.setVisibility(View.VISIBLE);
                if(imageLoader != null) {
                    List<Integer> iconList = new ArrayList<>();
                    iconList.add(R.drawable.duoshou_icon);
                    // Counts of 100 or more show as 99+; for example 150 gives "99+件单品" and 7
                    // gives "7件单品". Counts of 0 or less hide the field.
                    imageLoader.setTextWithResIconsSized(holder.binding.goodsCount, spacing,spacing, iconList, articleModel.productNum >= 100 ? "99+件单品" : articleModel.productNum + "件单品");
                }
            }
    }

    /**
     * Binds a large-cover row. The boolean shows a refresh button that first returns rows to their
     * plain styles, then notifies moreListener.
     */
    public void bindArticleVideo(final ArticleViewHolder holder, final ArticleModel articleModel, boolean isNeedRefreshColumn) {
        if (isNeedRefreshColumn) {
            holder.binding.refreshLayout.setVisibility(View.VISIBLE);
            holder.binding.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        // Restoring first turns styles 4 and 5 back to 0 and 1, so the next rebind
                        // shows no refresh button. This runs only when a listener is set.
                        restoreShowStyles();
                        moreListener.onMoreClick();
                    }
                }
            });
        } else {
            holder.binding.refreshLayout.setVisibility(View.GONE);
        }

        // isNeedPaddingTop comes from adjustItemPadding and adds 10 dp above the photo.
        if (articleModel.isNeedPaddingTop) {
            holder.binding.photoRoot.setPadding(0, (int) ScreenUtil.dpToPx(10), 0, 0);
        } else {
            holder.binding.photoRoot.setPadding(0, 0, 0, 0);
        }

        holder.binding.setArticle(articleModel);

        // Full-width cover keeping the image's aspect ratio, e.g. a 1080 px screen with a 800x600
        // cover gives 1080*600/800 = 810.
        int height = screenWidth * articleModel.docCoverImage.getHeight() / articleModel.docCoverImage.getWidth();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, height);
        holder.binding.photo.setLayoutParams(lp);
        if(imageLoader != null)
            imageLoader.loadThumbnail(holder.binding.photo, articleModel.docCoverImage.getUrl(), screenWidth, height);

        // With no icon list the title is plain text and the hot icon follows the type bit; with
        // icons the hot icon is hidden and the icons are drawn into the title.
        if (articleModel.iconList == null || articleModel.iconList.size() == 0) {
            // The lowest bit of type marks the article as hot; for example 3 and 5 show the icon,
            // 2 does not.
            if ((articleModel.type & 1) == 1){ //属于热门
                holder.binding.hotIcon.setVisibility(View.VISIBLE);
            }else{
                holder.binding.hotIcon.setVisibility(View.GONE);
            }
            holder.binding.readCountText.setText(articleModel.title);
        } else {
            holder.binding.hotIcon.setVisibility(View.GONE);
            if(imageLoader != null)
                imageLoader.setTextWithImages(holder.binding.readCountText, articleModel.iconList, articleModel.title);
        }

        // Only docType 1 shows the comment overlay and counter; the overlay is fed the docId as a
        // string.
        if (articleModel.docType == 1) {
            holder.binding.discussLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams llLp = (FrameLayout.LayoutParams) holder.binding.bulletScreen.getLayoutParams();
            // The overlay is made half the screen width tall, e.g. 1080 >> 1 = 540.
            llLp.height = screenWidth >> 1;
            holder.binding.bulletScreen.setLayoutParams(llLp);
            holder.binding.bulletScreen.setData(articleModel.docId + "", null);
            int disusscount = articleModel.commentCount;
            // Counts of 10000 or more show the whole ten-thousands followed by the suffix literal,
            // e.g. 25000 gives "2" plus the suffix; smaller counts show as they are.
            if (disusscount >= 10000) {
                String keyStr = disusscount / 10000 + "\u4e07+";
                holder.binding.discussCountText.setText(keyStr);
                holder.binding.discussLayout.setVisibility(View.VISIBLE);
            } else {
                String keyStr = articleModel.commentCount + "";
                holder.binding.discussCountText.setText(keyStr);
                holder.binding.discussLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Other types get empty overlay data, so a reused holder does not keep a previous
            // article's comments.
            holder.binding.bulletScreen.setData("", null);
            holder.binding.discussLayout.setVisibility(View.GONE);
        }

        //产品数量
            if (articleModel.productNum <=0 ) {
                holder.binding.goodsCountLayout.setVisibility(View.GONE);
            } else {
                holder.binding.goodsCountLayout.setVisibility(View.VISIBLE);
                // Same 99+ cap as normal rows, here without the icon or unit text.
                String cn = articleModel.productNum >= 100 ? "99+" : articleModel.productNum + "";
                holder.binding.goodsCountText.setText(cn);
            }
    }

    /**
     * Footer holder used for every view type that buildViewHolder does not list.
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

    private class AdTitleViewHolder extends BaseViewHolder {
        AdOnlyTitleBinding binding;

        AdTitleViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    private class AdPictureViewHolder extends BaseViewHolder {
        AdOnlyPictureBinding binding;

        AdPictureViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    private class AdMultiTypeViewHolder extends BaseViewHolder {
        AdMultitypeBinding binding;

        AdMultiTypeViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    private class TagListViewHolder extends BaseViewHolder {
        FashionColumnItemTagBinding binding;

        TagListViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Sets layout flags before binding: a showStyle 1 row gets top padding when the row before it
     * is neither pinned nor showStyle 4, and the row after an ad gets bottom padding if it is
     * showStyle 1. Flags are only ever set to true here.
     */
    public void adjustItemPadding() {
        for (int i = 0, len = items.size(); i < len; i++) {
            ArticleModel article = (ArticleModel) items.get(i);
            ArticleModel lastArticle;
            if (article != null && article.showStyle == 1) {
                // The previous-row check runs only for i of 2 or more.
                if (i - 1 > 0) {
                    lastArticle = (ArticleModel) items.get(i - 1);
                    if (!lastArticle.isStick && lastArticle.showStyle != 4) {
                        article.isNeedPaddingTop = true;
                    }
                }
            }

            // The i + 1 <= len - 1 bound keeps the look-ahead within the list.
            if (items.get(i) != null && article.adModel != null && (i + 1 <= len - 1)) {
                lastArticle = (ArticleModel) items.get(i + 1);
                if (lastArticle.showStyle == 1) {
                    lastArticle.isNeedPaddingBottom = true;
                }
            }
        }
    }

    /*将带有刷新按钮的文章恢复到之前的显示样式*/
    public void restoreShowStyles() {
        // showStyle 4 goes back to 0 and 5 back to 1; other styles and null rows are left as they
        // are. Nothing here redraws the list.
        for(int i = 0 ; items != null && i < items.size(); i++){
            ArticleModel article = (ArticleModel) items.get(i);
            if(article != null){
                if(article.showStyle == 4){
                    article.showStyle = 0;
                }else if(article.showStyle == 5){
                    article.showStyle = 1;
                }
            }
        }
    }
}
