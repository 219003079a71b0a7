/*
 * Public-field holder with no methods: article and sticky-article lists, an untyped Map of params,
 * page size, long first and last points, and a refresh flag.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ArticleModel;

import java.util.List;
import java.util.Map;

public class RecommendModel {
    public List<ArticleModel> articleList;
    public List<ArticleModel> stickyArticleList;
    public Map params;
    public int pageSize;
    public long firstPoint ;
    public long lastPoint ;
    public boolean refresh ;
}
