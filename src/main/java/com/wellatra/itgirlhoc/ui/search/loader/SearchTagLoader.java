package com.wellatra.itgirlhoc.ui.search.loader;

import com.wellatra.itgirlhoc.model.TagModel;
import com.wellatra.itgirlhoc.ui.search.model.SearchTagListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;

/**
 * 标签搜索分页: a new search replaces dataList with its first page, a load-more appends the next
 * page of the same keyword. dataList stays null until a search succeeds, and a failure leaves it
 * as it was.
 */
public class SearchTagLoader {

    private static final int PAGE_SIZE = 20;

    public List<TagModel> dataList;
    private int pageNum = 1;
    private int total;
    private OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoaded(boolean isSuccess);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public boolean isLastPage() {
        return dataList == null || dataList.size() >= total;
    }

    public void search(String keyword, final boolean loadMore) {
        final int page = loadMore ? pageNum + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        RequestBuilder.getInstance().request(RequestBuilder.create(params).searchTags(),
                SearchTagListModel.class, new ResponseCallback<SearchTagListModel>() {
                    @Override
                    public void onResponse(SearchTagListModel model) {
                        if (!loadMore || dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        if (model != null && model.tagModels != null) {
                            dataList.addAll(model.tagModels);
                        }
                        total = model == null ? 0 : model.total;
                        pageNum = page;
                        if (onLoadListener != null) {
                            onLoadListener.onLoaded(true);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (onLoadListener != null) {
                            onLoadListener.onLoaded(false);
                        }
                    }
                });
    }
}
