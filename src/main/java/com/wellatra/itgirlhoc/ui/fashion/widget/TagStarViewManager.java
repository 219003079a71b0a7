/*
 * Feeds star tags to the base pinyin sort manager, giving each entry's tag name as its sort field
 * and a fixed hex text color.
 */
package com.wellatra.itgirlhoc.ui.fashion.widget;

import android.app.Activity;
import android.view.View;

import com.wellatra.itgirlhoc.ui.tag.model.StarTagInfo;

import java.util.List;

import garvirix.widget.pinyinSort.BasePinyinComparatorEntity;
import garvirix.widget.pinyinSort.BaseSortViewManager;

public class TagStarViewManager extends BaseSortViewManager {

    public TagStarViewManager(Activity context, View headerView, List<BasePinyinComparatorEntity> dataList) {
        super(context, headerView, dataList);
    }

    @Override
    public String sortField(int index) {
        // Every entry in dataList must be a StarTagInfo.TagInfo; any other entry throws
        // ClassCastException here.
        return ((StarTagInfo.TagInfo) dataList.get(index)).getTagName();
    }

    @Override
    public String getTextColor() {
        return "#462e44";
    }
}
