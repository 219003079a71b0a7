/*
 * Carries one page of article results with a total, a cursor and a last-page flag.
 */
package com.wellatra.itgirlhoc.ui.search.model;

import com.wellatra.itgirlhoc.model.ArticleModel;

import java.util.List;

/**
 * 搜索文章结果
 */

public class SearchArticleListModel {

    public List<ArticleModel> articleList;

    public int total;

    public String cursor;

    public boolean isLastPage;
}
