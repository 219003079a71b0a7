/*
 * Subclasses supply the endpoint and how to read the items and the total from a page. search
 * builds the request with keyword, page and size, parses the reply as modelClass and merges it
 * into dataList. pageNum and total change only on success, so a failed load-more asks for the same
 * page again next time.
 */
package com.wellatra.itgirlhoc.ui.search.loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;
import rx.Observable;

/**
 * 搜索分页: a new search replaces dataList with its first page, a load-more appends the next page
 * of the same keyword. dataList stays null until a search succeeds, and a failure leaves it as it
 * was. M is the page model the server answers with, T an item of the list.
 */
public abstract class SearchLoader<M, T> {

    /**
     * Sent with every request. isLastPage compares the list size with the server total, not with
     * this size.
     */
    private static final int PAGE_SIZE = 20;

    public List<T> dataList;
    /**
     * The last page loaded successfully; the next load-more asks for pageNum + 1.
     */
    private int pageNum = 1;
    private int total;
    private OnLoadListener onLoadListener;
    /**
     * Needed because M is erased at runtime, and the request must know which class to parse into.
     */
    private final Class<M> modelClass;

    public interface OnLoadListener {
        void onLoaded(boolean isSuccess);
    }

    protected SearchLoader(Class<M> modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * The search endpoint, on the builder that holds the parameters.
     */
    protected abstract Observable<HttpResult> query(RequestBuilder builder);

    /**
     * The items of a page; may be null.
     */
    protected abstract List<T> items(M model);

    protected abstract int total(M model);

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * True before any successful search, and once the list holds as many items as the server
     * total, e.g. 40 items with a total of 40. A null model sets total to 0, which also ends
     * paging.
     */
    public boolean isLastPage() {
        return dataList == null || dataList.size() >= total;
    }

    public void search(String keyword, final boolean loadMore) {
        // A new search always restarts at page 1, whatever pageNum is.
        final int page = loadMore ? pageNum + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        RequestBuilder.getInstance().request(query(RequestBuilder.create(params)),
                modelClass, new ResponseCallback<M>() {
                    @Override
                    public void onResponse(M model) {
                        // A first search, or a load-more before any list exists, starts a fresh
                        // list; otherwise the page is appended.
                        if (!loadMore || dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        if (model != null && items(model) != null) {
                            dataList.addAll(items(model));
                        }
                        // A null model gives total 0, so isLastPage becomes true.
                        total = model == null ? 0 : total(model);
                        pageNum = page;
                        if (onLoadListener != null) {
                            onLoadListener.onLoaded(true);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // On failure dataList, pageNum and total are left untouched.
                        if (onLoadListener != null) {
                            onLoadListener.onLoaded(false);
                        }
                    }
                });
    }
}
