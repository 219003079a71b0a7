/*
 * Recommended tag entry used as a multi-type list item; its view type is the VIEWTYPE_TAG ordinal,
 * so reordering IndexRecommendTagType changes what it reports.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import garvirix.adapter.MultiTypeItem;

public class IndexRecommendTag extends MultiTypeItem {
    public String title;
    public String linkValue;
    public int linkType;
    public long bkImageId;
    public ImageModel bgImage;
    public long bgImageId;
    public int sort;
    public int sid;

    @Override
    public int getItemViewType() {
        return IndexRecommendTagType.VIEWTYPE_TAG.ordinal();
    }
}
