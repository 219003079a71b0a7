/*
 * Pages tag search results by giving the shared search loader the tags endpoint, the tagModels
 * list and the total of SearchTagListModel.
 */
package com.wellatra.itgirlhoc.ui.search.loader;

import com.wellatra.itgirlhoc.model.TagModel;
import com.wellatra.itgirlhoc.ui.search.model.SearchTagListModel;

import java.util.List;

import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import rx.Observable;

/**
 * 标签搜索分页.
 */
public class SearchTagLoader extends SearchLoader<SearchTagListModel, TagModel> {

    public SearchTagLoader() {
        // The class lets the loader parse each reply as SearchTagListModel.
        super(SearchTagListModel.class);
    }

    @Override
    protected Observable<HttpResult> query(RequestBuilder builder) {
        return builder.searchTags();
    }

    @Override
    protected List<TagModel> items(SearchTagListModel model) {
        return model.tagModels;
    }

    @Override
    protected int total(SearchTagListModel model) {
        return model.total;
    }
}
