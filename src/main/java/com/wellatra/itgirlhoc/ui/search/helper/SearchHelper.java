/*
 * Fetches the search page's hot words and keyword results through the shared RequestBuilder. The
 * results go into public fields, which the screen reads once it is called back. One listener
 * receives both outcomes and is consulted when a reply arrives, so it must be set before the
 * request returns to be told. Each call starts its own request, and nothing cancels an earlier
 * one.
 */
package com.wellatra.itgirlhoc.ui.search.helper;

import com.wellatra.itgirlhoc.ui.search.model.SearchHotListModel;
import com.wellatra.itgirlhoc.ui.search.model.SearchResultModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;

/**
 * 搜索页的数据: loads the hot words and runs a search over goods, tags and articles. The results
 * stay in hotWords and searchResult; the listener only says whether the request succeeded.
 */
public class SearchHelper {

    public List<SearchHotListModel.SearchHotModel> hotWords;
    public SearchResultModel searchResult;
    /**
     * Optional; without a listener the fields are still updated.
     */
    private OnSearchListener onSearchListener;

    public interface OnSearchListener {
        void onHotWordsLoaded(boolean success);

        void onSearchResult(boolean isPick);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void loadHotWords() {
        // The hot-word request takes no parameters, so an empty map is passed to create.
        RequestBuilder.getInstance().request(RequestBuilder.create(new HashMap<String, Object>()).getHotWords(),
                SearchHotListModel.class, new ResponseCallback<SearchHotListModel>() {
                    @Override
                    public void onResponse(SearchHotListModel model) {
                        // A null response clears hotWords but still reports success, so the
                        // listener has to cope with a null list.
                        hotWords = model == null ? null : model.hotWordList;
                        if (onSearchListener != null) {
                            onSearchListener.onHotWordsLoaded(true);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // hotWords keeps its previous value on failure.
                        if (onSearchListener != null) {
                            onSearchListener.onHotWordsLoaded(false);
                        }
                    }
                });
    }

    /**
     * On success searchResult holds the new result; on failure the previous one stays.
     */
    public void search(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        RequestBuilder.getInstance().request(RequestBuilder.create(params).search(),
                SearchResultModel.class, new ResponseCallback<SearchResultModel>() {
                    @Override
                    public void onResponse(SearchResultModel model) {
                        // Replaced even when the model is null; the listener then gets false and
                        // searchResult is null.
                        searchResult = model;
                        if (onSearchListener != null) {
                            // The flag is true exactly when a non-null result was stored.
                            onSearchListener.onSearchResult(model != null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (onSearchListener != null) {
                            onSearchListener.onSearchResult(false);
                        }
                    }
                });
    }
}
