/*
 * Holds the list of hot words, each pairing a numeric id with its text.
 */
package com.wellatra.itgirlhoc.ui.search.model;

import java.util.List;

/**
 * 搜索结果热词接口
 */

public class SearchHotListModel {

    public List<SearchHotModel> hotWordList;

    public class SearchHotModel {
        public int hotWordId;
        public String hotWord;
    }
}
