/*
 * View type ids for recommend items, used by ordinal, so their order matters.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

public enum IndexRecommendTagType {
    VIEWTYPE_ICON,
    VIEWTYPE_TAG
}
