package com.wellatra.itgirlhoc.ui.fashion.model;

import java.util.List;

/**
 * 精选文章（一页）及当天的日报
 */
public class SelectionArticleModel {
    private Long point;//分页游标
    private int pageSize;
    private List<SelectionArticleInfo> articleList;
    private SelectionJounalInfo journalTo;//日报

    public Long getPoint() {
        return point;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<SelectionArticleInfo> getArticleList() {
        return articleList;
    }

    public SelectionJounalInfo getJournalTo() {
        return journalTo;
    }
}
