/*
 * One page of followed tags: the page size and its MyFollowTagInfo entries.
 */
package com.wellatra.itgirlhoc.ui.my.model;

import java.util.List;

public class MyFollowTagsModel {

    public Integer pageSize;
    public List<MyFollowTagInfo> list;

}
