/*
 * Carries the goods found by a search together with their total count.
 */
package com.wellatra.itgirlhoc.ui.search.model;

import com.wellatra.itgirlhoc.model.GoodsModel;

import java.util.List;

/**
 * 搜索商品结果
 */

public class SearchGoodsListModel {

    public List<GoodsModel> goodsList;

    public int totalNum;
}
