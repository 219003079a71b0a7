/*
 * Shows the article part of search results as a vertically stacked list fed by
 * SearchArticleAdapter, plus a "more" view that appears only when the list shown is shorter than
 * the reported total. The constructor inflates the layout and wires the adapter, so setData and
 * both listener setters depend on that having run. SearchResultLayout supplies the model and the
 * click handlers.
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
import com.wellatra.itgirlhoc.databinding.ViewSearchResultArticleBinding;
import com.wellatra.itgirlhoc.ui.search.adapter.SearchArticleAdapter;
import com.wellatra.itgirlhoc.ui.search.model.SearchArticleListModel;

import garvirix.widget.refreshRecycler.FullyLinearLayoutManager;

public class SearchResultArticleView extends LinearLayout {
    private ViewSearchResultArticleBinding mBinding;
    
    private SearchArticleAdapter searchArticleAdapter;
    
    public SearchResultArticleView(Context context) {
        this(context, null);
    }
    
    public SearchResultArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        mBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()), R.layout.view_search_result_article, this, true);
        
        searchArticleAdapter = new SearchArticleAdapter(getContext(), mBinding.recyclerView, null, 0);
        
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        fullyLinearLayoutManager.setAutoMeasureEnabled(true);
        // The list uses FullyLinearLayoutManager with nested scrolling turned off, so the
        // RecyclerView leaves scrolling to the view that contains this section.
        mBinding.recyclerView.setLayoutManager(fullyLinearLayoutManager);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.recyclerView.setAdapter(searchArticleAdapter);
        
    }
    
    public void setData(SearchArticleListModel datas) {
        // The adapter's items field is replaced directly, so notifyDataSetChanged is needed for
        // the rows to redraw; datas itself must not be null.
        searchArticleAdapter.items = datas.articleList;
        searchArticleAdapter.notifyDataSetChanged();
        // Example: 3 articles loaded out of a total of 10 shows the more view, while 10 of 10 or a
        // null list hides it.
        if (datas.articleList != null && datas.articleList.size() != datas.total) {
            mBinding.moreView.setVisibility(VISIBLE);
        } else {
            mBinding.moreView.setVisibility(GONE);
            
        }
    }
    
    public void setOnItemClickListener(ItemClickListener clickDeleteListener) {
        searchArticleAdapter.setOnItemClickListener(clickDeleteListener);
    }
    
    public void setOnClickMoreListener(View.OnClickListener onClickListener) {
        mBinding.moreView.setOnClickListener(onClickListener);
    }
    
    
}
