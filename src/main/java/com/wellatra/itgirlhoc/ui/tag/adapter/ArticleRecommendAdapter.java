/*
 * Binds a list of recommended articles into a RecyclerView and shows a placeholder row when the
 * list is empty. For an empty list, getItemCount reports one row and getItemViewType reports -1
 * for it. onCreateViewHolder then inflates the empty layout, and bindItem fills it with a
 * no-articles message. Otherwise each row is an article card with the author's tag name, the
 * relative update time, the title, a cover thumbnail and a product count. Title and cover go
 * through the inherited imageLoader and are skipped when it is null.
 */
package com.wellatra.itgirlhoc.ui.tag.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ArticleRecommendListItemBinding;
import com.wellatra.itgirlhoc.databinding.ItemEmptyBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;

import java.util.ArrayList;
import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;

public class ArticleRecommendAdapter extends BaseRecyclerAdapter {

    /**
     * Pixel sizes converted from dp once in the constructor: the cover is 150 by 100 dp and the
     * product icon is 13 dp square.
     */
    private int coverWidth, coverHeight,iconSize;

    public ArticleRecommendAdapter(Context context, RecyclerView recyclerView, List<?> items) {
        super(context, recyclerView, items);
        coverWidth = (int) ScreenUtil.dpToPx(150);
        coverHeight = (int) ScreenUtil.dpToPx(100);
        this.iconSize = (int) ScreenUtil.dpToPx(13);
    }

    @Override
    public int getItemViewType(int position) {
        // With no items every position reports type -1, which onCreateViewHolder turns into an
        // EmptyHolder.
        return items.size() <= 0 ? -1 : super.getItemViewType(position);
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        // An EmptyHolder only comes from view type -1, which means items is empty; any other
        // holder is treated as an article card indexed into items by position.
        if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).binding.tvLoadEmpty.setText(context.getString(R.string.no_tag_article));
        } else {
            final ArticleModel model = (ArticleModel) items.get(position);
            ArticleHolder vh = (ArticleHolder) holder;

            // A null author sets an empty name, so a recycled card does not keep the previous
            // row's text.
            vh.binding.name.setText(model.author != null ? model.author.tagName : "");
            vh.binding.updateTime.setText(TimeAgoFormatter.formatUpdatedTime(model.addtime));

            if (imageLoader != null) {
                imageLoader.setTextWithImages(vh.binding.title, model.iconList, model.getTitle());
            }
            // The cover URL falls back to an empty string when the cover or its url is missing, so
            // loadThumbnail gets a non-null string.
            String url = "";
            if(model!=null && model.getDocCoverImage()!=null && model.getDocCoverImage().getUrl()!=null)
                url=model.getDocCoverImage().getUrl();
            if (imageLoader != null) {
                imageLoader.loadThumbnail(vh.binding.photo, url, coverWidth, coverHeight);
            }

            if(model!=null && model.author!=null && model.author.tagImage!=null && model.author.tagImage.getUrl()!=null) {
                model.author.tagImage.getUrl();
            }

            // Both branches set a colour because holders are reused: read articles use the
            // third-level font colour and unread ones the main colour.
            if (model.isReaded) {
                vh.binding.title.setTextColor(context.getResources().getColor(R.color.font_thirdly));
            } else {
                vh.binding.title.setTextColor(context.getResources().getColor(R.color.font_main));
            }
            //商品小图标和数量显示
            if(model.productNum<=0){
                vh.binding.goodsCount.setVisibility(View.GONE);
            } else {
                vh.binding.goodsCount.setVisibility(View.VISIBLE);
                if (imageLoader != null){
                    // A single drawable resource id is drawn at iconSize in both dimensions before
                    // the count text.
                    List icons = new ArrayList<>();
                    icons.add(R.drawable.duoshou_icon);
                    // Counts of 100 or more are capped in the text, so 150 shows "99+件单品" and 7
                    // shows "7件单品".
                    imageLoader.setTextWithResIconsSized(vh.binding.goodsCount, iconSize, iconSize, icons, model.productNum >= 100 ? "99+件单品" : model.productNum+"件单品");
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // -1 only arises from the empty case in getItemViewType and -2 is the no-more-data footer;
        // every other type gets the article card layout.
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
            holder = new EmptyHolder(view);
        } else {
            if (viewType == -2) {
                View v = LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null);
                holder = new LoadMoreHolder(v);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.fashion_article_recommand_list_item, parent, false);
                holder = new ArticleHolder(view);
            }
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Reporting 1 for an empty list keeps one position, which getItemViewType maps to the
        // empty placeholder.
        return items.size() > 0 ? items.size() : 1;
    }

    /**
     * Each holder binds its inflated layout through DataBindingUtil, so the typed binding field
     * gives direct access to the layout's views.
     */
    private class EmptyHolder extends BaseViewHolder {
        ItemEmptyBinding binding;

        EmptyHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    private class LoadMoreHolder extends BaseViewHolder {
        LoadNoMoreDataBinding binding;

        LoadMoreHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    public class ArticleHolder extends BaseViewHolder {
        ArticleRecommendListItemBinding binding;

        public ArticleHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }
}
