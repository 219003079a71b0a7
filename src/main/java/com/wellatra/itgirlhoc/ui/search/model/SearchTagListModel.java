/*
 * Carries the tags found by a search together with their total count.
 */
package com.wellatra.itgirlhoc.ui.search.model;

import com.wellatra.itgirlhoc.model.TagModel;

import java.util.List;

/**
 * 搜索标签结果
 */

public class SearchTagListModel {

    public List<TagModel> tagModels;

    public int total;
}
