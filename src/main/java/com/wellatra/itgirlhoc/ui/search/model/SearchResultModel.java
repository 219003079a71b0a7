/*
 * Groups the goods, article and tag results returned for one search.
 */
package com.wellatra.itgirlhoc.ui.search.model;

/**
 * 搜索结果数据
 */

public class SearchResultModel {

    public SearchGoodsListModel goodsInfo;

    public SearchArticleListModel articleInfo;

    public SearchTagListModel tagInfo;
}
