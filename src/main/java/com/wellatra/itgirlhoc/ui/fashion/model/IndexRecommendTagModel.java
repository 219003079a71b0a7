/*
 * Page of recommended tags with a leading image, used as a list item whose view type is the
 * VIEWTYPE_ICON ordinal; pageIndex, pageSize and total describe the paging.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

import garvirix.adapter.MultiTypeItem;

public class IndexRecommendTagModel extends MultiTypeItem {
    public ImageModel leftMedia;
    public List<IndexRecommendTag> seatRecommendModels;
    public int pageIndex;
    public int pageSize;
    public int total;

    @Override
    public int getItemViewType() {
        return IndexRecommendTagType.VIEWTYPE_ICON.ordinal();
    }
}
