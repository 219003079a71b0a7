/*
 * Holds one search history record as plain public fields. SearchHistoryManager stores and restores
 * these records as JSON, and type holds a SearchType ordinal rather than the enum.
 */
package com.wellatra.itgirlhoc.ui.search.history;

/**
 * 一条搜索历史: when it was searched, by which user, in which SearchType (its ordinal) and the
 * keyword.
 */
public class SearchHistoryItem {

    public long time;
    public String userId;
    public int type;
    public String keyword;

    public SearchHistoryItem(long time, String userId, int type, String keyword) {
        this.time = time;
        this.userId = userId;
        this.type = type;
        this.keyword = keyword;
    }

    /**
     * Only the keyword has a getter; the other fields are read directly.
     */
    public String getKeyword() {
        return keyword;
    }
}
