/*
 * Holds one page of articles with its total, last-page flag and params.
 */
package com.wellatra.itgirlhoc.model;

import java.util.List;

/**
 * 文章列表
 * <br>
 */
public class ArticleListModel {
    public List<ArticleModel> articleList;
    public int total;
    public boolean isLastPage;
    public String params;
}
