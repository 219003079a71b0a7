/*
 * Pages goods search results by giving the shared search loader the goods endpoint, the goodsList
 * field and totalNum of SearchGoodsListModel.
 */
package com.wellatra.itgirlhoc.ui.search.loader;

import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.search.model.SearchGoodsListModel;

import java.util.List;

import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import rx.Observable;

/**
 * 商品搜索分页.
 */
public class SearchGoodsLoader extends SearchLoader<SearchGoodsListModel, GoodsModel> {

    public SearchGoodsLoader() {
        // The class lets the loader parse each reply as SearchGoodsListModel.
        super(SearchGoodsListModel.class);
    }

    @Override
    protected Observable<HttpResult> query(RequestBuilder builder) {
        return builder.searchGoods();
    }

    @Override
    protected List<GoodsModel> items(SearchGoodsListModel model) {
        return model.goodsList;
    }

    @Override
    protected int total(SearchGoodsListModel model) {
        return model.totalNum;
    }
}
