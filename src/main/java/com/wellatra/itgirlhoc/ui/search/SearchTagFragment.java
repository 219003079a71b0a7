/*
 * Lists tags that match a search keyword, with paging, and opens either a blogger page or a tag
 * page when a row is tapped. The keyword comes from the arguments, which triggers a search as soon
 * as the views exist, or from text submitted in the navigation bar, which replaces it.
 * SearchTagLoader holds the results in dataList; its load callback clears the loading indicator,
 * sets the load-more state from isLastPage on success, and refreshes the adapter from that list.
 * Searches and row taps are each reported to statistics with the keyword.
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
import com.wellatra.itgirlhoc.databinding.FragmentSearchTagBinding;
import com.wellatra.itgirlhoc.model.TagModel;
import com.wellatra.itgirlhoc.ui.search.adapter.SearchTagAdapter;
import com.wellatra.itgirlhoc.ui.search.loader.SearchTagLoader;
import com.wellatra.itgirlhoc.ui.search.view.SearchHeaderTitleView;
import com.wellatra.itgirlhoc.ui.tag.BloggerDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;

import java.util.Map;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.pop.PopTip;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseBackFragment;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.toolbar.SearchNaviBar;

public class SearchTagFragment extends BaseBackFragment {

    /**
     * Passed as the page name to every StatisticsReporter call in this fragment.
     */
    public static final String TAG = SearchTagFragment.class.getSimpleName();

    /**
     * Shared between newInstanceWithKeyword, which writes it, and onCreate, which reads it.
     */
    private static final String KEYWORD_KEY = "keyword_key";

    private FragmentSearchTagBinding binding;
    /**
     * Its dataList is the source both for the adapter's rows and for finding the tapped tag.
     */
    private SearchTagLoader searchLoader = new SearchTagLoader();
    private SearchTagAdapter adapter;

    /**
     * Null when opened through newInstance until the user submits text. Load-more, retry-free
     * paging and tap tracking all use this value, not the live edit text.
     */
    private String keyword;

    public static SearchTagFragment newInstance() {
        return new SearchTagFragment();
    }

    /**
     * A keyword here skips the keyboard and searches right after the views are built.
     */
    public static SearchTagFragment newInstanceWithKeyword(String keyword) {
        Bundle args = new Bundle();
        args.putString(KEYWORD_KEY, keyword);

        SearchTagFragment fragment = new SearchTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which branches on whether keyword is empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString(KEYWORD_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_search_tag, container, false);
        // initViews dereferences binding throughout, so binding has to be assigned first.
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
        binding.searchNaviBar.setHint("搜索标签");
        // Both submit paths share performSearch, so the empty-text check and the search report
        // apply to each.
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

        adapter = new SearchTagAdapter(getActivity());
        adapter.setLoadingHidden(true);
        adapter.setEmptyInfo(getString(R.string.error_search_no_result), -1);
        // Retry calls performSearch, which reads the edit text again; an empty box therefore shows
        // the prompt instead of re-sending the old keyword.
        adapter.setRetryListener(new StateRecyclerAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                performSearch();
            }
        });
        adapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder adapter) {
                // The position is used as an index into the same list that onLoaded passes to the
                // adapter.
                TagModel model = searchLoader.dataList.get(position);
                // An originType of 1 opens the blogger page with the numeric tagId. Any other
                // value, for example 0, opens the tag page with tagId converted to a string.
                if(model.originType == 1){
                    start(BloggerDetailFragment.newInstance(model.tagId));
                }else {
                    start(TagDetailFragment.newInstance(String.valueOf(model.tagId), -100));
                }


                // Records the current keyword and the tapped tag's id under the tag tap event.
                Map<String, Object> trackMap = StatisticsReporter.mapOf("keyword", keyword);
                trackMap.put("tag_id", model.tagId);
                StatisticsReporter.getInstance().report(TAG, "tag", "tap", trackMap);
            }
        });

        SearchHeaderTitleView headerView = new SearchHeaderTitleView(_mActivity);
        headerView.setTitle("标签");
        adapter.setHeaderView(headerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // With pull-to-refresh disabled, new data arrives only from a search or from load-more.
        binding.recyclerView.setPullRefreshEnabled(false);
        // The refresh listener is null. Load-more calls search with true for the next page,
        // whereas a fresh search passes false.
        binding.recyclerView.setListeners(null, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchLoader.search(keyword, true);
            }
        });
        // The loading indicator is hidden and the adapter is refreshed whether or not the load
        // succeeded. Only a success recomputes paging: when isLastPage is false, load-more stays
        // enabled and no-more is cleared.
        searchLoader.setOnLoadListener(new SearchTagLoader.OnLoadListener() {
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

        // Exactly one of these two blocks runs: a preset keyword is searched immediately, and an
        // empty one opens the keyboard instead.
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
     * Hides the keyboard first. Blank text only shows a tip and keeps the previous keyword.
     * Non-blank text becomes keyword before the request, so later pages and reports follow it.
     */
    private void performSearch() {
        hideSoftInput();

        // Reads the bar's inner editText binding directly, not getSearchEditText.
        String text = binding.searchNaviBar.binding.editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            PopTip.show("请输入搜索关键词", 2);
        } else {
            keyword = text;
            showLoading();
            searchLoader.search(text, false);

            // Sent after the search is issued; keyword already holds the submitted text at this
            // point.
            StatisticsReporter.getInstance().report(TAG, "search", "tap", StatisticsReporter.mapOf("keyword", keyword));
        }
    }
}
