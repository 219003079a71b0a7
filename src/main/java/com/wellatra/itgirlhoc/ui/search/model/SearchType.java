package com.wellatra.itgirlhoc.ui.search.model;

/**
 * 搜索界面点击更多分类
 */

public enum SearchType {

    /**
     * Categories for the "more" entries. ALl covers every kind.
     */
    ALl, // 全部
    Goods, // 商品
    Tag, // 标签
    Article; // 文章

}
