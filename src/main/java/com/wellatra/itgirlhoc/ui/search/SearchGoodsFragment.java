/*
 * Shows goods search results as a paged vertical list under a header. A search starts in one of
 * two ways: a keyword passed in the arguments is searched as soon as the views are built, or text
 * submitted in the navigation bar replaces the shared keyword field and is searched. Load-more
 * repeats the search for that keyword with paging on. SearchGoodsLoader holds the results in its
 * dataList, and each load callback hides the loading indicator and gives that list to the adapter.
 * Tapping a row opens the goods detail web page and reports the tap together with the keyword.
 */
package com.wellatra.itgirlhoc.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentSearchGoodsBinding;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.search.adapter.SearchGoodsAdapter;
import com.wellatra.itgirlhoc.ui.search.loader.SearchGoodsLoader;
import com.wellatra.itgirlhoc.ui.search.view.SearchHeaderTitleView;
import com.wellatra.itgirlhoc.ui.webpage.GoodsWebFragment;

import java.util.Map;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.pop.PopTip;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseBackFragment;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.SearchNaviBar;

public class SearchGoodsFragment extends BaseBackFragment {

    /**
     * Used as the page name in every statistics report this fragment sends.
     */
    public static final String TAG = SearchGoodsFragment.class.getSimpleName();

    /**
     * Argument key written by newInstanceWithKeyword and read back in onCreate.
     */
    private static final String KEYWORD_KEY = "keyword_key";

    private FragmentSearchGoodsBinding binding;
    /**
     * The loader owns dataList; both the adapter and the item click handler read from that same
     * list.
     */
    private SearchGoodsLoader searchLoader = new SearchGoodsLoader();
    private SearchGoodsAdapter adapter;

    /**
     * The last submitted keyword, or null until one arrives. Load-more and tap tracking reuse it,
     * so paging continues the last search even if the edit text has changed since.
     */
    private String keyword;

    /**
     * With no arguments the keyword stays null, so initViews shows the soft keyboard instead of
     * searching.
     */
    public static SearchGoodsFragment newInstance() {
        return new SearchGoodsFragment();
    }

    /**
     * Passing a keyword makes initViews fill the bar with it and start the first search without
     * user input.
     */
    public static SearchGoodsFragment newInstanceWithKeyword(String keyword) {
        Bundle args = new Bundle();
        args.putString(KEYWORD_KEY, keyword);

        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView, so the keyword is already set when initViews decides
        // whether to search.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString(KEYWORD_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_search_goods, container, false);
        // Every later view access goes through binding, so it must be set before initViews runs.
        binding = DataBindingUtil.bind(view);

        initViews();

        return view;
    }

    private void initViews() {

        binding.searchNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.searchNaviBar.setHint("搜索商品");
        // The right search button and the keyboard search action both go through performSearch, so
        // validation and tracking stay in one place.
        binding.searchNaviBar.setRightSearchAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
        binding.searchNaviBar.setOnSearchActionListener(new SearchNaviBar.SearchActionListener() {
            @Override
            public void onSearch() {
                performSearch();
            }
        });

        adapter = new SearchGoodsAdapter(getActivity());
        adapter.setLoadingHidden(true);
        adapter.setEmptyInfo(getString(R.string.error_search_no_result), -1);
        // Retry re-reads the edit text instead of reusing keyword; if the box is empty, the user
        // gets the prompt rather than a repeated request.
        adapter.setRetryListener(new StateRecyclerAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                performSearch();
            }
        });
        adapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder adapter) {
                // The position indexes directly into the loader's list, which is the same list the
                // adapter receives in onLoaded.
                GoodsModel model = searchLoader.dataList.get(position);
                start(GoodsWebFragment.newInstance("商品详情", model.goodsDetailUrl, model.goodsId, model.collected, null));

                Map<String, Object> trackMap = StatisticsReporter.mapOf("keyword", keyword);
                trackMap.put("goods_id", model.goodsId);
                StatisticsReporter.getInstance().report(TAG, "goods", "tap", trackMap);
            }
        });

        SearchHeaderTitleView headerView = new SearchHeaderTitleView(_mActivity);
        headerView.setTitle("商品");
        adapter.setHeaderView(headerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; the only list gesture that fetches data is load-more.
        binding.recyclerView.setPullRefreshEnabled(false);
        // No refresh listener is given. Load-more passes true, while new searches pass false.
        binding.recyclerView.setListeners(null, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchLoader.search(keyword, true);
            }
        });
        // hideLoading and setData run on both success and failure. Only success updates the paging
        // flags: for example, when isLastPage is true, load-more is disabled and the no-more
        // footer is set. A failure leaves the flags as they were.
        searchLoader.setOnLoadListener(new SearchGoodsLoader.OnLoadListener() {
            @Override
            public void onLoaded(boolean isSuccess) {
                hideLoading();
                if (isSuccess) {
                    binding.recyclerView.setLoadingMoreEnabled(!searchLoader.isLastPage());
                    binding.recyclerView.setNoMore(searchLoader.isLastPage());
                }
                adapter.setData(searchLoader.dataList);
            }
        });

        // These two conditions are complementary, so opening the screen either starts a search or
        // focuses the keyboard, never both.
        if (!TextUtils.isEmpty(keyword)) {
            binding.searchNaviBar.setDefaultText(keyword);
            showLoading();
            searchLoader.search(keyword, false);
        }

        if (TextUtils.isEmpty(keyword)) {
            showSoftInput(binding.searchNaviBar.getSearchEditText());
        }
    }

    /**
     * The keyboard is hidden first. Empty text shows a tip, sends no request and leaves keyword
     * unchanged. Otherwise keyword is updated before the search, so later load-more and tap
     * reports use the new text.
     */
    private void performSearch() {
        hideSoftInput();

        // Reads through the bar's inner binding, while showSoftInput uses getSearchEditText.
        String text = binding.searchNaviBar.binding.editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            PopTip.show("请输入搜索关键词", 2);
        } else {
            keyword = text;
            showLoading();
            searchLoader.search(text, false);

            // Reported after the request is issued, logging the submitted text.
            StatisticsReporter.getInstance().report(TAG, "search", "tap", StatisticsReporter.mapOf("keyword", text));
        }
    }
}
