/*
 * Shows the goods part of search results as a horizontally scrolling row fed by
 * SearchGoodsAdapter, with a "more" view toggled by comparing the loaded list against totalNum.
 * The constructor builds the binding and the adapter that setData and the listener setters use.
 * SearchResultLayout drives this view with data and click handlers.
 */
package com.wellatra.itgirlhoc.ui.search.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import garvirix.adapter.BaseRecyclerAdapter.ItemClickListener;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ViewSearchResultGoodsBinding;
import com.wellatra.itgirlhoc.ui.search.adapter.SearchGoodsAdapter;
import com.wellatra.itgirlhoc.ui.search.model.SearchGoodsListModel;

public class SearchResultGoodsView extends LinearLayout {
    private ViewSearchResultGoodsBinding mBinding;
    
    private SearchGoodsAdapter searchGoodsAdapter;
    
    public SearchResultGoodsView(Context context) {
        this(context, null);
    }
    
    public SearchResultGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_search_result_goods, this, true);
    
        searchGoodsAdapter = new SearchGoodsAdapter(getContext());
    
        // Unlike the article and tag sections, items here run horizontally in a plain
        // LinearLayoutManager.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(searchGoodsAdapter);
        
    }
    
    public void setData(SearchGoodsListModel datas) {
        
        searchGoodsAdapter.setData(datas.goodsList);
        // More is shown only for a non-null list whose size differs from totalNum, for example 4
        // of 20; a full or null list hides it. datas must be non-null.
        if (datas.goodsList != null && datas.goodsList.size() != datas.totalNum) {
            mBinding.moreView.setVisibility(VISIBLE);
        } else {
            mBinding.moreView.setVisibility(GONE);
        }
    }
    
    public void setOnItemClickListener(ItemClickListener clickDeleteListener) {
        searchGoodsAdapter.setOnItemClickListener(clickDeleteListener);
    }
    
    public void setOnClickMoreListener(View.OnClickListener onClickListener) {
        mBinding.moreView.setOnClickListener(onClickListener);
    }
    
    
}
