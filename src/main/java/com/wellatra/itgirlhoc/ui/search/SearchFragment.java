/*
 * Runs the search screen, switching between a home layout with search history and hot words and a
 * result layout filled from SearchHelper. Typed searches, hot-word taps and history taps all call
 * searchHelper.search and save a history entry. Each of these paths records itself in origin,
 * which later goes into the statistics for taps on results. SearchHelper answers through
 * OnSearchListener, whose callbacks hide the loading indicator shown before each request. Both the
 * toolbar back action and the system back key first return from the result layout to the home
 * layout, rebuilding history, and pop the fragment only when the home layout is showing.
 */
package com.wellatra.itgirlhoc.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentSearchBinding;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.model.TagModel;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.search.history.SearchHistoryItem;
import com.wellatra.itgirlhoc.ui.search.history.SearchHistoryManager;
import com.wellatra.itgirlhoc.ui.search.helper.SearchHelper;
import com.wellatra.itgirlhoc.ui.search.model.SearchHotListModel;
import com.wellatra.itgirlhoc.ui.search.model.SearchOrigin;
import com.wellatra.itgirlhoc.ui.search.model.SearchType;
import com.wellatra.itgirlhoc.ui.search.view.SearchResultLayout;
import com.wellatra.itgirlhoc.ui.tag.BloggerDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;
import com.wellatra.itgirlhoc.ui.webpage.GoodsWebFragment;

import java.util.List;
import java.util.Map;

import garvirix.pop.MaterialDialogs;
import garvirix.pop.PopTip;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseBackFragment;
import garvirix.user.UserManager;
import garvirix.util.ScreenUtil;
import garvirix.widget.toolbar.SearchNaviBar;

/**
 * 搜索页面
 *
 */
public class SearchFragment extends BaseBackFragment implements View.OnClickListener {

    public static final String TAG = SearchFragment.class.getSimpleName();

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    private FragmentSearchBinding binding;
    private SearchHelper searchHelper;
    private String keyword;
    /**
     * Records which path started the current search. Typed searches reset it to Default and
     * hot-word or history taps set it to Hotword or History. Its ordinal is sent with the
     * statistics for taps on results.
     */
    private SearchOrigin origin = SearchOrigin.Default;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView runs, since initViews installs its listener and requests
        // hot words on it.
        searchHelper = new SearchHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        binding = DataBindingUtil.bind(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // 标题
        binding.searchNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the result layout, back returns to the home layout and rebuilds history so
                // entries saved by the last search appear; otherwise it leaves the screen.
                if (binding.searchResultLayout.isShown()) {
                    binding.searchHomeLayout.setVisibility(View.VISIBLE);
                    binding.searchResultLayout.setVisibility(View.GONE);
                    showHistory();
                } else {
                    pop();
                }
            }
        });

        binding.searchNaviBar.setHint("搜索标签、商品、文章");

        // The right-hand button and the keyboard search action both go through performSearch.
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

        binding.searchNaviBar.addSearchTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text returns to the home layout at once, hiding the previous
                // results without a new search.
                if (TextUtils.isEmpty(s)) {
                    binding.searchHomeLayout.setVisibility(View.VISIBLE);
                    binding.searchResultLayout.setVisibility(View.GONE);
                    showHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.tvSearchGoods.setOnClickListener(this);
        binding.tvSearchTag.setOnClickListener(this);
        binding.tvSearchArticle.setOnClickListener(this);

        searchHelper.setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onHotWordsLoaded(boolean success) {
                hideLoading();
                // The hot-word block is shown only when loading succeeded and returned at least
                // one word; a failed load or a null or empty list hides it.
                if (success && searchHelper.hotWords != null && searchHelper.hotWords.size() > 0) {
                    binding.hotWordContainer.setVisibility(View.VISIBLE);
                    showHotWords(searchHelper.hotWords);
                } else {
                    binding.hotWordContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSearchResult(boolean isPick) {
                hideLoading();
                // Every search result switches to the result layout and hides the keyboard,
                // whichever path started the search.
                binding.searchHomeLayout.setVisibility(View.GONE);
                binding.searchResultLayout.setVisibility(View.VISIBLE);
                // When isPick is false the result layout gets null rather than
                // searchHelper.searchResult.
                if (isPick) {
                    binding.searchResultLayout.setData(searchHelper.searchResult);
                } else {
                    binding.searchResultLayout.setData(null);
                }
                hideSoftInput();
            }
        });

        // 搜索结果页面中的点击
        binding.searchResultLayout.setOnSearchResultListener(new SearchResultLayout.SearchResultListener() {
            @Override
            public void onMoreClick(SearchType type) {
                // The keyword for the full list is reread from the search box at tap time and
                // trimmed.
                String text = binding.searchNaviBar.binding.etSearch.getText().toString().trim();
                Map<String, Object> extra = StatisticsReporter.mapOf("keyword", text);
                // The origin ordinal tells which path produced the results being explored.
                extra.put("origin", origin.ordinal());

                if (type == SearchType.Goods) {
                    start(SearchGoodsFragment.newInstanceWithKeyword(text));
                    StatisticsReporter.getInstance().report(TAG, "goods_more", "tap", extra);
                } else if (type == SearchType.Tag) {
                    start(SearchTagFragment.newInstanceWithKeyword(text));
                    StatisticsReporter.getInstance().report(TAG, "tag_more", "tap", extra);
                } else if (type == SearchType.Article) {
                    // The article list receives the text twice, once plain and once prefixed with
                    // "m.keyword=".
                    start(SearchArticleFragment.newInstance(text, "m.keyword=" + text));
                    StatisticsReporter.getInstance().report(TAG, "article_more", "tap", extra);
                }
            }

            @Override
            public void onItemClick(SearchType type, int position) {
                String text = binding.searchNaviBar.binding.etSearch.getText().toString().trim();
                Map<String, Object> extra = StatisticsReporter.mapOf("keyword", text);
                extra.put("origin", origin.ordinal());
                if (type == SearchType.Goods) {
                    // position indexes the tapped section's list inside the last searchResult, so
                    // it relies on that result still matching what the layout shows.
                    GoodsModel goods = searchHelper.searchResult.goodsInfo.goodsList.get(position);
                    start(GoodsWebFragment.newInstance("商品详情", goods.goodsDetailUrl, goods.goodsId, goods.collected, null));
                    extra.put("goods_id", goods.goodsId);
                    StatisticsReporter.getInstance().report(TAG, "goods", "tap", extra);
                } else if (type == SearchType.Tag) {
                    TagModel tag = searchHelper.searchResult.tagInfo.tagModels.get(position);
                    // Tags with originType 1 open the blogger page; any other value opens the tag
                    // page with the id passed as a string.
                    if (tag.originType == 1) {
                        start(BloggerDetailFragment.newInstance(tag.tagId));
                    } else {
                        start(TagDetailFragment.newInstance(String.valueOf(tag.tagId), -100));
                    }
                    extra.put("tag_id", tag.tagId);
                    StatisticsReporter.getInstance().report(TAG, "tag", "tap", extra);
                } else if (type == SearchType.Article) {
                    ArticleModel article = searchHelper.searchResult.articleInfo.articleList.get(position);
                    start(ArticleFragment.newInstance(String.valueOf(article.docId), null, false, -100));
                    extra.put("doc_id", article.docId);
                    StatisticsReporter.getInstance().report(TAG, "article", "tap", extra);
                }
            }

            @Override
            public void onRetry() {
                // Retry reruns the search with whatever text is in the box now.
                performSearch();
            }
        });

        binding.btnDeleteHistory.setOnClickListener(this);

        // History is drawn immediately, while the loading indicator shown here stays until
        // onHotWordsLoaded hides it.
        showHistory();
        showLoading();
        searchHelper.loadHotWords();

        // The keyboard opens on the search box so typing can start without a tap.
        showSoftInput(binding.searchNaviBar.getSearchEditText());
    }

    /**
     * Searches the trimmed box text, and blank input only shows a tip. Before the request it hides
     * the keyboard, records keyword, resets origin to Default and shows loading, which
     * onSearchResult later hides.
     */
    private void performSearch() {
        hideSoftInput();
        String text = binding.searchNaviBar.binding.etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            keyword = text;
            origin = SearchOrigin.Default;
            showLoading();
            searchHelper.search(text);
            // History stores at most 15 characters while the search and statistics use the full
            // text; e.g. a 20-character query is saved as its first 15 characters.
            String nkey = text.length() > 15 ? text.substring(0, 15) : text;
            SearchHistoryItem item = new SearchHistoryItem(System.currentTimeMillis(),
                    UserManager.getInstance().getUid(), SearchType.ALl.ordinal(), nkey);
            SearchHistoryManager.getInstance().save(item);
            // A saved entry means there is history to delete, so the clear button is shown.
            binding.btnDeleteHistory.setVisibility(View.VISIBLE);

            StatisticsReporter.getInstance().report(TAG, "search", "tap", StatisticsReporter.mapOf("keyword", text));
        } else {
            PopTip.show("请输入搜索关键词", 2);
        }
    }

    /**
     * 显示热搜词列表
     */
    private void showHotWords(final List<SearchHotListModel.SearchHotModel> hotWords) {
        // Existing chips are removed first so a repeated load replaces the words rather than
        // appending to them.
        if (binding.hotWordLayout.getChildCount() > 0) {
            binding.hotWordLayout.removeAllViews();
        }
        // All chips share one layout-params object, content width and 30dp high, with 18dp
        // horizontal padding set on each view.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, (int) ScreenUtil.dpToPx(30.0F));
        int paddingH = (int) ScreenUtil.dpToPx(18.0F);
        for (int i = 0; i < hotWords.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(hotWords.get(i).hotWord);
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            textView.setBackgroundResource(R.drawable.shape_labels_flow);
            textView.setPadding(paddingH, 0, paddingH, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            binding.hotWordLayout.addView(textView, params);

            // Copied to a final local so each listener reads its own word from hotWords when
            // tapped.
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchHotListModel.SearchHotModel hotModel = hotWords.get(index);
                    binding.searchNaviBar.setDefaultText(hotModel.hotWord);
                    // A hot-word tap marks origin Hotword, puts the word in the box, saves it to
                    // history and reports its hotWordId as keyword_id.
                    origin = SearchOrigin.Hotword;
                    hideSoftInput();
                    showLoading();
                    searchHelper.search(hotModel.hotWord);
                    SearchHistoryItem item = new SearchHistoryItem(System.currentTimeMillis(),
                            UserManager.getInstance().getUid(), SearchType.ALl.ordinal(), hotModel.hotWord);
                    SearchHistoryManager.getInstance().save(item);
                    binding.btnDeleteHistory.setVisibility(View.VISIBLE);

                    Map<String, Object> extra = StatisticsReporter.mapOf("keyword", hotModel.hotWord);
                    extra.put("keyword_id", hotModel.hotWordId);
                    StatisticsReporter.getInstance().report(TAG, "hotword", "tap", extra);
                }
            });
        }
    }

    /**
     * 显示历史搜索记录
     */
    private void showHistory() {
        // Clears and rebuilds the history chips for the current user's uid; with no entries it
        // only hides the clear button.
        final List<SearchHistoryItem> history = SearchHistoryManager.getInstance().getHistory(UserManager.getInstance().getUserModel().getUid());
        if (binding.historyLayout.getChildCount() > 0) {
            binding.historyLayout.removeAllViews();
        }
        int histories = history.size();
        if (histories > 0) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, (int) ScreenUtil.dpToPx(30.0F));
            int paddingH = (int) ScreenUtil.dpToPx(18.0F);
            for (int i = 0; i < histories; i++) {
                TextView textView = new TextView(getContext());
                textView.setText(history.get(i).getKeyword());
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_color));
                textView.setBackgroundResource(R.drawable.shape_labels_flow);
                textView.setPadding(paddingH, 0, paddingH, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                binding.historyLayout.addView(textView, params);

                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyword comes from the list captured when the chips were built, then
                        // runs as a search with origin History.
                        String item = history.get(index).keyword;
                        binding.searchNaviBar.setDefaultText(item);
                        origin = SearchOrigin.History;
                        hideSoftInput();
                        showLoading();
                        searchHelper.search(item);
                        // Saving it again records a new entry with the current time.
                        SearchHistoryItem item1 = new SearchHistoryItem(System.currentTimeMillis(),
                                UserManager.getInstance().getUid(), SearchType.ALl.ordinal(), item);
                        SearchHistoryManager.getInstance().save(item1);
                        binding.btnDeleteHistory.setVisibility(View.VISIBLE);
                        StatisticsReporter.getInstance().report(TAG, "history", "tap", StatisticsReporter.mapOf("keyword", item));
                    }
                });
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.btnDeleteHistory.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 清空历史
            case R.id.btnDeleteHistory:
                // Clearing happens only after confirmation; it removes stored history for the
                // current uid and the chips, then hides the button.
                MaterialDialogs.showDialog(getContext(), null, "是否清空搜索历史？",
                        new MaterialDialogs.ConfirmCallback() {
                            @Override
                            public void onConfirm(boolean ok) {
                                if (ok) {
                                    SearchHistoryManager.getInstance().clear(UserManager.getInstance().getUid());
                                    binding.historyLayout.removeAllViews();
                                    binding.btnDeleteHistory.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                // The clear tap is reported when the dialog opens, whether or not the user
                // confirms.
                StatisticsReporter.getInstance().report(TAG, "clear", "tap", null);
                break;
            case R.id.tvSearchGoods:
                // 搜索更多商品
                start(SearchGoodsFragment.newInstance());
                StatisticsReporter.getInstance().report(TAG, "searchgoods", "tap", null);
                break;
            case R.id.tvSearchTag:
                // 搜索更多标签
                start(SearchTagFragment.newInstance());
                StatisticsReporter.getInstance().report(TAG, "searchtag", "tap", null);
                break;
            case R.id.tvSearchArticle:
                // Article search opens with no keyword or query.
                start(SearchArticleFragment.newInstance(null, null));
                StatisticsReporter.getInstance().report(TAG, "searcharticle", "tap", null);
                break;
        }
    }

    /**
     * 物理返回按键
     */
    @Override
    public boolean onBackPressedSupport() {
        // Mirrors the toolbar back action; returning true consumes the key while results are
        // shown.
        if (binding.searchResultLayout.isShown()) {
            binding.searchHomeLayout.setVisibility(View.VISIBLE);
            binding.searchResultLayout.setVisibility(View.GONE);
            showHistory();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
