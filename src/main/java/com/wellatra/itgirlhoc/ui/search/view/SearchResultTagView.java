/*
 * Shows the tag part of search results as a vertical list fed by SearchTagAdapter, plus a "more"
 * view shown when fewer tags are loaded than the total reports. The constructor inflates the
 * layout and creates the adapter, so setData and the listener setters can be called as soon as the
 * view exists. SearchResultLayout supplies the data and the click handlers.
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
import com.wellatra.itgirlhoc.databinding.ViewSearchResultTagBinding;
import com.wellatra.itgirlhoc.ui.search.adapter.SearchTagAdapter;
import com.wellatra.itgirlhoc.ui.search.model.SearchTagListModel;

import garvirix.widget.refreshRecycler.FullyLinearLayoutManager;

public class SearchResultTagView extends LinearLayout {
    private ViewSearchResultTagBinding mBinding;
    
    private SearchTagAdapter searchTagAdapter;
    
    public SearchResultTagView(Context context) {
        this(context, null);
    }
    
    public SearchResultTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        mBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()), R.layout.view_search_result_tag, this, true);
    
        searchTagAdapter = new SearchTagAdapter(getContext());
        
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        fullyLinearLayoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling disabled, the RecyclerView leaves scrolling to the view that
        // contains this section.
        mBinding.recyclerView.setLayoutManager(
                fullyLinearLayoutManager);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.recyclerView.setAdapter(searchTagAdapter);
        
    }
    
    public void setData(SearchTagListModel datas) {
        // Data goes through the adapter's setData; datas itself must be non-null.
        searchTagAdapter.setData(datas.tagModels);
        // Example: 5 tags loaded out of 12 in total shows the more view, while 12 of 12 or a null
        // tag list hides it.
        if (datas.tagModels != null && datas.tagModels.size() != datas.total) {
            mBinding.moreView.setVisibility(VISIBLE);
        } else {
            mBinding.moreView.setVisibility(GONE);
        }
    }
    
    public void setOnItemClickListener(ItemClickListener clickDeleteListener) {
        searchTagAdapter.setOnItemClickListener(clickDeleteListener);
    }
    
    public void setOnClickMoreListener(View.OnClickListener onClickListener) {
        mBinding.moreView.setOnClickListener(onClickListener);
    }
    
    
}
