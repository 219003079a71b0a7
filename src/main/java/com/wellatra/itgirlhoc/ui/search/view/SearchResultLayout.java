/*
 * Combines the goods, tag and article result sections with an error layout and an empty layout,
 * and chooses which of them are visible from one SearchResultModel. setData hands each section its
 * slice of the model and hides any section whose total is zero. It routes every item click, "more"
 * click and retry press to a single SearchResultListener, with a SearchType naming the section.
 * The listener field is read only when a click happens, so setOnSearchResultListener may be called
 * before or after setData; clicks made while no listener is set do nothing.
 */
package com.wellatra.itgirlhoc.ui.search.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import garvirix.adapter.BaseRecyclerAdapter.ItemClickListener;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ViewSearchResultBinding;
import com.wellatra.itgirlhoc.ui.search.model.SearchResultModel;
import com.wellatra.itgirlhoc.ui.search.model.SearchType;

public class SearchResultLayout extends RelativeLayout {
    private ViewSearchResultBinding mBinding;
    
    private SearchResultListener    onSearchResultListener;
    
    public SearchResultLayout(Context context) {
        this(context, null);
    }
    
    public SearchResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_search_result, this, true);
        
    }
    
    public void setData(SearchResultModel searchResultModel) {
        // A null model is treated as a failed search: the error layout replaces the empty state,
        // and the section views keep whatever they showed before.
        if (searchResultModel == null) {
            mBinding.emptyLayout.setVisibility(GONE);
            mBinding.errorLayout.setVisibility(VISIBLE);
    
            mBinding.btnRetry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchResultListener != null) {
                        onSearchResultListener.onRetry();
                    }
                }
            });
            return;
        }
        // Each section receives its data before the visibility checks, so goodsInfo, tagInfo and
        // articleInfo must all be non-null even when their totals are zero.
        mBinding.goodsView.setData(searchResultModel.goodsInfo);
        mBinding.tagView.setData(searchResultModel.tagInfo);
        mBinding.articleView.setData(searchResultModel.articleInfo);
        // Click handlers are attached only to visible sections; a section hidden here keeps any
        // handler set by an earlier call.
        if (searchResultModel.goodsInfo.totalNum == 0) {
            mBinding.goodsView.setVisibility(GONE);
        } else {
            mBinding.goodsView.setVisibility(VISIBLE);
            mBinding.goodsView.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
                    if (onSearchResultListener != null) {
                        onSearchResultListener.onItemClick(SearchType.Goods, position);
                        
                    }
                }
            });
            mBinding.goodsView.setOnClickMoreListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchResultListener != null) {
                        onSearchResultListener.onMoreClick(SearchType.Goods);
                        
                    }
                }
            });
        }
        // Tags and articles are checked through their total field, while goods use totalNum from
        // their own list model.
        if (searchResultModel.tagInfo.total == 0) {
            mBinding.tagView.setVisibility(GONE);
        } else {
            mBinding.tagView.setVisibility(VISIBLE);
            mBinding.tagView.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
                    if (onSearchResultListener != null) {
                        onSearchResultListener.onItemClick(SearchType.Tag, position);
                        
                    }
                }
            });
            mBinding.tagView.setOnClickMoreListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchResultListener != null) {
                        onSearchResultListener.onMoreClick(SearchType.Tag);
                        
                    }
                }
            });
        }
        if (searchResultModel.articleInfo.total == 0) {
            mBinding.articleView.setVisibility(GONE);
        } else {
            mBinding.articleView.setVisibility(VISIBLE);
            mBinding.articleView.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
                    if (onSearchResultListener != null) {
                        onSearchResultListener.onItemClick(SearchType.Article, position);
                        
                    }
                }
            });
            mBinding.articleView.setOnClickMoreListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchResultListener != null) {
                        onSearchResultListener.onMoreClick(SearchType.Article);
                        
                    }
                }
            });
        }
        // The empty layout appears only when all three totals are zero; for example, totals of 0
        // goods, 2 tags and 0 articles show just the tag section and keep the empty layout hidden.
        if (searchResultModel.goodsInfo.totalNum == 0
                && searchResultModel.tagInfo.total == 0
                && searchResultModel.articleInfo.total == 0) {
            mBinding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyLayout.setVisibility(View.GONE);
        }
        // Reaching this point means data arrived, so any error layout shown by an earlier null
        // call is cleared.
        mBinding.errorLayout.setVisibility(GONE);
        
    }
    
    public void setOnSearchResultListener(SearchResultListener onSearchResultListener) {
        this.onSearchResultListener = onSearchResultListener;
    }
    
    /**
     * Callbacks raised by this layout; each position is the one reported by the section's adapter,
     * and SearchType identifies Goods, Tag or Article.
     */
    public interface SearchResultListener {
        void onMoreClick(SearchType searchType);
        
        void onItemClick(SearchType searchType, int position);
        
        void onRetry();
    }
}
