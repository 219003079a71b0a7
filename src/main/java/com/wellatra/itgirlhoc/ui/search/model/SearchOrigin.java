package com.wellatra.itgirlhoc.ui.search.model;

/**
 * 搜索结果点击跳转
 */

public enum SearchOrigin {

    /**
     * Records where a search was started from when a result is clicked.
     */
    Default, // 非热词或者历史记录
    Hotword, // 热词
    History // 历史记录

}
